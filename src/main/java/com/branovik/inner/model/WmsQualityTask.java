/*
 * Holds one quality-inspection task as a MyBatis-Plus row and as JSON, with each field mapped to
 * an upper-case column ending in an underscore and to a JSON key equal to its Java name. A task
 * points to its order by number and id, and to one order line by qualityDetailId. It keeps its own
 * copy of the goods, location, container, box, batch and quantity columns that an order line also
 * has. It adds task-only data: a task number, inspection type, state, result, action plan, the
 * person it waits on and the person who handled it and when. The task number alone carries fill
 * and update rules; the other columns are plain mappings with accessors.
 */
package com.branovik.inner.model;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.annotation.SequenceNumber;
import com.branovik.base.entity.WmsAutoFillModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * <p>
 * 质检任务
 * </p>
 *
 */
@ApiModel(value = "WmsQualityTask对象", description = "质检任务")
@SequenceNumber(alias = "QualityTaskNumber", fieldName = "taskNo")
public class WmsQualityTask extends WmsAutoFillModel<WmsQualityTask> {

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

    @ApiModelProperty(value = "质检单")
    @TableField("ORDER_NO_")
    @JsonProperty("orderNo")
    private String orderNo;

    @ApiModelProperty(value = "质检单ID")
    @TableField("QUALITY_ID_")
    @JsonProperty("qualityId")
    private String qualityId;

    /**
     * Ties the task to one order line; orderNo and qualityId are stored as well, and nothing in
     * this class checks that the three agree.
     */
    @ApiModelProperty(value = "质检单明细ID")
    @TableField("QUALITY_DETAIL_ID_")
    @JsonProperty("qualityDetailId")
    private String qualityDetailId;

    /**
     * FieldFill.INSERT marks taskNo for MyBatis-Plus's insert-time fill, and the class-level
     * SequenceNumber annotation names this field under the QualityTaskNumber alias. The NOT_NULL
     * update strategy leaves TASK_NO_ out of an update's SET clause when the field is null. So
     * updating with a partly filled entity, for example only id and state set, keeps the stored
     * number.
     */
    @ApiModelProperty(value = "任务号")
    @JsonProperty("taskNo")
    @TableField(value = "TASK_NO_", updateStrategy = FieldStrategy.NOT_NULL,
            fill = FieldFill.INSERT)
    private String taskNo;

    /**
     * Kept as a String with no check here, so any value reaches the column unchanged.
     */
    @ApiModelProperty(value = "质检类型（抽检、全检）")
    @TableField("QUALITY_TYPE_")
    @JsonProperty("qualityType")
    private String qualityType;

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

    /**
     * BigDecimal keeps scale, so compare quantities with compareTo: new
     * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false, while compareTo gives 0.
     */
    @ApiModelProperty(value = "库存数量")
    @TableField("QTY_")
    @JsonProperty("qty")
    private BigDecimal qty;

    @ApiModelProperty(value = "货主批次号")
    @TableField("OWNER_BATCH_NO_")
    @JsonProperty("ownerBatchNo")
    private String ownerBatchNo;

    /**
     * Boxed Integer, so it can be null; compare with equals rather than ==, because == on Integer
     * compares references and can fail outside the cached range of -128 to 127, for example two
     * separately boxed 200s.
     */
    @ApiModelProperty(value = "任务状态：待执行、已完成")
    @TableField("STATE_")
    @JsonProperty("state")
    private Integer state;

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

    @ApiModelProperty(value = "质检结果")
    @TableField("RESULT_")
    @JsonProperty("result")
    private String result;

    @ApiModelProperty(value = "处理方案")
    @TableField("ACTION_PLAN_")
    @JsonProperty("actionPlan")
    private String actionPlan;

    /**
     * Owner and handler are separate id-and-name pairs; each name is a stored column beside its
     * id, so it holds whatever was set and is not refreshed from the id here.
     */
    @ApiModelProperty(value = "待处理人id")
    @TableField("TASK_OWNER_ID_")
    @JsonProperty("taskOwnerId")
    private String taskOwnerId;

    @ApiModelProperty(value = "待处理人姓名")
    @TableField("TASK_OWNER_NAME_")
    @JsonProperty("taskOwnerName")
    private String taskOwnerName;

    @ApiModelProperty(value = "处理人id")
    @TableField("TASK_HANDLER_ID_")
    @JsonProperty("taskHandlerId")
    private String taskHandlerId;

    @ApiModelProperty(value = "处理人名称")
    @TableField("TASK_HANDLER_NAME_")
    @JsonProperty("taskHandlerName")
    private String taskHandlerName;

    /**
     * Zone-less local date-time set on its own; nothing in this class fills it when handler id or
     * name is recorded.
     */
    @ApiModelProperty(value = "处理时间")
    @TableField("HANDLER_TIME_")
    @JsonProperty("handlerTime")
    private LocalDateTime handlerTime;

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

    public String getQualityDetailId() {
        return qualityDetailId;
    }

    public void setQualityDetailId(String qualityDetailId) {
        this.qualityDetailId = qualityDetailId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getQualityType() {
        return qualityType;
    }

    public void setQualityType(String qualityType) {
        this.qualityType = qualityType;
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

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public String getOwnerBatchNo() {
        return ownerBatchNo;
    }

    public void setOwnerBatchNo(String ownerBatchNo) {
        this.ownerBatchNo = ownerBatchNo;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getActionPlan() {
        return actionPlan;
    }

    public void setActionPlan(String actionPlan) {
        this.actionPlan = actionPlan;
    }

    public String getTaskOwnerId() {
        return taskOwnerId;
    }

    public void setTaskOwnerId(String taskOwnerId) {
        this.taskOwnerId = taskOwnerId;
    }

    public String getTaskOwnerName() {
        return taskOwnerName;
    }

    public void setTaskOwnerName(String taskOwnerName) {
        this.taskOwnerName = taskOwnerName;
    }

    public String getTaskHandlerId() {
        return taskHandlerId;
    }

    public void setTaskHandlerId(String taskHandlerId) {
        this.taskHandlerId = taskHandlerId;
    }

    public String getTaskHandlerName() {
        return taskHandlerName;
    }

    public void setTaskHandlerName(String taskHandlerName) {
        this.taskHandlerName = taskHandlerName;
    }

    public LocalDateTime getHandlerTime() {
        return handlerTime;
    }

    public void setHandlerTime(LocalDateTime handlerTime) {
        this.handlerTime = handlerTime;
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
        // Concatenates every field declared here in declaration order, null ones as null, leaving
        // inherited fields out; owner and handler names are part of the output, so logging a task
        // records them.
        return "WmsQualityTask{" +
                "id=" + id +
                ", orderNo=" + orderNo +
                ", qualityId=" + qualityId +
                ", qualityDetailId=" + qualityDetailId +
                ", taskNo=" + taskNo +
                ", qualityType=" + qualityType +
                ", goodsId=" + goodsId +
                ", goodsCode=" + goodsCode +
                ", goodsName=" + goodsName +
                ", qty=" + qty +
                ", ownerBatchNo=" + ownerBatchNo +
                ", state=" + state +
                ", locationId=" + locationId +
                ", locationCode=" + locationCode +
                ", lpnNo=" + lpnNo +
                ", boxNo=" + boxNo +
                ", result=" + result +
                ", actionPlan=" + actionPlan +
                ", taskOwnerId=" + taskOwnerId +
                ", taskOwnerName=" + taskOwnerName +
                ", taskHandlerId=" + taskHandlerId +
                ", taskHandlerName=" + taskHandlerName +
                ", handlerTime=" + handlerTime +
                "}";
    }
}
