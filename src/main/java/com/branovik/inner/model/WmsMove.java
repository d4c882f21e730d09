/*
 * Maps one warehouse move order (移库单) to a row of table WMS_MOVE through MyBatis-Plus, and to JSON
 * keys that match the field names. The columns hold the source and target location and region, the
 * container number, the move type, a numeric state and timestamps. Fields marked exist = false
 * live only in memory and JSON. The class-level sequence annotation ties three aliases to the move
 * number and the two order numbers, and those three fields are also marked for insert fill.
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
import com.branovik.base.annotation.SequenceNumbers;
import com.branovik.base.entity.AutoFillModelExtend;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * <p>
 * 移库单
 * </p>
 */
@Getter
@Setter
@TableName("WMS_MOVE")
@ApiModel(value = "WmsMove对象", description = "移库单")
@SequenceNumbers(sequenceNumbers = {@SequenceNumber(alias = "MoveSerialNumber",fieldName = "moveNo"),@SequenceNumber(alias = "YKXJSerialNumber",fieldName = "outOrderNo"),@SequenceNumber(alias = "YKSJSerialNumber",fieldName = "inOrderNo")})
public class WmsMove extends AutoFillModelExtend<WmsMove> {
    //容器下架动作
    public static final String ACTION_CONTAINER_DOWN = "containerDown";
    //开始移库动作
    public static final String ACTION_START_MOVE = "startMove";
    //确认移库动作
    public static final String ACTION_CONFIRM_MOVE = "confirmMove";
    // Pinned at 1 so Java serialization does not derive an id from the class shape, which would
    // change whenever a field is added.
    private static final long serialVersionUID = 1L;

    // ASSIGN_ID lets MyBatis-Plus generate a string id on insert when none is set.
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    // fill = INSERT passes this field to the registered meta-object handler on insert.
    // updateStrategy NOT_NULL leaves the column out of an update while the field is null, so a
    // partly loaded entity cannot blank the number. outOrderNo and inOrderNo follow the same
    // pattern.
    @ApiModelProperty(value = "移库编号")
    @TableField(value = "MOVE_NO_", updateStrategy = FieldStrategy.NOT_NULL, fill = FieldFill.INSERT)
    @JsonProperty("moveNo")
    private String moveNo;

    @ApiModelProperty(value = "项目id")
    @TableField(value = "PROJECT_ID_")
    @JsonProperty("projectId")
    private String projectId;

    // Insert and update strategies are both NEVER, so MyBatis-Plus never writes this column from
    // the entity and only reads it back in selects.
    @ApiModelProperty(value = "仓库中心ID，关联WMS_WHCENTER表的ID_")
    @TableField(value = "WHCENTER_ID_", updateStrategy = FieldStrategy.NEVER, insertStrategy = FieldStrategy.NEVER, select = true)
    @JsonProperty("whcenterId")
    private String whcenterId;

