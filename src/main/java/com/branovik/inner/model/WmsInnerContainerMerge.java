/*
 * MyBatis-Plus entity for WMS_INNER_CONTAINER_MERGE. Each row records one merge between a source
 * container and a target container, with each container's task code and the project id.
 * SequenceNumber, with alias containerMergeNumber, names mergeTaskCode as the field it numbers.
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
 * 容器合并
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("WMS_INNER_CONTAINER_MERGE")
@ApiModel(value = "WmsInnerContainerMerge对象", description = "容器合并")
@SequenceNumber(alias = "containerMergeNumber", fieldName = "mergeTaskCode")
public class WmsInnerContainerMerge extends AutoFillModelExtend<WmsInnerContainerMerge> {

    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates an id on insert when none is set.
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    @JsonProperty("id")
    private String id;

    /**
     * FieldFill.INSERT lets a MetaObjectHandler fill the code on insert. With NOT_NULL, an update
     * whose field is null leaves the column as it is, so an update never blanks the number.
     */
    @ApiModelProperty(value = "合并任务号")
    @TableField(value = "MERGE_TASK_CODE_", updateStrategy = FieldStrategy.NOT_NULL, fill = FieldFill.INSERT)
    private String mergeTaskCode;

    /**
     * Container codes are stored as codes, not ids, so the row needs no join to display them.
     */
    @ApiModelProperty(value = "源容器编码")
    @TableField("SOURCE_CONTAINER_CODE_")
    private String sourceContainerCode;

    @ApiModelProperty(value = "目标容器编码")
    @TableField("TARGET_CONTAINER_CODE_")
    private String targetContainerCode;

    @ApiModelProperty(value = "源容器入库任务号")
    @TableField("SOURCE_TASK_CODE_")
    private String sourceTaskCode;

    @ApiModelProperty(value = "目标容器入库任务号")
    @TableField("TARGET_TASK_CODE_")
    private String targetTaskCode;

    /**
     * Project id only; unlike other entities in this package, no project name is stored here.
     */
    @ApiModelProperty(value = "项目id")
    @TableField("PROJECT_ID_")
    private String projectId;
}
