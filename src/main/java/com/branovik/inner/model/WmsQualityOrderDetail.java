/*
 * Holds one line of a quality-inspection order as a MyBatis-Plus row and as JSON. Each field maps
 * through @TableField to an upper-case column ending in an underscore, and through @JsonProperty
 * to a key equal to its Java name. The row points back to its order twice, by number in orderNo
 * and by id in qualityId. It records which goods, where they sit (location, container, box), their
 * owner batch, arrival time and stock quantity. There is no logic beyond accessors, the key hook
 * pkVal and toString.
 */
package com.branovik.inner.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.entity.WmsAutoFillModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * <p>
 * 质检单明细
 * </p>
 *
 */
@ApiModel(value = "WmsQualityOrderDetail对象", description = "质检单明细")
public class WmsQualityOrderDetail extends WmsAutoFillModel<WmsQualityOrderDetail> {

    /**
     * Fixed serialization version; changing it makes instances serialized before the change fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID lets MyBatis-Plus generate the key when an insert finds id null, so callers
     * normally leave it unset; a value set beforehand is kept instead.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    /**
     * The order's number is kept beside qualityId, which holds the order's id, and nothing in this
     * class checks that the two refer to the same order.
     */
    @ApiModelProperty(value = "质检单")
    @TableField("ORDER_NO_")
    @JsonProperty("orderNo")
    private String orderNo;

    @ApiModelProperty(value = "质检单ID")
    @TableField("QUALITY_ID_")
    @JsonProperty("qualityId")
    private String qualityId;

    @ApiModelProperty(value = "货物id")
    @TableField("GOODS_ID_")
    @JsonProperty("goodsId")
    private String goodsId;

    @ApiModelProperty(value = "货物编号")
    @TableField("GOODS_CODE_")
    @JsonProperty("goodsCode")
    private String goodsCode;

    @ApiModelProperty(value = "货物名称")
    @TableField("GOODS_NAME_")
    @JsonProperty("goodsName")
    private String goodsName;

    @ApiModelProperty(value = "物料类别")
    @TableField("GOODS_TYPE_")
    @JsonProperty("goodsType")
    private String goodsType;

    /**
     * Location is stored both as an id and as a code, and the class does not check that the pair
     * agrees.
     */
    @ApiModelProperty(value = "所在库位id")
    @TableField("LOCATION_ID_")
    @JsonProperty("locationId")
    private String locationId;

    @ApiModelProperty(value = "所在库位编号")
    @TableField("LOCATION_CODE_")
    @JsonProperty("locationCode")
    private String locationCode;

    @ApiModelProperty(value = "容器编号")
    @TableField("LPN_NO_")
    @JsonProperty("lpnNo")
    private String lpnNo;

    @ApiModelProperty(value = "箱号")
    @TableField("BOX_NO_")
    @JsonProperty("boxNo")
    private String boxNo;

    @ApiModelProperty(value = "单位")
    @TableField("MEASURE_")
    @JsonProperty("measure")
    private String measure;

    @ApiModelProperty(value = "货主批次号")
    @TableField("OWNER_BATCH_NO_")
    @JsonProperty("ownerBatchNo")
    private String ownerBatchNo;

    /**
     * Local date-time with no zone or offset, so it is stored and returned as the wall-clock value
     * it was given.
     */
    @ApiModelProperty(value = "入库时间")
    @TableField("IN_TIME_")
    @JsonProperty("inTime")
    private LocalDateTime inTime;

    /**
     * BigDecimal keeps scale, so compare quantities with compareTo: new
     * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false, while compareTo gives 0.
     */
    @ApiModelProperty(value = "库存数量")
    @TableField("QTY_")
    @JsonProperty("qty")
    private BigDecimal qty;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getQualityId() {
        return qualityId;
    }

    public void setQualityId(String qualityId) {
        this.qualityId = qualityId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getLpnNo() {
        return lpnNo;
    }

    public void setLpnNo(String lpnNo) {
        this.lpnNo = lpnNo;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getOwnerBatchNo() {
        return ownerBatchNo;
    }

    public void setOwnerBatchNo(String ownerBatchNo) {
        this.ownerBatchNo = ownerBatchNo;
    }

    public LocalDateTime getInTime() {
        return inTime;
    }

    public void setInTime(LocalDateTime inTime) {
        this.inTime = inTime;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    /**
     * Supplies id to the base class as this row's primary key; it is null until set or assigned on
     * insert, so key-based calls made before then have no key to use.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Plain concatenation of the fields declared here, in declaration order; null fields print
        // as null, and inherited fields are left out.
        return "WmsQualityOrderDetail{" +
                "id=" + id +
                ", orderNo=" + orderNo +
                ", qualityId=" + qualityId +
                ", goodsId=" + goodsId +
                ", goodsCode=" + goodsCode +
                ", goodsName=" + goodsName +
                ", goodsType=" + goodsType +
                ", locationId=" + locationId +
                ", locationCode=" + locationCode +
                ", lpnNo=" + lpnNo +
                ", boxNo=" + boxNo +
                ", measure=" + measure +
                ", ownerBatchNo=" + ownerBatchNo +
                ", inTime=" + inTime +
                ", qty=" + qty +
                "}";
    }
}
