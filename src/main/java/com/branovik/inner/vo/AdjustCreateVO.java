/*
 * Request body for creating a stock adjustment. It names the stock line to change, the quantity
 * that line should end at, and an order number. Bean Validation checks these when the endpoint
 * validates the body.
 */
package com.branovik.inner.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.PositiveOrZero;

import lombok.Data;

/**
 * 创建库存调整单
 */
@Data
@ApiModel(value = "AdjustCreateVO", description = "创建库存调整单")
public class AdjustCreateVO implements Serializable {

    @NotBlank(message = "库存明细id不能为空")
    @ApiModelProperty("库存明细id")
    private String stockId;

    /**
     * This is the absolute quantity after the adjustment, not a delta. Zero is allowed; null and
     * negative values are rejected.
     */
    @NotNull(message = "调整后数量不能为空")
    @PositiveOrZero(message = "调整后数量不能小于0")
    @ApiModelProperty("调整后数量")
    private Long targetQty;

    @NotBlank(message = "单号不能为空")
    @ApiModelProperty("单号")
    private String orderNo;

    @ApiModelProperty("货主批次号")
    private String ownerBatchNo;

    @ApiModelProperty("备注")
    private String remark;
}
