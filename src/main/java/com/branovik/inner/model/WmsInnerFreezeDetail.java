/*
 * Maps one row of WMS_INNER_FREEZE_DETAIL through MyBatis-Plus. Each row ties a freeze document
 * (innerFreezeId) to one stock detail row (stockId). It records that stock's goods, state, owner
 * batch, location and container, and sets the quantity that could be frozen against the quantity
 * about to be frozen. As an example of the quantity rule, 100 in stock less 20 outbound-locked, 10
 * already frozen and 5 count-locked leaves a canFreezeQty of 65. The ASSIGN_ID key lets
 * MyBatis-Plus generate the id on insert when it is null. The @JsonProperty names fix each JSON
 * key to the camelCase field name.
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
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 描述：WmsInnerFreezeDetail实体对象
 *
 */
@TableName("WMS_INNER_FREEZE_DETAIL")
@ApiModel(value = "WmsInnerFreezeDetail对象", description = "冻结单明细")
@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = false)
public class WmsInnerFreezeDetail extends AutoFillModel<WmsInnerFreezeDetail> {

	/**
	 * A fixed serialVersionUID means Java serialization does not derive a version from the class
	 * shape. Adding or removing fields therefore does not by itself make older serialized
	 * instances fail to load.
	 */
	private static final long serialVersionUID=1L;

    /** 主键  */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_",type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    /** 单据id  */
    @ApiModelProperty(value = "单据id")
    @TableField("INNER_FREEZE_ID_")
    @JsonProperty("innerFreezeId")
    private String innerFreezeId;

    /** 货物id  */
    @ApiModelProperty(value = "货物id")
    @TableField("GOODS_ID_")
    @JsonProperty("goodsId")
    private String goodsId;

    /** 货物编号  */
    @ApiModelProperty(value = "货物编号")
    @TableField("GOODS_CODE_")
    @JsonProperty("goodsCode")
    private String goodsCode;

    /** 货物名称  */
    @ApiModelProperty(value = "货物名称")
    @TableField("GOODS_NAME_")
    @JsonProperty("goodsName")
    private String goodsName;

    /** 货物状态  */
    @ApiModelProperty(value = "货物状态")
    @TableField("GOODS_STATE_")
    @JsonProperty("goodsState")
    private String goodsState;

    /** 货主批次号  */
    @ApiModelProperty(value = "货主批次号")
    @TableField("OWNER_BATCH_NO_")
    @JsonProperty("ownerBatchNo")
    private String ownerBatchNo;

    /** 所在库位编号  */
    @ApiModelProperty(value = "所在库位编号")
    @TableField("LOCATION_CODE_")
    @JsonProperty("locationCode")
    private String locationCode;

    /** 容器编号  */
    @ApiModelProperty(value = "容器编号")
    @TableField("LPN_NO_")
    @JsonProperty("lpnNo")
    private String lpnNo;

    /** 库存明细中可冻结数量=总库存-出库锁定数量-冻结数量-盘点锁定数量  */
    @ApiModelProperty(value = "库存明细中可冻结数量=总库存-出库锁定数量-冻结数量-盘点锁定数量")
    @TableField("CAN_FREEZE_QTY_")
    @JsonProperty("canFreezeQty")
    private Long canFreezeQty;

    /** 将要冻结的数量  */
    @ApiModelProperty(value = "将要冻结的数量")
    @TableField("FROZEN_QTY_")
    @JsonProperty("frozenQty")
    private Long frozenQty;

    /** 库存明细表id  */
    @ApiModelProperty(value = "库存明细表id")
    @TableField("STOCK_ID_")
    @JsonProperty("stockId")
    private String stockId;

}
