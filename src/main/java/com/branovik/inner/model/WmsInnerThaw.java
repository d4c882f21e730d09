/*
 * Maps one thaw order row of WMS_INNER_THAW for MyBatis-Plus, carrying owner, project, reason and
 * state, and fixes each JSON field name with @JsonProperty. Only fields with @TableId or a
 * column-naming @TableField are persisted. projectName, ownerName and whcenterName are marked
 * exist = false, so they are never selected or written and only carry display values. whcenterId
 * is selected but never inserted or updated.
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

@Data
@EqualsAndHashCode(callSuper = false)
@TableName("WMS_INNER_THAW")
@ApiModel(value = "WmsInnerThaw对象", description = "解冻单")
@SequenceNumber(alias = "WMS_INNER_THAW", fieldName = "orderNo")
public class WmsInnerThaw extends AutoFillModelExtend<WmsInnerThaw> {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    /**
     * 货主id
     */
    @ApiModelProperty(value = "货主id")
    @TableField("OWNER_ID_")
    @JsonProperty("ownerId")
    private String ownerId;

    /**
     * 项目id
     */
    @ApiModelProperty(value = "项目id")
    @TableField("PROJECT_ID_")
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 单据编号
     */
    @ApiModelProperty(value = "单据编号")
    @TableField(value = "ORDER_NO_", updateStrategy = FieldStrategy.NOT_NULL, fill = FieldFill.INSERT)
    @JsonProperty("orderNo")
    private String orderNo;

    /**
     * 仓库中心ID，关联WMS_WHCENTER表的ID_
     */
    @ApiModelProperty(value = "仓库中心ID，关联WMS_WHCENTER表的ID_")
    @TableField(value = "WHCENTER_ID_", updateStrategy = FieldStrategy.NEVER, insertStrategy = FieldStrategy.NEVER, select = true)
    @JsonProperty("whcenterId")
    private String whcenterId;

    /**
     * 原因
     */
    @ApiModelProperty(value = "原因")
    @TableField("REASON_")
    @JsonProperty("reason")
    private String reason;

    /**
     * 单据状态：0草稿，1已提交
     */
    @ApiModelProperty(value = "单据状态：0草稿，1已提交")
    @TableField("STATE_")
    @JsonProperty("state")
    private Integer state;

    @TableField(updateStrategy = FieldStrategy.NOT_NULL, value = "CREATOR_NAME_", fill = FieldFill.INSERT)
    private String creatorName;



    /**
     * 项目名称
     */
    @ApiModelProperty(value = "项目名称")
    @TableField(exist = false)
    private String projectName;

    /**
     * 货主名称
     */
    @ApiModelProperty(value = "货主名称")
    @TableField(exist = false)
    private String ownerName;

    /**
     * 仓库名称
     */
    @ApiModelProperty(value = "仓库名称")
    @TableField(exist = false)
    private String whcenterName;
}
