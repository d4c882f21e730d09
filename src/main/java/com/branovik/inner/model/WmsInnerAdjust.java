/*
 * MyBatis-Plus entity for WMS_INNER_ADJUST. Each row points at one stock row through stockId and
 * records quantities before and after, along with goods, location, container, owner, warehouse and
 * project values stored on the order itself. Lombok generates accessors, and its equals and
 * hashCode ignore the inherited fields.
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
import lombok.EqualsAndHashCode;

/**
 * 库存调整单
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("WMS_INNER_ADJUST")
@ApiModel(value = "WmsInnerAdjust对象", description = "库存调整单")
public class WmsInnerAdjust extends WmsAutoFillModel<WmsInnerAdjust> {

    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates a snowflake-style id on insert when none is set, and
     * JsonProperty keeps the JSON name as id.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    @ApiModelProperty(value = "单号")
    @TableField("ORDER_NO_")
    private String orderNo;

    /**
     * Id of the stock row this adjustment refers to. The goods and location fields below are
     * stored separately on this record.
     */
    @ApiModelProperty(value = "库存明细id")
    @TableField("STOCK_ID_")
    private String stockId;

    /**
     * Whole-number quantity before the adjustment. It is kept together with targetQty so that both
     * figures stay on the record.
     */
    @ApiModelProperty(value = "原数量")
    @TableField("SOURCE_QTY_")
    private Long sourceQty;

    /**
     * Whole-number quantity after the adjustment, stored next to sourceQty on the same row.
     */
    @ApiModelProperty(value = "调整后数量")
    @TableField("TARGET_QTY_")
    private Long targetQty;

    @ApiModelProperty(value = "货物id")
    @TableField("GOODS_ID_")
    private String goodsId;

    @ApiModelProperty(value = "货物编号")
    @TableField("GOODS_CODE_")
    private String goodsCode;

    @ApiModelProperty(value = "货物名称")
    @TableField("GOODS_NAME_")
    private String goodsName;

    /**
     * Goods state stored as a plain string, with no enum mapping in this entity.
     */
    @ApiModelProperty(value = "货物状态")
    @TableField("GOODS_STATE_")
    private String goodsState;

    @ApiModelProperty(value = "货主批次号")
    @TableField("OWNER_BATCH_NO_")
    private String ownerBatchNo;

    /**
     * Location and container are held as codes, not ids, and copied as values onto the order.
     */
    @ApiModelProperty(value = "所在库位编号")
    @TableField("LOCATION_CODE_")
    private String locationCode;

    @ApiModelProperty(value = "容器编号")
    @TableField("LPN_NO_")
    private String lpnNo;

    @ApiModelProperty(value = "货主id")
    @TableField("OWNER_ID_")
    private String ownerId;

    /**
     * Warehouse, project and owner names are stored as text alongside ownerId, so reading them
     * needs no join.
     */
    @ApiModelProperty(value = "仓库名称")
    @TableField("WHCENTER_NAME_")
    private String whcenterName;

    @ApiModelProperty(value = "项目名称")
    @TableField("PROJECT_NAME_")
    private String projectName;

    @ApiModelProperty(value = "货主名称")
    @TableField("OWNER_NAME_")
    private String ownerName;

    @ApiModelProperty(value = "备注")
    @TableField("REMARK_")
    private String remark;
}
