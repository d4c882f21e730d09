/*
 * Describes one stock change inside a larger request, optionally pointing at an existing stock by
 * id. Its four nullable quantities are read as targets or deltas according to a qtyMode held by
 * the enclosing DTO, not by this class. Each entry carries its own bizNo, remark and historyType.
 */
package com.branovik.inner.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 库存操作条目（单条库存的变更描述）。
 * <p>
 * 数量字段作为对应字段的目标值或增量，由 dto.qtyMode 决定；{@code bizNo} 在每条 item 上独立维护。
 */
@Accessors(chain = true)
@Data
@Schema(description = "\u5e93\u5b58\u64cd\u4f5c\u6761\u76ee\uff08\u5355\u6761\u5e93\u5b58\u7684\u53d8\u66f4\u63cf\u8ff0\uff09")
public class StockItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 操作既有库存时填入
     */
    @Schema(description = "\u65e2\u6709\u5e93\u5b58ID\uff08\u64cd\u4f5c\u65e2\u6709\u5e93\u5b58\u65f6\u586b\uff09")
    private String stockId;

    /**
     * Boxed Long, so it can be null as well as zero.
     */
    @Schema(description = "totalQty \u7684\u76ee\u6807\u503c\u6216\u589e\u91cf\uff08\u7531 dto.qtyMode \u51b3\u5b9a\uff09")
    private Long totalQty;

    /**
     * Follows the same target-or-delta rule as totalQty.
     */
    @Schema(description = "outLockQty \u7684\u76ee\u6807\u503c\u6216\u589e\u91cf")
    private Long outLockQty;

    @Schema(description = "frozenQty \u7684\u76ee\u6807\u503c\u6216\u589e\u91cf")
    private Long frozenQty;

    @Schema(description = "stocktakeQty \u7684\u76ee\u6807\u503c\u6216\u589e\u91cf")
    private Long stocktakeQty;

    @Schema(description = "\u6761\u76ee\u7ea7\u4e1a\u52a1\u5355\u53f7")
    private String bizNo;

    @Schema(description = "\u6761\u76ee\u7ea7\u5907\u6ce8")
    private String remark;

    /**
     * A plain String rather than an enum, so this class accepts any value without checking it.
     */
    @Schema(description = "\u6761\u76ee\u7ea7\u5386\u53f2\u7c7b\u578b\u8986\u76d6\uff08\u591a\u6570\u573a\u666f\u7531 Handler \u51b3\u5b9a\uff0c\u5c11\u6570\u5982 ADD_HISTORY \u900f\u4f20\uff09")
    private String historyType;

    /**
     * 快速构造：仅设 stockId
     */
    public static StockItem of(String stockId) {
        // Leaves every quantity, bizNo, remark and historyType null, and callers chain setters
        // afterwards, e.g. StockItem.of(id).setTotalQty(5L).
        return new StockItem().setStockId(stockId);
    }
}
