/*
 * Maps one freeze-order row of table WMS_INNER_FREEZE for MyBatis-Plus and for JSON. Lombok
 * generates the accessors and an equals/hashCode that ignores the inherited fields. MyBatis-Plus
 * assigns the id on insert. orderNo is filled on insert and is marked for a sequence number under
 * the alias WMS_INNER_FREEZE. The three name fields have no column and are carried only for
 * display, so they stay null unless a caller sets them.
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
import com.branovik.base.entity.AutoFillModelExtend;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 冻结单
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("WMS_INNER_FREEZE")
@ApiModel(value = "WmsInnerFreeze对象", description = "冻结单")
@SequenceNumber(alias = "WMS_INNER_FREEZE", fieldName = "orderNo")
public class WmsInnerFreeze extends AutoFillModelExtend<WmsInnerFreeze> {

    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates the key when the entity is inserted with a null id.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    /**
     * Filled on insert. The NOT_NULL update strategy leaves it out of an update while it is null,
     * so an update built from a partial object keeps the stored number.
     */
    @ApiModelProperty(value = "单据编号")
    @TableField(value = "ORDER_NO_", updateStrategy = FieldStrategy.NOT_NULL, fill = FieldFill.INSERT)
    @JsonProperty("orderNo")
    private String orderNo;

    @ApiModelProperty(value = "入库单id")
    @TableField("IN_ORDER_ID_")
    @JsonProperty("inOrderId")
    private String inOrderId;

    @ApiModelProperty(value = "冻结类型")
    @TableField("FREEZE_TYPE_")
    @JsonProperty("freezeType")
    private String freezeType;

    @ApiModelProperty(value = "冻结原因")
    @TableField("FREEZE_REASON_")
    @JsonProperty("freezeReason")
    private String freezeReason;

    @ApiModelProperty(value = "单据状态：0草稿，1已提交")
    @TableField("STATE_")
    @JsonProperty("state")
    private Integer state;

    @ApiModelProperty(value = "货主id")
    @TableField("OWNER_ID_")
    @JsonProperty("ownerId")
    private String ownerId;

    @ApiModelProperty(value = "项目id")
    @TableField("PROJECT_ID_")
    @JsonProperty("projectId")
    private String projectId;

    @ApiModelProperty(value = "仓库中心ID")
    @TableField("WHCENTER_ID_")
    @JsonProperty("whcenterId")
    private String whcenterId;

    /**
     * This is not a column (exist = false). MyBatis-Plus leaves it out of SQL, so it is null after
     * a plain select.
     */
    @ApiModelProperty(value = "项目名称")
    @TableField(exist = false)
    private String projectName;

    @ApiModelProperty(value = "货主名称")
    @TableField(exist = false)
    private String ownerName;

    @ApiModelProperty(value = "仓库名称")
    @TableField(exist = false)
    private String whcenterName;
}
