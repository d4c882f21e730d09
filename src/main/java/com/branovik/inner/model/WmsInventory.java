/*
 * Describes an inventory count order as a row of WMS_INVENTORY through MyBatis-Plus, and as JSON
 * through Jackson with names pinned by @JsonProperty. The order number is filled automatically on
 * insert and is skipped by updates when it is null. Type, form, createTag, updateStrategy and
 * takeContent are plain strings, and their accepted values appear only in their API descriptions.
 * inventoryTasks and regionList are marked as not existing in the table, so they live only in
 * memory and JSON. Accessors are written by hand, and pkVal hands id to the inherited methods that
 * need the primary key.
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
import com.branovik.base.entity.WmsAutoFillModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 盘点单实体类
 *
 */
@TableName("WMS_INVENTORY")
@ApiModel(value = "WmsInventory对象", description = "盘点单")
@SequenceNumber(alias = "inventoryNumber", fieldName = "orderNo")
public class WmsInventory extends WmsAutoFillModel<WmsInventory> {

    /**
     * A fixed serial version keeps serialized forms readable across compatible changes to this
     * class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 创建标识【页面】
     */
    public static final String CREATE_TAG_PC  = "pc";

    /**
     * 创建标识【移动端】
     */
    public static final String CREATE_TAG_MOBILE = "mobile";

    /**
     * 主键
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @ApiModelProperty(value = "主键")
    @JsonProperty("id")
    private String id;

    /**
     * 盘点单编号
     */
    @TableField(value = "ORDER_NO_",updateStrategy = FieldStrategy.NOT_NULL,fill= FieldFill.INSERT)
    @ApiModelProperty(value = "盘点单号")
    @JsonProperty("orderNo")
    private String orderNo;

    /**
     * 盘点类型
     */
    @TableField(value = "TYPE_")
    @ApiModelProperty(value = "盘点类型（listed：明盘，private：盲盘）")
    @JsonProperty("type")
    private String type;

    /**
     * 单据状态
     */
    @TableField(value = "STATUS_")
    @ApiModelProperty(value = "盘点状态")
    @JsonProperty("status")
    private String status;

    /**
     * 盘点结果
     */
    @TableField(value = "RESULT_")
    @ApiModelProperty(value = "盘点结果")
    @JsonProperty("result")
    private String result;

    /**
     * 账面数量
     */
    @TableField(value = "BOOK_QTY_")
    @ApiModelProperty(value = "账面数量")
    @JsonProperty("bookQty")
    private Long bookQty;

    /**
     * 盘点数量
     */
    @TableField(value = "INVENTORY_QTY_")
    @ApiModelProperty(value = "盘点数量")
    @JsonProperty("inventoryQty")
    private Long inventoryQty;

    /**
     * 差异数量
     */
    @TableField(value = "DIFF_QTY_")
    @ApiModelProperty(value = "差异数量")
    @JsonProperty("diffQty")
    private Long diffQty;

    /**
     * 父id（复盘时有值）
     */
    @TableField(value = "PARENT_ID_")
    @ApiModelProperty(value = "父id（复盘时有值）")
    @JsonProperty("parentId")
    private String parentId;

    /**
     * 出库楼层
     */
    @TableField(value = "OUT_FLOOR_")
    @ApiModelProperty(value = "出库楼层")
    @JsonProperty("outFloor")
    private String outFloor;

    /**
     * 备注
     */
    @TableField("REMARK_")
    @ApiModelProperty(value = "备注")
    @JsonProperty("remark")
    private String remark;

    /**
     * 任务列表
     */
    @TableField( exist = false)
    @ApiModelProperty(value = "盘点任务")
    @JsonProperty("inventoryTasks")
    private List<WmsInventoryTask> inventoryTasks;

    /**
     * 盘点方式
     */
    @TableField( value = "FORM_")
    @ApiModelProperty(value = "盘点方式（all：全盘，goods：按物料盘点）")
    @JsonProperty("form")
    private String form;

    /**
     * 创建方式
     */
    @TableField( value = "CREATE_TAG_")
    @ApiModelProperty(value = "创建方式（mobile：移动端；pc：pc端）")
    @JsonProperty("createTag")
    private String createTag;

