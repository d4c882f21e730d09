/*
 * Describes one stock adjustment record as a spreadsheet row and as mapped to the WMS_INNER_ADJUST
 * table. The easypoi @Excel annotations give each field's column header and width for import or
 * export. The MyBatis-Plus @TableField annotations tie fields to columns, and @JsonProperty fixes
 * the JSON names Jackson uses. Fields are read and written through plain getters and setters.
 * equals, hashCode and toString all go through the getters and cover only the fourteen fields
 * declared here, with nothing taken from the WmsAutoFillModel superclass.
 */
package com.branovik.inner.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.annotation.I18nModelProperty;
import com.branovik.base.entity.WmsAutoFillModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <pre>
 * 描述：库存调整单 实体VO类
 * </pre>
 */
@TableName(value = "WMS_INNER_ADJUST")
@ApiModel(value = "WmsInnerAdjust对象", description = "库存调整单")
@I18nModelProperty(value = "WmsInnerAdjust", title = "库存调整单")
public class WmsInnerAdjustExcelVO extends WmsAutoFillModel<WmsInnerAdjustExcelVO> {


    /**
     * 单号
     */
    @ApiModelProperty(value = "单号")
    @TableField("ORDER_NO_")
    @JsonProperty(value = "orderNo")
    @Excel(name = "单号", width = 20)
    private String orderNo;
    /**
     * 原数量
     */
    @ApiModelProperty(value = "原数量")
    @TableField("SOURCE_QTY_")
    @JsonProperty(value = "sourceQty")
    @Excel(name = "原数量", width = 20)
    private Long sourceQty;
    /**
     * 调整后数量
     */
    @ApiModelProperty(value = "调整后数量")
    @TableField("TARGET_QTY_")
    @JsonProperty(value = "targetQty")
    @Excel(name = "调整后数量", width = 20)
    private Long targetQty;
    /**
     * 货物编号
     */
    @ApiModelProperty(value = "货物编号")
    @TableField("GOODS_CODE_")
    @JsonProperty(value = "goodsCode")
    @Excel(name = "货物编号", width = 20)
    private String goodsCode;
    /**
     * 货物名称
     */
    @ApiModelProperty(value = "货物名称")
    @TableField("GOODS_NAME_")
    @JsonProperty(value = "goodsName")
    @Excel(name = "货物名称", width = 20)
    private String goodsName;
    /**
     * 货物状态
     */
    @TableField("GOODS_STATE_")
    @JsonProperty(value = "goodsState")
    @Excel(name = "货物状态",replace = {"良品_00","不良品_99",},width = 20)
    private String goodsState;


    /**
     * 货主批次号
     */
    @ApiModelProperty(value = "货主批次号")
    @TableField("OWNER_BATCH_NO_")
    @JsonProperty(value = "ownerBatchNo")
    @Excel(name = "货主批次号", width = 20)
    private String ownerBatchNo;
    /**
     * 所在库位编号
     */
    @ApiModelProperty(value = "所在库位编号")
    @TableField("LOCATION_CODE_")
    @JsonProperty(value = "locationCode")
    @Excel(name = "所在库位编号", width = 20)
    private String locationCode;
    /**
     * 容器编号
     */
    @ApiModelProperty(value = "容器编号")
    @TableField("LPN_NO_")
    @JsonProperty(value = "lpnNo")
    @Excel(name = "容器编号", width = 20)
    private String lpnNo;

    /**
     * 仓库名称
     */
    @ApiModelProperty(value = "仓库名称")
    @TableField("WHCENTER_NAME_")
    @JsonProperty(value = "whcenterName")
    @Excel(name = "仓库名称", width = 20)
    private String whcenterName;
    /**
     * 项目名称
     */
    @ApiModelProperty(value = "项目名称")
    @TableField("PROJECT_NAME_")
    @JsonProperty(value = "projectName")
    @Excel(name = "项目名称", width = 20)
    private String projectName;
    /**
     * 货主名称
     */
    @ApiModelProperty(value = "货主名称")
    @TableField("OWNER_NAME_")
    @JsonProperty(value = "ownerName")
    @Excel(name = "货主名称", width = 20)
    private String ownerName;

    /**
     * 创建人
     */
    @TableField(updateStrategy = FieldStrategy.NOT_NULL, value = "CREATOR_NAME_", fill = FieldFill.INSERT)
    @ApiModelProperty(value = "操作人")
    @Excel(name = "操作人",width = 20)
    private String creatorName;

    /**
     * 备注
     */
    @ApiModelProperty(value = "备注")
    @TableField("REMARK_")
    @JsonProperty(value = "remark")
    @Excel(name = "备注", width = 20)
    private String remark;


