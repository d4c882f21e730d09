/*
 * Carries one stock record together with the figures of an adjustment made to it, for returning to
 * a client as a form. MyBatis-Plus maps each annotated field to a column, Jackson names the JSON
 * keys, and Lombok's @Data generates the accessors. The two computed getters derive available and
 * held quantities from the four stock counters. The last three fields exist only on the object and
 * have no column behind them.
 */
package com.branovik.inner.vo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.store.constant.WmsStockHistoryTypeDict;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 描述 库存调整表单返回对象
 *
 */
@ApiModel(value = "库存调整表单返回对象", description = "包含库存信息和调整信息的表单数据")
@Data
public class WmsStockAdjustVO implements Serializable {

    /**
     * ASSIGN_ID makes MyBatis-Plus generate the key on insert when none is set.
     */
    @ApiModelProperty("主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    @ApiModelProperty("仓库id")
    @TableField("WHCENTER_ID_")
    @JsonProperty("whcenterId")
    private String whcenterId;

    @ApiModelProperty("单号")
    @TableField("ORDER_NO_")
    @JsonProperty("orderNo")
    private String orderNo;

    /**
     * Paired with targetQty, this records the quantity before and after the adjustment.
     */
    @ApiModelProperty("原数量")
    @TableField("SOURCE_QTY_")
    @JsonProperty("sourceQty")
    private Long sourceQty;

    @ApiModelProperty("调整后数量")
    @TableField("TARGET_QTY_")
    @JsonProperty("targetQty")
    private Long targetQty;

    @ApiModelProperty("库存明细id")
    @TableField("STOCK_ID_")
    @JsonProperty("stockId")
    private String stockId;

    @ApiModelProperty("入库单id")
    @TableField("IN_ORDER_ID_")
    @JsonProperty("inOrderId")
    private String inOrderId;

    @ApiModelProperty("入库明细id")
    @TableField("IN_ORDER_DETAIL_ID_")
    @JsonProperty("inOrderDetailId")
    private String inOrderDetailId;

    @ApiModelProperty("货物id")
    @TableField("GOODS_ID_")
    @JsonProperty("goodsId")
    private String goodsId;

    @ApiModelProperty("货物编号")
    @TableField("GOODS_CODE_")
    @JsonProperty("goodsCode")
    private String goodsCode;

    @ApiModelProperty("货物名称")
    @TableField("GOODS_NAME_")
    @JsonProperty("goodsName")
    private String goodsName;

    @ApiModelProperty("货物状态")
    @TableField("GOODS_STATE_")
    @JsonProperty("goodsState")
    private String goodsState;

    @ApiModelProperty("货主批次号")
    @TableField("OWNER_BATCH_NO_")
    @JsonProperty("ownerBatchNo")
    private String ownerBatchNo;

    @ApiModelProperty("所在区域id")
    @TableField("REGION_ID_")
    @JsonProperty("regionId")
    private String regionId;

    @ApiModelProperty("所在库位id")
    @TableField("LOCATION_ID_")
    @JsonProperty("locationId")
    private String locationId;

    @ApiModelProperty("所在库位编号")
    @TableField("LOCATION_CODE_")
    @JsonProperty("locationCode")
    private String locationCode;

    @ApiModelProperty("容器编号")
    @TableField("LPN_NO_")
    @JsonProperty("lpnNo")
    private String lpnNo;

    /**
     * The counters default to 0L so that a freshly built object yields 0 from the derived getters
     * instead of failing when a null is unboxed.
     */
    @ApiModelProperty("初始上架库存")
    @TableField("INIT_QTY_")
    @JsonProperty("initQty")
    private Long initQty = 0L;

    @ApiModelProperty("总库存，完成出库要对其扣减")
    @TableField("TOTAL_QTY_")
    @JsonProperty("totalQty")
    private Long totalQty = 0L;

    @ApiModelProperty("出库锁定数量")
    @TableField("OUT_LOCK_QTY_")
    @JsonProperty("outLockQty")
    private Long outLockQty = 0L;

    @ApiModelProperty("冻结数量")
    @TableField("FROZEN_QTY_")
    @JsonProperty("frozenQty")
    private Long frozenQty = 0L;

    @ApiModelProperty("盘点锁定数量")
    @TableField("STOCKTAKE_QTY_")
    @JsonProperty("stocktakeQty")
    private Long stocktakeQty = 0L;

    @ApiModelProperty("仓库名称")
    @TableField("WHCENTER_NAME_")
    @JsonProperty("whcenterName")
    private String whcenterName;

    @ApiModelProperty("项目名称")
    @TableField("PROJECT_NAME_")
    @JsonProperty("projectName")
    private String projectName;

    @ApiModelProperty("货主名称")
    @TableField("OWNER_NAME_")
    @JsonProperty("ownerName")
    private String ownerName;

    @ApiModelProperty("包装号")
    @TableField("BOX_NO_")
    @JsonProperty("boxNo")
    private String boxNo;
    @ApiModelProperty("单位")
    @TableField("MEASURE_")
    @JsonProperty("measure")
    private String measure;

    /**
     * Available quantity is what remains after every hold is taken off the total, for example 100
     * - 20 - 5 - 10 = 65. Setting any of the four counters to null through its setter makes this
     * throw NullPointerException on unboxing. Because Jackson serializes public getters, this
     * value also appears in JSON as usageQty.
     */
    public Long getUsageQty() {
        return totalQty - outLockQty - frozenQty - stocktakeQty;
    }

    /**
     * Sums the same three holds that getUsageQty subtracts, so with the figures above this returns
     * 35 and the two results add back to the total of 100.
     */
    public Long getOccupyQty() {
        return outLockQty + frozenQty + stocktakeQty;
    }

    /**
     * With exist = false, MyBatis-Plus skips these fields in generated SQL, so they are filled
     * only in code.
     */
    @TableField(exist = false)
    @ApiModelProperty("原始数量")
    private BigDecimal originalQty;

    @TableField(exist = false)
    @ApiModelProperty("合并数量文本")
    private String mergeQtyText;

    @TableField(exist = false)
    @ApiModelProperty("库存操作类型")
    private WmsStockHistoryTypeDict wmsStockHistoryTypeDict;
}
