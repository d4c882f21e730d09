/*
 * Request body that names the source and target containers of a merge by code. It carries no
 * validation, so either code may arrive null or blank.
 */
package com.branovik.inner.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 容器合并
 */
@Data
@ApiModel(value = "ContainerMergeVO", description = "容器合并")
public class ContainerMergeVO implements Serializable {

    @ApiModelProperty("源容器编码")
    private String sourceContainerCode;

    @ApiModelProperty("目标容器编码")
    private String targetContainerCode;
}
