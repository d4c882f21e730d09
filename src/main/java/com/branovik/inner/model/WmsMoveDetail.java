/*
 * Maps one row of WMS_MOVE_DETAIL, a line of a move order that records which stock and goods, in
 * what quantity, go to which target location, for MyBatis-Plus persistence and JSON exchange. Each
 * line carries its own project, warehouse and owner ids together with their names as stored
 * columns, and refers to its order through moveId. Both quantities start at zero, the key is
 * generated on insert, and Lombok supplies the accessors.
 */
package com.branovik.inner.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.entity.AutoFillModelExtend;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * <p>
 * 移库单明细
 * </p>
 *
 */
@Getter
@Setter
@TableName("WMS_MOVE_DETAIL")
@ApiModel(value = "WmsMoveDetail对象", description = "移库单明细")
public class WmsMoveDetail extends AutoFillModelExtend<WmsMoveDetail> {

	private static final long serialVersionUID = 1L;

	/**
	 * IdType.ASSIGN_ID generates the id on insert when it is null.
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

	@ApiModelProperty(value = "移库单id")
	@TableField("MOVE_ID_")
	@JsonProperty(value = "moveId")
	private String moveId;

	/**
	 * Starts at 0L so a freshly built line holds zero rather than null, though a setter call can
	 * still put null here.
	 */
	@ApiModelProperty(value = "移库数量")
	@TableField("QTY_")
	@JsonProperty(value = "qty")
	private Long qty = 0L;

	/**
	 * Mapped to STOCK_ID_, a separate column from toStockId's TO_STOCK_ID_, even though both carry
	 * the same API label.
	 */
	@ApiModelProperty(value = "库存ID")
	@TableField("STOCK_ID_")
	@JsonProperty(value = "stockId")
	private String stockId;

	@ApiModelProperty(value = "货物id")
	@TableField("GOODS_ID_")
	@JsonProperty(value = "goodsId")
	private String goodsId;

	@ApiModelProperty(value = "货物编号")
	@TableField("GOODS_CODE_")
	@JsonProperty(value = "goodsCode")
	private String goodsCode;

	@ApiModelProperty(value = "货物名称")
	@TableField("GOODS_NAME_")
	@JsonProperty(value = "goodsName")
	private String goodsName;

	@ApiModelProperty(value = "单位")
	@TableField("MEASURE_")
	@JsonProperty(value = "measure")
	private String measure;

	@ApiModelProperty(value = "货主批次")
	@TableField("OWNER_BATCH_NO_")
	@JsonProperty(value = "ownerBatchNo")
	private String ownerBatchNo;

	/**
	 * Only the target side is recorded per line; this class has no source location field.
	 */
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
	 * Uses the same code set as WmsMoveBatch.state, stored per line.
	 */
	@ApiModelProperty(value = "0：草稿、1：容器下架中、2：物料待上架、3：上架完成、4：注销")
	@TableField("STATE_")
	@JsonProperty(value = "state")
	private Integer state;

	@ApiModelProperty(value = "库存ID")
	@TableField("TO_STOCK_ID_")
	@JsonProperty(value = "toStockId")
	private String toStockId;

	/**
	 * Also defaults to 0L and is independent of qty; nothing in this class checks qty against it.
	 */
	@ApiModelProperty(value = "总库存")
	@TableField("TOTAL_QTY_")
	@JsonProperty(value = "totalQty")
	private Long totalQty = 0L;

	/**
	 * These three names are real columns persisted with the row, whereas WmsMoveBatch keeps them
	 * in memory only.
	 */
	@ApiModelProperty(value = "仓库名称")
	@TableField("WHCENTER_NAME_")
	@JsonProperty(value = "whcenterName")
	private String whcenterName;

	@ApiModelProperty(value = "项目名称")
	@TableField("PROJECT_NAME_")
	@JsonProperty(value = "projectName")
	private String projectName;

	@ApiModelProperty(value = "货主名称")
	@TableField("OWNER_NAME_")
	@JsonProperty(value = "ownerName")
	private String ownerName;


	/**
	 * Supplies id as this record's primary-key value to the base model.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}

	@Override
	public String toString() {
		// Lists every field declared in this class by name and value.
		return new ToStringBuilder(this)
				.append("id", id)
				.append("projectId", projectId)
				.append("whcenterId", whcenterId)
				.append("ownerId", ownerId)
				.append("moveId", moveId)
				.append("qty", qty)
				.append("stockId", stockId)
				.append("goodsId", goodsId)
				.append("goodsCode", goodsCode)
				.append("goodsName", goodsName)
				.append("measure", measure)
				.append("ownerBatchNo", ownerBatchNo)
				.append("toLocationId", toLocationId)
				.append("toLocationCode", toLocationCode)
				.append("toRegionId", toRegionId)
				.append("state", state)
				.append("toStockId", toStockId)
				.append("totalQty", totalQty)
				.append("whcenterName", whcenterName)
				.append("projectName", projectName)
				.append("ownerName", ownerName)
				.toString();
	}
}
