/*
 * Holds the context for a stock operation: container number, location attributes, WMS task code,
 * business number and the stock history type.
 */
package com.branovik.inner.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.branovik.base.enums.stock.WmsStockHistoryTypeDict;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * Ignoring unknown properties lets payloads that carry extra fields still bind, and the Lombok
 * setters return this so calls can be chained.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@Accessors(chain = true)
public class StockCacheOpenDto implements Serializable {
    /**
     * The explicit serial version keeps it independent of field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 容器编号
     */
    @Schema(description = "\u5bb9\u5668\u7f16\u53f7")
    private String lpnNo;

    /**
     * 库位属性
     */
    private String locationAttributes;

    /**
     * wms任务编码
     */
    @Schema(description = "wms\u4efb\u52a1\u7f16\u7801")
    private String wmsTaskCode;

    /**
     * 业务单号
     */
    @Schema(description = "\u4e1a\u52a1\u5355\u53f7")
    private String bizNo;

    /**
     * 库存操作类型
     */
    @Schema(description = "\u5e93\u5b58\u64cd\u4f5c\u7c7b\u578b")
    private WmsStockHistoryTypeDict wmsStockHistoryTypeDict;
}