    /**
     * Getters return the fields as stored, with no defaulting or trimming, so whatever was set,
     * including null, comes back unchanged.
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * The quantities are boxed Long values and stay null until set, so arithmetic on them must
     * check for null before unboxing.
     */
    public Long getSourceQty() {
        return sourceQty;
    }

    public Long getTargetQty() {
        return targetQty;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * The stored value is a code. The easypoi replace rule on the field shows "00" as 良品 (good)
     * and "99" as 不良品 (defective) in the spreadsheet, and it maps those labels back to the codes
     * on import.
     */
    public String getGoodsState() {
        return goodsState;
    }

    public String getOwnerBatchNo() {
        return ownerBatchNo;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getLpnNo() {
        return lpnNo;
    }

    public String getWhcenterName() {
        return whcenterName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getRemark() {
        return remark;
    }

    @JsonProperty(value = "orderNo")
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @JsonProperty(value = "sourceQty")
    public void setSourceQty(Long sourceQty) {
        this.sourceQty = sourceQty;
    }

    @JsonProperty(value = "targetQty")
    public void setTargetQty(Long targetQty) {
        this.targetQty = targetQty;
    }

    @JsonProperty(value = "goodsCode")
    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    @JsonProperty(value = "goodsName")
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    @JsonProperty(value = "goodsState")
    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }

    @JsonProperty(value = "ownerBatchNo")
    public void setOwnerBatchNo(String ownerBatchNo) {
        this.ownerBatchNo = ownerBatchNo;
    }

    @JsonProperty(value = "locationCode")
    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    @JsonProperty(value = "lpnNo")
    public void setLpnNo(String lpnNo) {
        this.lpnNo = lpnNo;
    }

    @JsonProperty(value = "whcenterName")
    public void setWhcenterName(String whcenterName) {
        this.whcenterName = whcenterName;
    }

    @JsonProperty(value = "projectName")
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    @JsonProperty(value = "ownerName")
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * On insert, MyBatis-Plus treats CREATOR_NAME_ as a fill column, so a registered
     * MetaObjectHandler may supply the value. On update the column is written only when this value
     * is non-null, so setting it to null does not clear the stored name.
     */
    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    @JsonProperty(value = "remark")
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Compares the fourteen declared fields in order through their getters and returns false at
     * the first mismatch; two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WmsInnerAdjustExcelVO)) return false;
        final WmsInnerAdjustExcelVO other = (WmsInnerAdjustExcelVO) o;
        // canEqual lets a subclass that overrides it decline equality, so equals stays symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$orderNo = this.getOrderNo();
        final Object other$orderNo = other.getOrderNo();
        if (this$orderNo == null ? other$orderNo != null : !this$orderNo.equals(other$orderNo)) return false;
        // Long.equals compares numeric values, so two separately boxed 500L quantities are equal
        // even though == between them could be false.
        final Object this$sourceQty = this.getSourceQty();
        final Object other$sourceQty = other.getSourceQty();
        if (this$sourceQty == null ? other$sourceQty != null : !this$sourceQty.equals(other$sourceQty)) return false;
        final Object this$targetQty = this.getTargetQty();
        final Object other$targetQty = other.getTargetQty();
        if (this$targetQty == null ? other$targetQty != null : !this$targetQty.equals(other$targetQty)) return false;
        final Object this$goodsCode = this.getGoodsCode();
        final Object other$goodsCode = other.getGoodsCode();
        if (this$goodsCode == null ? other$goodsCode != null : !this$goodsCode.equals(other$goodsCode)) return false;
        final Object this$goodsName = this.getGoodsName();
        final Object other$goodsName = other.getGoodsName();
        if (this$goodsName == null ? other$goodsName != null : !this$goodsName.equals(other$goodsName)) return false;
        final Object this$goodsState = this.getGoodsState();
        final Object other$goodsState = other.getGoodsState();
        if (this$goodsState == null ? other$goodsState != null : !this$goodsState.equals(other$goodsState))
            return false;
        final Object this$ownerBatchNo = this.getOwnerBatchNo();
        final Object other$ownerBatchNo = other.getOwnerBatchNo();
        if (this$ownerBatchNo == null ? other$ownerBatchNo != null : !this$ownerBatchNo.equals(other$ownerBatchNo))
            return false;
        final Object this$locationCode = this.getLocationCode();
        final Object other$locationCode = other.getLocationCode();
        if (this$locationCode == null ? other$locationCode != null : !this$locationCode.equals(other$locationCode))
            return false;
        final Object this$lpnNo = this.getLpnNo();
        final Object other$lpnNo = other.getLpnNo();
        if (this$lpnNo == null ? other$lpnNo != null : !this$lpnNo.equals(other$lpnNo)) return false;
        final Object this$whcenterName = this.getWhcenterName();
        final Object other$whcenterName = other.getWhcenterName();
        if (this$whcenterName == null ? other$whcenterName != null : !this$whcenterName.equals(other$whcenterName))
            return false;
        final Object this$projectName = this.getProjectName();
        final Object other$projectName = other.getProjectName();
        if (this$projectName == null ? other$projectName != null : !this$projectName.equals(other$projectName))
            return false;
        final Object this$ownerName = this.getOwnerName();
        final Object other$ownerName = other.getOwnerName();
        if (this$ownerName == null ? other$ownerName != null : !this$ownerName.equals(other$ownerName)) return false;
        // creatorName takes part in equality, so two otherwise identical rows entered by different
        // operators are not equal.
        final Object this$creatorName = this.getCreatorName();
        final Object other$creatorName = other.getCreatorName();
        if (this$creatorName == null ? other$creatorName != null : !this$creatorName.equals(other$creatorName))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        return true;
    }

    /**
     * Accepts any WmsInnerAdjustExcelVO or subclass instance; a subclass that overrides it can
     * refuse equality with a plain instance.
     */
    protected boolean canEqual(Object other) {
        return other instanceof WmsInnerAdjustExcelVO;
    }

    /**
     * Uses the same fourteen fields as equals, so equal rows always hash alike. Each step
     * multiplies the total by 59 and adds the field's hash, or 43 when it is null.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $orderNo = this.getOrderNo();
        // Example: with orderNo null the total becomes 1*59+43 = 102. A sourceQty of 5
        // (Long.hashCode of 5 is 5) then gives 102*59+5 = 6023.
        result = result * PRIME + ($orderNo == null ? 43 : $orderNo.hashCode());
        final Object $sourceQty = this.getSourceQty();
        result = result * PRIME + ($sourceQty == null ? 43 : $sourceQty.hashCode());
        final Object $targetQty = this.getTargetQty();
        result = result * PRIME + ($targetQty == null ? 43 : $targetQty.hashCode());
        final Object $goodsCode = this.getGoodsCode();
        result = result * PRIME + ($goodsCode == null ? 43 : $goodsCode.hashCode());
        final Object $goodsName = this.getGoodsName();
        result = result * PRIME + ($goodsName == null ? 43 : $goodsName.hashCode());
        final Object $goodsState = this.getGoodsState();
        result = result * PRIME + ($goodsState == null ? 43 : $goodsState.hashCode());
        final Object $ownerBatchNo = this.getOwnerBatchNo();
        result = result * PRIME + ($ownerBatchNo == null ? 43 : $ownerBatchNo.hashCode());
        final Object $locationCode = this.getLocationCode();
        result = result * PRIME + ($locationCode == null ? 43 : $locationCode.hashCode());
        final Object $lpnNo = this.getLpnNo();
        result = result * PRIME + ($lpnNo == null ? 43 : $lpnNo.hashCode());
        final Object $whcenterName = this.getWhcenterName();
        result = result * PRIME + ($whcenterName == null ? 43 : $whcenterName.hashCode());
        final Object $projectName = this.getProjectName();
        result = result * PRIME + ($projectName == null ? 43 : $projectName.hashCode());
        final Object $ownerName = this.getOwnerName();
        result = result * PRIME + ($ownerName == null ? 43 : $ownerName.hashCode());
        final Object $creatorName = this.getCreatorName();
        result = result * PRIME + ($creatorName == null ? 43 : $creatorName.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        // The int arithmetic can overflow and wraps without error. This does no harm, since a hash
        // only has to agree with equals.
        return result;
    }

    @Override
    public String toString() {
        // Quantities print as their numbers or the word null, and goodsState prints its stored
        // code rather than the spreadsheet label, because the replace rule applies only to
        // easypoi.
        return "WmsInnerAdjustExcelVO(orderNo=" + this.getOrderNo() + ", sourceQty=" + this.getSourceQty() + ", targetQty=" + this.getTargetQty() + ", goodsCode=" + this.getGoodsCode() + ", goodsName=" + this.getGoodsName() + ", goodsState=" + this.getGoodsState() + ", ownerBatchNo=" + this.getOwnerBatchNo() + ", locationCode=" + this.getLocationCode() + ", lpnNo=" + this.getLpnNo() + ", whcenterName=" + this.getWhcenterName() + ", projectName=" + this.getProjectName() + ", ownerName=" + this.getOwnerName() + ", creatorName=" + this.getCreatorName() + ", remark=" + this.getRemark() + ")";
    }
}
