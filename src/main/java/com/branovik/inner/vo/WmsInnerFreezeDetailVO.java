/*
 * Holds one line of a stock freeze order: the stock-detail row to freeze (stockId), how much of it
 * to freeze (frozenQty), and goods, batch, location and container fields that describe that row.
 * Bean Validation checks stockId and frozenQty when the object is validated; the other fields
 * carry no constraints.
 */
package com.branovik.inner.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 在库冻结 -- 冻结单明细
 *
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WmsInnerFreezeDetailVO implements Serializable {

    @ApiModelProperty(value = "主键")
    private String id;

    @ApiModelProperty(value = "单据id")
    private String innerFreezeId;

    @ApiModelProperty(value = "货物id")
    private String goodsId;

    @ApiModelProperty(value = "货物编号")
    private String goodsCode;

    @ApiModelProperty(value = "货物名称")
    private String goodsName;

    @ApiModelProperty(value = "货物状态")
    private String goodsState;

    @ApiModelProperty(value = "货主批次号")
    private String ownerBatchNo;

    @ApiModelProperty(value = "所在库位编号")
    private String locationCode;

    @ApiModelProperty(value = "容器编号")
    private String lpnNo;

    /**
     * Worked example: a total stock of 100, with 20 locked for outbound, 10 already frozen and 5
     * locked for counting, leaves 65 that can be frozen.
     */
    @ApiModelProperty(value = "库存明细中可冻结数量=总库存-出库锁定数量-冻结数量-盘点锁定数量")
    private Long canFreezeQty;

    /**
     * Only presence is enforced here; nothing in this class compares it with canFreezeQty or
     * rejects zero or negative values.
     */
    @NotNull(message = "冻结数量不能为空")
    @ApiModelProperty("冻结数量")
    private Long frozenQty;

    /**
     * NotBlank rejects null, empty and whitespace-only ids.
     */
    @NotBlank(message = "库存明细id不能为空")
    @ApiModelProperty("库存明细表id")
    private String stockId;
}
