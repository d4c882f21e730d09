/*
 * Maps one line of a thaw order to a row of WMS_INNER_THAW_DETAIL through MyBatis-Plus, and to
 * JSON through Jackson. The names in @JsonProperty fix the wire format, so renaming a Java field
 * does not change it. Each row links goods, owner batch, location and container to a stock record
 * by stockId and to its parent order by innerThawId. It carries both the quantity frozen before
 * and the quantity to thaw.
 */
package com.branovik.inner.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.entity.AutoFillModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString from the fields below, so
 * adding a field also adds it to all of those methods without further code.
 */
@Data
@TableName("WMS_INNER_THAW_DETAIL")
@ApiModel(value = "WmsInnerThawDetail对象", description = "解冻单明细")
public class WmsInnerThawDetail extends AutoFillModel<WmsInnerThawDetail> {

    /**
     * A fixed serial version keeps serialized instances readable after compatible changes to the
     * field set; change it only when older serialized forms must be rejected.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    /**
     * 解冻单id
     */
    @ApiModelProperty(value = "解冻单id")
    @TableField("INNER_THAW_ID_")
    @JsonProperty("innerThawId")
    private String innerThawId;

    /**
     * 货物id
     */
    @ApiModelProperty(value = "货物id")
    @TableField("GOODS_ID_")
    @JsonProperty("goodsId")
    private String goodsId;

    /**
     * 货物编号
     */
    @ApiModelProperty(value = "货物编号")
    @TableField("GOODS_CODE_")
    @JsonProperty("goodsCode")
    private String goodsCode;

    /**
     * 货物名称
     */
    @ApiModelProperty(value = "货物名称")
    @TableField("GOODS_NAME_")
    @JsonProperty("goodsName")
    private String goodsName;

    /**
     * 货物状态
     */
    @ApiModelProperty(value = "货物状态")
    @TableField("GOODS_STATE_")
    @JsonProperty("goodsState")
    private String goodsState;

    /**
     * 货主批次号
     */
    @ApiModelProperty(value = "货主批次号")
    @TableField("OWNER_BATCH_NO_")
    @JsonProperty("ownerBatchNo")
    private String ownerBatchNo;

    /**
     * 所在库位编号
     */
    @ApiModelProperty(value = "所在库位编号")
    @TableField("LOCATION_CODE_")
    @JsonProperty("locationCode")
    private String locationCode;

    /**
     * 容器编号
     */
    @ApiModelProperty(value = "容器编号")
    @TableField("LPN_NO_")
    @JsonProperty("lpnNo")
    private String lpnNo;

    /**
     * 原冻结数量
     */
    @ApiModelProperty(value = "原冻结数量")
    @TableField("FROZEN_QTY_")
    @JsonProperty("frozenQty")
    private Long frozenQty;

    /**
     * 解冻数量
     */
    @ApiModelProperty(value = "解冻数量")
    @TableField("THAW_QTY_")
    @JsonProperty("thawQty")
    private Long thawQty;

    /**
     * 库存明细id
     */
    @ApiModelProperty(value = "库存明细id")
    @TableField("STOCK_ID_")
    @JsonProperty("stockId")
    private String stockId;

}
