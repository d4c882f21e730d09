/*
 * One line of a thaw order: the stock line, its goods and place, the quantity currently frozen and
 * the quantity to thaw. Lombok gives it a builder as well as no-arg and all-args constructors.
 * Only thawQty and stockId carry validation.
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

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WmsInnerThawDetailVO implements Serializable {

    @ApiModelProperty(value = "主键")
    private String id;

    @ApiModelProperty(value = "单据id")
    private String innerThawId;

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
     * Informational only; nothing in this class checks thawQty against it.
     */
    @ApiModelProperty(value = "冻结数量")
    private Long frozenQty;

    /**
     * As far as these annotations go, zero or negative values pass; only null is rejected.
     */
    @NotNull(message = "解冻数量不能为空")
    @ApiModelProperty("解冻数量")
    private Long thawQty;

    @NotBlank(message = "库存明细id不能为空")
    @ApiModelProperty("库存明细表id")
    private String stockId;
}