    /**
     * 库存更新策略
     */
    @TableField( value = "UPDATE_STRATEGY_")
    @ApiModelProperty(value = "库存更新策略（submit：盘点任务提交，confirm：盘点结果确认）")
    @JsonProperty("updateStrategy")
    private String updateStrategy;

    /**
     * 盘点内容
     */
    @TableField( value = "TAKE_CONTENT_")
    @ApiModelProperty(value = "盘点内容（normal：常规盘点，monthly：月度盘点）")
    @JsonProperty("takeContent")
    private String takeContent;

    /**
     * 仓库名称
     */
    @TableField( value = "WHCENTER_NAME_")
    @ApiModelProperty(value = "仓库名称")
    @JsonProperty("whcenterName")
    private String whcenterName;

    /**
     * 项目名称
     */
    @TableField( value = "PROJECT_NAME_")
    @ApiModelProperty(value = "项目名称")
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 货主名称
     */
    @TableField( value = "OWNER_NAME_")
    @ApiModelProperty(value = "货主名称")
    @JsonProperty("ownerName")
    private String ownerName;

    /**
     * 盘点库区
     */
    @TableField( exist = false)
    @ApiModelProperty(value = "盘点库区")
    @JsonProperty("regionList")
    private List<String> regionList;

    /**
     * If no id is set before insert, ASSIGN_ID makes MyBatis-Plus generate one and write it back
     * into this field, so reading it right after the insert returns the generated value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * The column's update strategy is NOT_NULL, so setting null here and then updating leaves the
     * stored number unchanged, while a non-null value overwrites it. On insert the column is
     * marked for automatic fill.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Long getBookQty() {
        return bookQty;
    }

    public void setBookQty(Long bookQty) {
        this.bookQty = bookQty;
    }

    public Long getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(Long inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    /**
     * Returns the value exactly as stored; nothing in this class derives it from bookQty and
     * inventoryQty, so whoever sets those must also set this.
     */
    public Long getDiffQty() {
        return diffQty;
    }

    public void setDiffQty(Long diffQty) {
        this.diffQty = diffQty;
    }

    /**
     * Its documentation lists listed for an open count and private for a blind count, but nothing
     * here restricts the value to those two strings.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getOutFloor() {
        return outFloor;
    }

    public void setOutFloor(String outFloor) {
        this.outFloor = outFloor;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Not a table column, so an order read from the database has null here until code fills it,
     * and saving the order does not save these tasks.
     */
    public List<WmsInventoryTask> getInventoryTasks() {
        return inventoryTasks;
    }

    /**
     * Keeps the given list reference without copying, so later changes to that list are visible
     * through this order.
     */
    public void setInventoryTasks(List<WmsInventoryTask> inventoryTasks) {
        this.inventoryTasks = inventoryTasks;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getUpdateStrategy() {
        return updateStrategy;
    }

    public void setUpdateStrategy(String updateStrategy) {
        this.updateStrategy = updateStrategy;
    }

    public String getWhcenterName() {
        return whcenterName;
    }

    public void setWhcenterName(String whcenterName) {
        this.whcenterName = whcenterName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getTakeContent() {
        return takeContent;
    }

    public void setTakeContent(String takeContent) {
        this.takeContent = takeContent;
    }

    /**
     * The two CREATE_TAG constants give the documented values, but the setter does not check them,
     * so any string, including null, can be stored.
     */
    public String getCreateTag() {
        return createTag;
    }

    public void setCreateTag(String createTag) {
        this.createTag = createTag;
    }

    /**
     * Like inventoryTasks, this is held only in memory and JSON and is null after a plain database
     * read.
     */
    public List<String> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<String> regionList) {
        this.regionList = regionList;
    }

    /**
     * Returns id as the primary key for the inherited model methods that act on this single row,
     * so id must be set before those calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    @Override
    public String toString() {
        // Prints only seven of the fields, so type, form, tasks, names and the other descriptive
        // values never appear in text built from it. Unset quantities print as null.
        return "WmsInventory{" +
                "id=" + id +
                ", orderNo=" + orderNo +
                ", status=" + status +
                ", result=" + result +
                ", bookQty=" + bookQty +
                ", inventoryQty=" + inventoryQty +
                ", diffQty=" + diffQty +
                "}";
    }
}
