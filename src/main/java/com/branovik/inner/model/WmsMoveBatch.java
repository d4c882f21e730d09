/*
 * Maps one row of WMS_MOVE_BATCH, a batch move order that shifts stock from a source region or
 * location to a target one, for MyBatis-Plus persistence and JSON exchange. Each stored field is
 * bound to its column by @TableField and serialized under the name fixed by @JsonProperty, and
 * Lombok generates the accessors. The key is generated on insert, and moveNo is filled at insert
 * time. The last four fields exist only in memory: moveList carries WmsMove rows and the three
 * names carry display text, and the table mapping neither reads nor writes any of them.
 */
package com.branovik.inner.model;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.annotation.SequenceNumber;
import com.branovik.base.entity.AutoFillModelExtend;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * <p>
 * 一键移库单
 * </p>
 *
 */
@Getter
@Setter
@TableName("WMS_MOVE_BATCH")
@ApiModel(value = "WmsMoveBatch对象", description = "一键移库单")
@SequenceNumber(alias = "BatchMoveNumber", fieldName = "moveNo")
public class WmsMoveBatch extends AutoFillModelExtend<WmsMoveBatch> {

	private static final long serialVersionUID = 1L;

	/**
	 * IdType.ASSIGN_ID lets MyBatis-Plus generate the id on insert when it is null, so callers
	 * need not set it before saving.
	 */
	@ApiModelProperty(value = "主键")
	@TableId(value = "ID_",type=IdType.ASSIGN_ID)
	@JsonProperty(value = "id")
	private String id;

	@ApiModelProperty(value = "项目id")
	@TableField("PROJECT_ID_")
	@JsonProperty(value = "projectId")
	private String projectId;

	@ApiModelProperty(value = "仓库id")
	@TableField("WHCENTER_ID_")
	@JsonProperty(value = "whcenterId")
	private String whcenterId;

	@ApiModelProperty(value = "货主id")
	@TableField("OWNER_ID_")
	@JsonProperty(value = "ownerId")
	private String ownerId;

	@ApiModelProperty(value = "移库编号")
	@TableField(value = "MOVE_NO_",updateStrategy = FieldStrategy.NOT_NULL,fill = FieldFill.INSERT)
	@JsonProperty(value = "moveNo")
	private String moveNo;

	/**
	 * Kept as a String code while state is an Integer, so comparisons on this field must use
	 * string values.
	 */
	@ApiModelProperty(value = "移库类型（1：库区移动；2、库位移动）")
	@TableField(value = "TYPE_")
	@JsonProperty(value = "type")
	private String type;

	@ApiModelProperty(value = "移出库位id")
	@TableField("FROM_LOCATION_ID_")
	@JsonProperty(value = "fromLocationId")
	private String fromLocationId;

	@ApiModelProperty(value = "移出库位编号")
	@TableField("FROM_LOCATION_CODE_")
	@JsonProperty(value = "fromLocationCode")
	private String fromLocationCode;

	@ApiModelProperty(value = "移出库区id")
	@TableField("FROM_REGION_ID_")
	@JsonProperty(value = "fromRegionId")
	private String fromRegionId;

	@ApiModelProperty(value = "移入库位id")
	@TableField("TO_LOCATION_ID_")
	@JsonProperty(value = "toLocationId")
	private String toLocationId;

	@ApiModelProperty(value = "移入库位编号")
	@TableField("TO_LOCATION_CODE_")
	@JsonProperty(value = "toLocationCode")
	private String toLocationCode;

	@ApiModelProperty(value = "移入库区id")
	@TableField("TO_REGION_ID_")
	@JsonProperty(value = "toRegionId")
	private String toRegionId;

	/**
	 * The same set of codes is declared on WmsMoveDetail.state.
	 */
	@ApiModelProperty(value = "0：草稿、1：容器下架中、2：物料待上架、3：上架完成、4：注销")
	@TableField("STATE_")
	@JsonProperty(value = "state")
	private Integer state;

	@ApiModelProperty(value = "移库开始时间")
	@TableField("START_TIME_")
	@JsonProperty(value = "startTime")
	private LocalDateTime startTime;

	@ApiModelProperty(value = "移库完成时间")
	@TableField("FINISH_TIME_")
	@JsonProperty(value = "finishTime")
	private LocalDateTime finishTime;

	@ApiModelProperty(value = "巷道ID")
	@TableField("ROAD_WAY_ID_")
	@JsonProperty(value = "roadWayId")
	private String roadWayId;

	/**
	 * The column name has no trailing underscore, unlike the other columns, and must be kept
	 * exactly as BATCH_SIZE for the mapping to match.
	 */
	@ApiModelProperty(value = "移动库位数量")
	@TableField("BATCH_SIZE")
	@JsonProperty(value = "batchSize")
	private Long batchSize;

	@ApiModelProperty(value = "移出库区编号")
	@TableField("FROM_REGION_CODE_")
	@JsonProperty(value = "fromRegionCode")
	private String fromRegionCode;

	@ApiModelProperty(value = "移入库区编号")
	@TableField("TO_REGION_CODE_")
	@JsonProperty(value = "toRegionCode")
	private String toRegionCode;

	@ApiModelProperty(value = "备注")
	@TableField("REMARK_")
	@JsonProperty(value = "remark")
	private String remark;

	/**
	 * exist = false keeps this list out of every generated insert, update and select, so it is
	 * empty or null unless code sets it; its elements are WmsMove objects, not WmsMoveDetail
	 * lines.
	 */
	@ApiModelProperty(value = "移库明细")
	@TableField(exist = false)
	@JsonProperty(value = "moveList")
	private List<WmsMove> moveList;

	/**
	 * Display-only like ownerName and projectName below; WmsMoveDetail stores the same three names
	 * in real columns instead.
	 */
	@ApiModelProperty(value = "仓库名称")
	@TableField(exist = false)
	@JsonProperty(value = "whcenterName")
	private String whcenterName;

	@ApiModelProperty(value = "货主名称")
	@TableField(exist = false)
	@JsonProperty(value = "ownerName")
	private String ownerName;

	@ApiModelProperty(value = "项目名称")
	@TableField(exist = false)
	@JsonProperty(value = "projectName")
	private String projectName;

	/**
	 * Supplies id as this record's primary-key value to the base model.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}

	@Override
	public String toString() {
		// Renders every declared field, including each moveList element through its own toString,
		// so a long list makes the text long.
		return new ToStringBuilder(this)
				.append("id", id)
				.append("projectId", projectId)
				.append("whcenterId", whcenterId)
				.append("ownerId", ownerId)
				.append("moveNo", moveNo)
				.append("type", type)
				.append("fromLocationId", fromLocationId)
				.append("fromLocationCode", fromLocationCode)
				.append("fromRegionId", fromRegionId)
				.append("toLocationId", toLocationId)
				.append("toLocationCode", toLocationCode)
				.append("toRegionId", toRegionId)
				.append("state", state)
				.append("startTime", startTime)
				.append("finishTime", finishTime)
				.append("roadWayId", roadWayId)
				.append("batchSize", batchSize)
				.append("fromRegionCode", fromRegionCode)
				.append("toRegionCode", toRegionCode)
				.append("remark", remark)
				.append("moveList", moveList)
				.append("whcenterName", whcenterName)
				.append("ownerName", ownerName)
				.append("projectName", projectName)
				.toString();
	}
}
