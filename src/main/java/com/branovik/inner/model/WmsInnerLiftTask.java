/*
 * Maps one row of WMS_INNER_LIFT_TASK, a lift task that moves a container identified by lpnNo from
 * one floor and point to another, through MyBatis-Plus annotations. Lombok generates the
 * accessors, and Swagger describes the fields for the API. Each column name comes from its
 * @TableId or @TableField string, so a renamed Java field still maps, but an edited string must
 * match the table. whcenterId is read on select but never written by MyBatis-Plus inserts or
 * updates, so setting it on the object does not persist it.
 */
package com.branovik.inner.model;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.branovik.base.entity.AutoFillModelExtend;
import com.branovik.inner.enums.LiftTaskTypeEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDateTime;

/**
 * equals and hashCode cover only the fields declared here, not those inherited from
 * AutoFillModelExtend. Under ASSIGN_ID, MyBatis-Plus generates the id at insert when none is set.
 * taskType starts as the code of LiftTaskTypeEnum.HUMAN, so a task built without setting it is
 * stored with that type.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("WMS_INNER_LIFT_TASK")
@ApiModel(value="WmsInnerLiftTask对象", description="提升机任务")
public class WmsInnerLiftTask extends AutoFillModelExtend<WmsInnerLiftTask> {

    /**
     * Kept at 1 so that serialized instances stay readable; changing it breaks deserialization of
     * objects serialized earlier.
     */
    private static final long serialVersionUID=1L;

    /**
     * 主键
     */
    @ApiModelProperty(value = "主键")
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
    private String id;

    /**
     * 仓库id
     */
    @ApiModelProperty(value = "仓库id")
    @TableField(value = "WHCENTER_ID_", updateStrategy = FieldStrategy.NEVER, insertStrategy = FieldStrategy.NEVER, select = true)
    private String whcenterId;

    /**
     * 入口楼层
     */
    @ApiModelProperty(value = "入口楼层")
    @TableField("FROM_FLOOR_")
    private Integer fromFloor;

    /**
     * 目标楼层
     */
    @ApiModelProperty(value = "目标楼层")
    @TableField("TO_FLOOR_")
    private Integer toFloor;

    /**
     * 入口点位
     */
    @ApiModelProperty(value = "入口点位")
    @TableField("FROM_POINT_")
    private String fromPoint;

    /**
     * 目标点位
     */
    @ApiModelProperty(value = "目标点位")
    @TableField("TO_POINT_")
    private String toPoint;

    /**
     * 开始时间
     */
    @ApiModelProperty(value = "开始时间")
    @TableField("START_TIME_")
    private LocalDateTime startTime;

    /**
     * 结束时间
     */
    @ApiModelProperty(value = "结束时间")
    @TableField("END_TIME_")
    private LocalDateTime endTime;

    /**
     * 容器编码
     */
    @ApiModelProperty(value = "容器编码")
    @TableField("LPN_NO_")
    private String lpnNo;

    /**
     * 任务状态：1新建，2执行中，3已完成
     */
    @ApiModelProperty(value = "任务状态：1新建，2执行中，3已完成")
    @TableField("STATE_")
    private Integer state;

    /**
     * wms任务号
     */
    @ApiModelProperty(value = "wms任务号")
    @TableField("WMS_TASK_NO_")
    private String wmsTaskNo;

    /**
     * 提升机编码
     */
    @ApiModelProperty(value = "提升机编码")
    @TableField("LIFT_CODE_")
    private String liftCode;

    /**
     * 提升机名称
     */
    @ApiModelProperty(value = "提升机名称")
    @TableField("LIFT_NAME_")
    private String liftName;

    /**
     * 任务类型
     */
    @ApiModelProperty(value = "任务类型")
    @TableField("TASK_TYPE_")
    private String taskType = LiftTaskTypeEnum.HUMAN.getCode();

    /**
     * 业务id
     */
    @ApiModelProperty(value = "业务id")
    @TableField("BIZ_ID_")
    private String bizId;
}
