/*
 * Request body that pairs a list of stocktaking detail ids with one difference type, one modify
 * type and a remark, so a single choice covers the whole list. None of the fields is validated
 * here.
 */
package com.branovik.inner.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 盘点异常数据处理
 */
@Data
@ApiModel(value = "InventoryAnomalyDataHandleVO", description = "盘点异常数据处理")
public class InventoryAnomalyDataHandleVO implements Serializable {

    @ApiModelProperty("盘点明细id")
    private List<String> ids;

    @ApiModelProperty("差异类型（InventoryDiffTypeEnum：normal 正常损益，Anomaly 异常损益）")
    private String diffType;

    @ApiModelProperty("调整类型（InventoryModifyTypeEnum：keep 保留系统数量，adjust 按盘点结果调整）")
    private String modifyType;

    @ApiModelProperty("备注")
    private String remark;
}
