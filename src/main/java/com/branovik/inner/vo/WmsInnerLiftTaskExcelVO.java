/*
 * Maps one row of the WMS_INNER_LIFT_TASK table to one spreadsheet row. Each field names its table
 * column with @TableField and its sheet column with @Excel, and every sheet column is 20 wide.
 * Lombok @Data generates the getters, setters, equals and hashCode.
 */
package com.branovik.inner.vo;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.branovik.base.annotation.I18nModelProperty;
import com.branovik.base.entity.AutoFillModelExtend;
import com.branovik.inner.enums.LiftTaskTypeEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * WmsInnerLiftTask对象
 *
 */
@Data
@TableName("WMS_INNER_LIFT_TASK")
@ApiModel(value = "WmsInnerLiftTask对象", description = "提升机任务")
@I18nModelProperty(value = "WmsInnerLiftTaskExcelVO", title = "提升机任务")
public class WmsInnerLiftTaskExcelVO extends AutoFillModelExtend<WmsInnerLiftTaskExcelVO> {
    private static final long serialVersionUID = 1L;
    @ApiModelProperty(value = "入口楼层")
    @TableField("FROM_FLOOR_")
    @Excel(name = "入口楼层",width = 20)
    private Integer fromFloor;
    @ApiModelProperty(value = "目标楼层")
    @TableField("TO_FLOOR_")
    @Excel(name = "目标楼层",width = 20)
    private Integer toFloor;
    @ApiModelProperty(value = "入口点位")
    @TableField("FROM_POINT_")
    @Excel(name = "入口点位",width = 20)
    private String fromPoint;
    @ApiModelProperty(value = "目标点位")
    @TableField("TO_POINT_")
    @Excel(name = "目标点位",width = 20)
    private String toPoint;
    /**
     * The format pattern is used when writing this LocalDateTime to a cell and when reading it
     * back, so imported cells must match it to the second.
     */
    @ApiModelProperty(value = "开始时间")
    @TableField("START_TIME_")
    @Excel(name = "开始时间",width = 20,format = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;
    @ApiModelProperty(value = "结束时间")
    @TableField("END_TIME_")
    @Excel(name = "结束时间",width = 20,format = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
    @ApiModelProperty(value = "容器编码")
    @TableField("LPN_NO_")
    @Excel(name = "容器编码",width = 20)
    private String lpnNo;
    /**
     * Each replace entry is label_value. On export, a stored 2 shows as 执行中, and on import that
     * label becomes 2 again. The list covers -1 and 0 to 3.
     */
    @ApiModelProperty(value = "任务状态：1新建，2执行中，3已完成")
    @TableField("STATE_")
    @Excel(name = "任务状态",width = 20,replace = {"新建_0", "已申请任务_1", "执行中_2", "已完成_3", "已取消_-1"})
    private Integer state;
    @ApiModelProperty(value = "wms任务号")
    @TableField("WMS_TASK_NO_")
    @Excel(name = "wms任务号",width = 20)
    private String wmsTaskNo;
    @ApiModelProperty(value = "提升机编码")
    @TableField("LIFT_CODE_")
    @Excel(name = "提升机编码",width = 20)
    private String liftCode;
    @ApiModelProperty(value = "提升机名称")
    @TableField("LIFT_NAME_")
    @Excel(name = "提升机名称",width = 20)
    private String liftName;
    /**
     * A new object starts as a human task because the field is set from LiftTaskTypeEnum.HUMAN at
     * construction. The replace entries map the stored codes HUMAN and AGV to their sheet labels.
     */
    @ApiModelProperty(value = "任务类型")
    @TableField("TASK_TYPE_")
    @Excel(name = "任务类型",width = 20,replace = {"人工任务_HUMAN", "AGV任务_AGV"})
    private String taskType = LiftTaskTypeEnum.HUMAN.getCode();
    @ApiModelProperty(value = "业务id")
    @TableField("BIZ_ID_")
    @Excel(name = "业务id",width = 20)
    private String bizId;
}
