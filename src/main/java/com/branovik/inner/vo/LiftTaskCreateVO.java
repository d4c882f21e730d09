/*
 * Request body describing a lift task for one container, from an entry floor to a target floor.
 * The floors are plain integers with no range check here, and taskType is a string rather than an
 * enum.
 */
package com.branovik.inner.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 创建换层任务
 */
@Data
@ApiModel(value = "LiftTaskCreateVO", description = "创建换层任务")
public class LiftTaskCreateVO implements Serializable {

    @ApiModelProperty("容器编码")
    private String lpnNo;

    @ApiModelProperty("入口楼层")
    private Integer fromFloor;

    @ApiModelProperty("目标楼层")
    private Integer toFloor;

    @ApiModelProperty("任务类型（LiftTaskTypeEnum：HUMAN 人工，AGV）")
    private String taskType;

    @ApiModelProperty("业务id")
    private String bizId;
}
