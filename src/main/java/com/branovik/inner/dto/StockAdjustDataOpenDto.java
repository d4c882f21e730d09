/*
 * Carries one stock adjustment as a serializable Jackson bean: the stock key, a target quantity,
 * and an optional remark, owner batch number and business number. Lombok generates accessors and
 * setters that return this for chaining, and unknown JSON properties are ignored.
 */
package com.branovik.inner.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 库存单笔调整项：指定 stockId + 目标值 + 可选业务扩展
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Accessors(chain = true)
@Data
public class StockAdjustDataOpenDto implements Serializable {
    /**
     * A fixed serial version stops the JVM from deriving one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /** 库存主键 */
    private String stockId;

    /** 目标值 */
    private Long targetQty;

    /** 业务备注 */
    private String remark;

    /** 货主批次号 */
    @Schema(description = "\u8d27\u4e3b\u6279\u6b21\u53f7")
    private String ownerBatchNo;

    /** 业务单号（用于幂等，归零操作必填） */
    @Schema(description = "\u4e1a\u52a1\u5355\u53f7\uff08\u7528\u4e8e\u5e42\u7b49\uff0c\u5f52\u96f6\u64cd\u4f5c\u5fc5\u586b\uff09")
    private String bizNo;
}