    @ApiModelProperty(value = "货主id")
    @TableField(value = "OWNER_ID_")
    @JsonProperty("ownerId")
    private String ownerId;
    // Stored as the plain code string, e.g. "VtoF" for a move from the vertical store to the flat
    // store; nothing here checks the value against the listed codes.
    @ApiModelProperty(value = "移库类型（VtoF立库移平库、FtoF：平库移平库、FtoV：平库移立库、VtoV立库移立库）")
    @TableField(value = "TYPE_")
    @JsonProperty("type")
    private String type;
    @ApiModelProperty(value = "移动方式（all：全部，some：部分）")
    @TableField(value = "FORM_")
    @JsonProperty("form")
    private String form;
    @ApiModelProperty(value = "移出库位id")
    @TableField(value = "FROM_LOCATION_ID_")
    @JsonProperty("fromLocationId")
    private String fromLocationId;
    @ApiModelProperty(value = "移出库位编号")
    @TableField(value = "FROM_LOCATION_CODE_")
    @JsonProperty("fromLocationCode")
    private String fromLocationCode;
    @ApiModelProperty(value = "移出库区id")
    @TableField(value = "FROM_REGION_ID_")
    @JsonProperty("fromRegionId")
    private String fromRegionId;
    @ApiModelProperty(value = "移出库区编号")
    @TableField(value = "FROM_REGION_CODE_")
    @JsonProperty("fromRegionCode")
    private String fromRegionCode;
    @ApiModelProperty(value = "容器编号")
    @TableField(value = "LPN_NO_")
    @JsonProperty("lpnNo")
    private String lpnNo;
    @ApiModelProperty(value = "移入库位id")
    @TableField(value = "TO_LOCATION_ID_")
    @JsonProperty("toLocationId")
    private String toLocationId;
    @ApiModelProperty(value = "移入库位编号")
    @TableField(value = "TO_LOCATION_CODE_")
    @JsonProperty("toLocationCode")
    private String toLocationCode;
    @ApiModelProperty(value = "移入库区id")
    @TableField(value = "TO_REGION_ID_")
    @JsonProperty("toRegionId")
    private String toRegionId;
    @ApiModelProperty(value = "移入库区编号")
    @TableField(value = "TO_REGION_Code_")
    @JsonProperty("toRegionCode")
    private String toRegionCode;
    // Codes run from 0 (draft) through 3 (put-away done), and 4 means cancelled; as a nullable
    // Integer, an unset state stays null rather than 0.
    @ApiModelProperty(value = "0：草稿、1：容器下架中、2：物料待上架、3：上架完成、4：注销")
    @TableField(value = "STATE_")
    @JsonProperty("state")
    private Integer state;
    @ApiModelProperty(value = "移库开始时间")
    @TableField(value = "START_TIME_")
    @JsonProperty("startTime")
    private LocalDateTime startTime;
    @ApiModelProperty(value = "移库完成时间")
    @TableField(value = "FINISH_TIME_")
    @JsonProperty("finishTime")
    private LocalDateTime finishTime;
    @ApiModelProperty(value = "备注")
    @TableField(value = "REMARK_")
    @JsonProperty("remark")
    private String remark;
    // Only given for a vertical-to-flat move, where it names the outlet used when the container is
    // taken down.
    @ApiModelProperty(value = "立库出库口（立库移平库下架时指定）")
    @TableField(value = "OUT_MODE_")
    @JsonProperty("outMode")
    private String outMode;
    @ApiModelProperty(value = "容器下架订单编号")
    @TableField(value = "OUT_ORDER_NO_", updateStrategy = FieldStrategy.NOT_NULL, fill = FieldFill.INSERT)
    @JsonProperty("outOrderNo")
    private String outOrderNo;
    @ApiModelProperty(value = "容器上架订单编号")
    @TableField(value = "IN_ORDER_NO_", updateStrategy = FieldStrategy.NOT_NULL, fill = FieldFill.INSERT)
    @JsonProperty("inOrderNo")
    private String inOrderNo;
    @ApiModelProperty(value = "批量移库单id")
    @TableField(value = "BATCH_ID_")
    @JsonProperty("batchId")
    private String batchId;

    // Not a column, so saving the header through MyBatis-Plus does not persist these detail lines;
    // they travel only in memory and as the moveDetails JSON key.
    @ApiModelProperty(value = "移库单明细")
    @TableField(exist = false)
    @JsonProperty("moveDetails")
    private List<WmsMoveDetail> moveDetails;

    // This and the following name fields have no column, so MyBatis-Plus leaves them out of its
    // generated insert, update and select statements.
    @ApiModelProperty(value = "仓库名称")
    @TableField(exist = false)
    @JsonProperty("whcenterName")
    private String whcenterName;

    @ApiModelProperty(value = "货主名称")
    @TableField(exist = false)
    @JsonProperty("ownerName")
    private String ownerName;

    @ApiModelProperty(value = "项目名称")
    @TableField(exist = false)
    @JsonProperty("projectName")
    private String projectName;

    // The source and target roadway ids are likewise non-column fields, carried only on the object
    // and in its JSON.
    @ApiModelProperty(value = "移出巷道id")
    @TableField(exist = false)
    @JsonProperty("fromRoadWayId")
    private String fromRoadWayId;
    
    @ApiModelProperty(value = "移入巷道id")
    @TableField(exist = false)
    @JsonProperty("toRoadWayId")
    private String toRoadWayId;
    // Returns id as the key the ActiveRecord base class uses for by-key operations.
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    // Uses commons-lang ToStringBuilder to print the id, the stored columns and the detail list.
    // The display names and roadway ids are left out, and each detail prints through its own
    // toString.
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("moveNo", moveNo)
                .append("projectId", projectId)
                .append("whcenterId", whcenterId)
                .append("ownerId", ownerId)
                .append("type", type)
                .append("form", form)
                .append("fromLocationId", fromLocationId)
                .append("fromLocationCode", fromLocationCode)
                .append("fromRegionId", fromRegionId)
                .append("fromRegionCode", fromRegionCode)
                .append("lpnNo", lpnNo)
                .append("toLocationId", toLocationId)
                .append("toLocationCode", toLocationCode)
                .append("toRegionId", toRegionId)
                .append("toRegionCode", toRegionCode)
                .append("state", state)
                .append("startTime", startTime)
                .append("finishTime", finishTime)
                .append("remark", remark)
                .append("outMode", outMode)
                .append("outOrderNo", outOrderNo)
                .append("inOrderNo", inOrderNo)
                .append("moveDetails", moveDetails)
                .toString();
    }
}
