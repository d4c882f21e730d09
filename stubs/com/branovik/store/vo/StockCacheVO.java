/* Stand-in for the store service's move-to-cache request (the store service can't be had). */
package com.branovik.store.vo;

import com.branovik.store.constant.WmsStockHistoryTypeDict;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class StockCacheVO implements Serializable {
    private String lpnNo;
    private String locationAttributes;
    private String wmsTaskCode;
    private String bizNo;
    private WmsStockHistoryTypeDict wmsStockHistoryTypeDict;
}
