/* Stand-in for the stock service (it can't be had): WmsStockFeignClient in-process over the stock
 * rows of the stub data file (StubData). Rules, from the callers:
 * - A stock row's can-freeze quantity is totalQty - outLockQty - frozenQty - stocktakeQty.
 * - getDetail: a copy of the row; a missing row is a failed result.
 * - freeze(id, qty): qty must be above 0 and at most the can-freeze quantity; frozenQty rises by qty.
 *   Returns the can-freeze quantity the row had before, which the caller stores as canFreezeQty.
 * - thaw(id, qty): qty must be above 0 and at most frozenQty; frozenQty falls by qty. Returns the
 *   frozen quantity that stays.
 * - adjust: totalQty becomes targetQty (and ownerBatchNo when given); the target may not be below 0
 *   nor below what is locked or frozen (outLockQty + frozenQty + stocktakeQty). Returns totalQty before.
 * A missing row or a quantity the row can't take is refused with an IllegalArgumentException,
 * as the remote call would fail. */
package com.branovik.store.feignclient;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;
import com.branovik.base.model.CommonResult;
import com.branovik.store.model.WmsStock;
import com.branovik.store.vo.StockAdjustData;
import com.branovik.stub.StubData;

import org.springframework.stereotype.Service;

@Service
public class WmsStockFeignClientStub implements WmsStockFeignClient {

    private final StubData data;

    public WmsStockFeignClientStub(StubData data) {
        this.data = data;
    }

    private WmsStock find(String stockId) {
        return data.stocks().stream().filter(s -> s.getId().equals(stockId)).findFirst().orElse(null);
    }

    private WmsStock require(String stockId) {
        WmsStock stock = find(stockId);
        if (stock == null) {
            throw new IllegalArgumentException("stock not found: " + stockId);
        }
        return stock;
    }

    private static long canFreeze(WmsStock s) {
        return s.getTotalQty() - s.getOutLockQty() - s.getFrozenQty() - s.getStocktakeQty();
    }

    @Override
    public synchronized CommonResult<WmsStock> getDetail(String stockId) {
        WmsStock stock = find(stockId);
        return stock == null ? new CommonResult<>(false, "stock not found: " + stockId)
                : CommonResult.success(BeanUtil.copyProperties(stock, WmsStock.class));
    }

    @Override
    public synchronized Long freeze(String stockId, Long frozenQty) {
        WmsStock stock = require(stockId);
        long can = canFreeze(stock);
        if (frozenQty == null || frozenQty <= 0 || frozenQty > can) {
            throw new IllegalArgumentException("can't freeze " + frozenQty + " of stock " + stockId + ", can freeze " + can);
        }
        stock.setFrozenQty(stock.getFrozenQty() + frozenQty);
        return can;
    }

    @Override
    public synchronized Long thaw(String stockId, Long thawQty) {
        WmsStock stock = require(stockId);
        if (thawQty == null || thawQty <= 0 || thawQty > stock.getFrozenQty()) {
            throw new IllegalArgumentException("can't thaw " + thawQty + " of stock " + stockId + ", frozen " + stock.getFrozenQty());
        }
        stock.setFrozenQty(stock.getFrozenQty() - thawQty);
        return stock.getFrozenQty();
    }

    @Override
    public synchronized Long adjust(StockAdjustData adjustData) {
        WmsStock stock = require(adjustData.getStockId());
        long locked = stock.getOutLockQty() + stock.getFrozenQty() + stock.getStocktakeQty();
        Long target = adjustData.getTargetQty();
        if (target == null || target < 0 || target < locked) {
            throw new IllegalArgumentException("can't adjust stock " + stock.getId() + " to " + target + ", locked " + locked);
        }
        Long before = stock.getTotalQty();
        stock.setTotalQty(target);
        if (StrUtil.isNotBlank(adjustData.getOwnerBatchNo())) {
            stock.setOwnerBatchNo(adjustData.getOwnerBatchNo());
        }
        return before;
    }
}
