/* Stand-in for the stock service's model of a stock row (the stock service can't be had). */
package com.branovik.store.model;

import com.branovik.store.constant.WmsStockHistoryTypeDict;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class WmsStock implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String inOrderId;
    private String goodsId;
    private String goodsCode;
    private String goodsName;
    private String goodsState;
    private String ownerBatchNo;
    private String regionId;
    private String locationId;
    private String locationCode;
    private String locationName;
    private String lpnNo;
    private String boxNo;
    private String measure;
    private Long initQty = 0L;
    private Long totalQty = 0L;
    private Long outLockQty = 0L;
    private Long frozenQty = 0L;
    private Long stocktakeQty = 0L;
    private BigDecimal originalQty;
    private String ownerId;
    private String projectId;
    private String whcenterId;
    private String ownerName;
    private String projectName;
    private String whcenterName;
    private String createBy;
    private String creatorName;
    private LocalDateTime createTime;
    private String wmsTaskCode;
    private WmsStockHistoryTypeDict wmsStockHistoryTypeDict;
}
