/*
 * Maps one row of the WMS_INVENTORY_MANUAL table for MyBatis-Plus, with Jackson and Swagger
 * annotations giving each field its JSON key and API description. A row ties a goods item to a
 * project, warehouse, owner, storage location and box, with a quantity and the names of its
 * creator and last updater. Setters store whatever they get, null included, and no method checks
 * one field against another.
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

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <pre>
 * 描述： WmsInventoryManual实体对象
 * </pre>
 */
@TableName("WMS_INVENTORY_MANUAL")
@ApiModel(value = "WmsInventoryManual对象", description = "人工盘点表")
public class WmsInventoryManual extends AutoFillModel<WmsInventoryManual> {

    /**
     * Fixed at 1 so serialized instances stay readable after compatible edits; changing it makes
     * earlier serialized forms fail to deserialize.
     */
    private final static long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates a value for id on insert only when it is still null;
     * an id set by the caller is kept as given.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private  String id;

    /**
     * Each id is stored beside a matching name field (projectName, whcenterName, ownerName,
     * goodsName), and nothing here keeps the pair consistent, so a caller that changes one must
     * also update the other.
     */
    @ApiModelProperty(value = "项目id")
    @TableField(value = "PROJECT_ID_")
    @JsonProperty("projectId")
    private  String projectId;

    @ApiModelProperty(value = "仓库id")
    @TableField(value = "WHCENTER_ID_")
    @JsonProperty("whcenterId")
    private  String whcenterId;

    @ApiModelProperty(value = "货主id")
    @TableField(value = "OWNER_ID_")
    @JsonProperty("ownerId")
    private  String ownerId;

    /**
     * Creator and updater names are plain mapped columns, and this class never fills them itself.
     */
    @ApiModelProperty(value = "创建人")
    @TableField(value = "CREATOR_NAME_")
    @JsonProperty("creatorName")
    private  String creatorName;

    @ApiModelProperty(value = "更新人")
    @TableField(value = "UPDATER_NAME_")
    @JsonProperty("updaterName")
    private  String updaterName;

    @ApiModelProperty(value = "货物id")
    @TableField(value = "GOODS_ID_")
    @JsonProperty("goodsId")
    private  String goodsId;

    @ApiModelProperty(value = "货物编号")
    @TableField(value = "GOODS_CODE_")
    @JsonProperty("goodsCode")
    private  String goodsCode;

    @ApiModelProperty(value = "货物名称")
    @TableField(value = "GOODS_NAME_")
    @JsonProperty("goodsName")
    private  String goodsName;

    @ApiModelProperty(value = "仓库名称")
    @TableField(value = "WHCENTER_NAME_")
    @JsonProperty("whcenterName")
    private  String whcenterName;

    @ApiModelProperty(value = "项目名称")
    @TableField(value = "PROJECT_NAME_")
    @JsonProperty("projectName")
    private  String projectName;

    @ApiModelProperty(value = "货主名称")
    @TableField(value = "OWNER_NAME_")
    @JsonProperty("ownerName")
    private  String ownerName;

    @ApiModelProperty(value = "所在库位编号")
    @TableField(value = "LOCATION_CODE_")
    @JsonProperty("locationCode")
    private  String locationCode;

    /**
     * BigDecimal keeps the counted quantity exact; it stays null until set, so callers must check
     * it before doing arithmetic on it.
     */
    @ApiModelProperty(value = "数量")
    @TableField(value = "QTY_")
    @JsonProperty("qty")
    private  BigDecimal qty;

    @ApiModelProperty(value = "箱子号")
    @TableField(value = "BOX_NO_")
    @JsonProperty("boxNo")
    private  String boxNo;

    /**
     * Overrides the base class accessor, so code typed against the base model reads this same id
     * field.
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * An id set before insert takes the place of ASSIGN_ID generation; before an id-based update
     * it picks which row is changed.
     */
    @Override
    public void setId( String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId( String projectId) {
        this.projectId = projectId;
    }

    public String getWhcenterId() {
        return whcenterId;
    }

    public void setWhcenterId( String whcenterId) {
        this.whcenterId = whcenterId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId( String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName( String creatorName) {
        this.creatorName = creatorName;
    }

    public String getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName( String updaterName) {
        this.updaterName = updaterName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId( String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode( String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName( String goodsName) {
        this.goodsName = goodsName;
    }

    public String getWhcenterName() {
        return whcenterName;
    }

    public void setWhcenterName( String whcenterName) {
        this.whcenterName = whcenterName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName( String projectName) {
        this.projectName = projectName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName( String ownerName) {
        this.ownerName = ownerName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode( String locationCode) {
        this.locationCode = locationCode;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty( BigDecimal qty) {
        this.qty = qty;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public void setBoxNo( String boxNo) {
        this.boxNo = boxNo;
    }

    /**
     * Gives the base model the primary key for its key-based operations, and returns null until an
     * id is set or generated.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as the text null, and qty uses BigDecimal's own
        // toString, so a quantity of 5.00 prints as qty=5.00.
        return "WmsInventoryManual{" +
        	"id=" + id +
        	", projectId=" + projectId +
        	", whcenterId=" + whcenterId +
        	", ownerId=" + ownerId +
        	", creatorName=" + creatorName +
        	", updaterName=" + updaterName +
        	", goodsId=" + goodsId +
        	", goodsCode=" + goodsCode +
        	", goodsName=" + goodsName +
        	", whcenterName=" + whcenterName +
        	", projectName=" + projectName +
        	", ownerName=" + ownerName +
        	", locationCode=" + locationCode +
        	", qty=" + qty +
        	", boxNo=" + boxNo +
        "}";
    }
}
