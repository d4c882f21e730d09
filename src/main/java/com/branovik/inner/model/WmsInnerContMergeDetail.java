/*
 * Maps one row of WMS_INNER_CONT_MERGE_DETAIL: the goods, owner batch, container number and stock
 * quantities tied to one container merge. Rows that share mergeId belong to the same merge, and
 * dataType tells whether a row holds source-container or target-container data. The quantities are
 * nullable Longs for initial shelved stock, total stock, and stock locked for outbound, frozen or
 * locked for stocktake. Each field pins its database column with @TableField and its JSON key with
 * @JsonProperty, so renaming a Java field changes neither. The id is generated on insert when left
 * null, and Lombok @Data supplies the accessors.
 */
package com.branovik.inner.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.entity.WmsAutoFillModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 容器合并明细
 */
@Data
@TableName("WMS_INNER_CONT_MERGE_DETAIL")
@ApiModel(value = "WmsInnerContMergeDetail对象", description = "容器合并明细")
public class WmsInnerContMergeDetail extends WmsAutoFillModel<WmsInnerContMergeDetail> {

	/**
	 * Fixing the serialization version keeps serialized instances readable after compatible field
	 * changes. Without it, the JVM would compute a version from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
     * 主键
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    @JsonProperty("id")
	private String id;

	/**
     * 货物id
     */
    @TableField(value = "GOODS_ID_")
    @ApiModelProperty(value = "货物id")
    @JsonProperty("goodsId")
	private String goodsId;

	/**
     * 货物编号
     */
    @TableField(value = "GOODS_CODE_")
    @ApiModelProperty(value = "货物编号")
    @JsonProperty("goodsCode")
	private String goodsCode;

	/**
     * 货物名称
     */
    @TableField(value = "GOODS_NAME_")
    @ApiModelProperty(value = "货物名称")
    @JsonProperty("goodsName")
	private String goodsName;

	/**
     * 货物状态
     */
    @TableField(value = "GOODS_STATE_")
    @ApiModelProperty(value = "货物状态")
    @JsonProperty("goodsState")
	private String goodsState;

	/**
     * 货主批次号
     */
    @TableField(value = "OWNER_BATCH_NO_")
    @ApiModelProperty(value = "货主批次号")
    @JsonProperty("ownerBatchNo")
	private String ownerBatchNo;

	/**
     * 容器编号
     */
    @TableField(value = "LPN_NO_")
    @ApiModelProperty(value = "容器编号")
    @JsonProperty("lpnNo")
	private String lpnNo;

	/**
     * 初始上架库存
     */
    @TableField(value = "INIT_QTY_")
    @ApiModelProperty(value = "初始上架库存")
    @JsonProperty("initQty")
	private Long initQty;

	/**
     * 总库存，完成出库要对其扣减
     */
    @TableField(value = "TOTAL_QTY_")
    @ApiModelProperty(value = "总库存，完成出库要对其扣减")
    @JsonProperty("totalQty")
	private Long totalQty;

	/**
     * 出库锁定数量
     */
    @TableField(value = "OUT_LOCK_QTY_")
    @ApiModelProperty(value = "出库锁定数量")
    @JsonProperty("outLockQty")
	private Long outLockQty;

	/**
     * 冻结数量
     */
    @TableField(value = "FROZEN_QTY_")
    @ApiModelProperty(value = "冻结数量")
    @JsonProperty("frozenQty")
	private Long frozenQty;

	/**
     * 盘点锁定数量
     */
    @TableField(value = "STOCKTAKE_QTY_")
    @ApiModelProperty(value = "盘点锁定数量")
    @JsonProperty("stocktakeQty")
	private Long stocktakeQty;

	/**
     * 仓库名称
     */
    @TableField(value = "WHCENTER_NAME_")
    @ApiModelProperty(value = "仓库名称")
    @JsonProperty("whcenterName")
	private String whcenterName;

	/**
     * 项目名称
     */
    @TableField(value = "PROJECT_NAME_")
    @ApiModelProperty(value = "项目名称")
    @JsonProperty("projectName")
	private String projectName;

	/**
     * 货主名称
     */
    @TableField(value = "OWNER_NAME_")
    @ApiModelProperty(value = "货主名称")
    @JsonProperty("ownerName")
	private String ownerName;

	/**
     * 库存计量单位
     */
    @TableField(value = "MEASURE_")
    @ApiModelProperty(value = "库存计量单位")
    @JsonProperty("measure")
	private String measure;

	/**
     * 创建人
     */
    @TableField(value = "CREATOR_NAME_")
    @ApiModelProperty(value = "创建人")
    @JsonProperty("creatorName")
	private String creatorName;

	/**
     * 更新人
     */
    @TableField(value = "UPDATER_NAME_")
    @ApiModelProperty(value = "更新人")
    @JsonProperty("updaterName")
	private String updaterName;

	/**
     * 数据类型：SOURCE原容器数据，TARGET目标容器数据
     */
    @TableField(value = "DATA_TYPE_")
    @ApiModelProperty(value = "数据类型：SOURCE原容器数据，TARGET目标容器数据")
    @JsonProperty("dataType")
	private String dataType;

	/**
     * 合并id
     */
    @TableField(value = "MERGE_ID_")
    @ApiModelProperty(value = "合并id")
    @JsonProperty("mergeId")
	private String mergeId;

}
