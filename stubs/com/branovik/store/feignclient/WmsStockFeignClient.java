/* Stand-in for the stock service's client interface (the stock service can't be had): the members
 * the inner service calls. WmsStockFeignClientStub implements it in-process. */
package com.branovik.store.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.store.model.WmsStock;
import com.branovik.store.vo.StockAdjustData;

public interface WmsStockFeignClient {

    CommonResult<WmsStock> getDetail(String stockId);

    Long freeze(String stockId, Long frozenQty);

    Long thaw(String stockId, Long thawQty);

    Long adjust(StockAdjustData stockAdjustData);
}
