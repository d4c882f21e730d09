/* Stand-in for the stock service's adjustment request (the stock service can't be had). */
package com.branovik.store.vo;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class StockAdjustData implements Serializable {

    private String stockId;
    private Long targetQty;
    private String ownerBatchNo;
    private String remark;
}
