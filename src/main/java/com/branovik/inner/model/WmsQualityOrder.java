/*
 * Maps a quality inspection order for MyBatis-Plus persistence and JSON exchange, holding project
 * and owner display data, a generated order number, a state code and an inspection type. With no
 * @TableName, the table name comes from MyBatis-Plus's naming of the class. Its base class is
 * WmsAutoFillModel, not the AutoFillModelExtend used by the move entities.
 */
package com.branovik.inner.model;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.annotation.SequenceNumber;
import com.branovik.base.entity.WmsAutoFillModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>
 * 质检单
 * </p>
 *
 */
@Getter
@Setter
@ApiModel(value = "WmsQualityOrder对象", description = "质检单")
@SequenceNumber(alias = "QualityNumber", fieldName = "orderNo")
public class WmsQualityOrder extends WmsAutoFillModel<WmsQualityOrder> {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "主键")
	@TableId(value = "ID_",type=IdType.ASSIGN_ID)
	@JsonProperty(value = "id")
	private String id;

	@ApiModelProperty(value = "项目名称")
	@TableField("PROJECT_NAME_")
	@JsonProperty(value = "projectName")
	private String projectName;

	@ApiModelProperty(value = "货主编码")
	@TableField("OWNER_CODE_")
	@JsonProperty(value = "ownerCode")
	private String ownerCode;

	@ApiModelProperty(value = "货主名称")
	@TableField("OWNER_NAME_")
	@JsonProperty(value = "ownerName")
	private String ownerName;

	@ApiModelProperty(value = "质检单")
	@JsonProperty(value = "orderNo")
	@TableField(value = "ORDER_NO_",updateStrategy = FieldStrategy.NOT_NULL,fill = FieldFill.INSERT)
	private String orderNo;

	/**
	 * The states are described only by name, so this class does not fix their numeric values.
	 */
	@ApiModelProperty(value = "单据状态：新单，质检中，质检完成")
	@TableField(value = "STATE_")
	@JsonProperty(value = "state")
	private Integer state;

	@ApiModelProperty(value = "质检类型（抽检、全检）")
	@TableField(value = "TYPE_")
	@JsonProperty(value = "type")
	private String type;



	@Override
	protected Serializable pkVal() {
		return this.id;
	}

	@Override
	public String toString() {
		// Hand-built from all seven declared fields; string concatenation prints any null field as
		// null.
		return "WmsQualityOrder{" +
				"id=" + id +
				", projectName=" + projectName +
				", ownerCode=" + ownerCode +
				", ownerName=" + ownerName +
				", orderNo=" + orderNo +
				", state=" + state +
				", type=" + type +
				"}";
	}
}
