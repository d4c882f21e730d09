/* Stand-in for the stock service's client interface (the stock service can't be had): the members
 * the inner service calls. WmsStockFeignClientStub implements it in-process. */
package com.branovik.store.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.store.model.WmsStock;
import com.branovik.store.vo.StockAdjustData;
import com.branovik.store.vo.StockCacheVO;
import com.branovik.store.vo.StocktakeVO;
import com.branovik.wcs.model.WmsWcsTask;

import java.util.List;

public interface WmsStockFeignClient {

    CommonResult<WmsStock> getDetail(String stockId);

    Long freeze(String stockId, Long frozenQty);

    Long thaw(String stockId, Long thawQty);

    Long adjust(StockAdjustData stockAdjustData);

    CommonResult<List<WmsStock>> queryUseStockByLpnNo(String containerCodes);

    CommonResult<List<WmsStock>> queryUseStockByLocationCode(String locationCode);

    CommonResult<List<WmsStock>> queryStockByIds(List<String> stockIds);

    CommonResult<String> checkMoveStockByLocation(String whcenterId, String projectId, String locationCodes, String moveStockIds);

    CommonResult<String> moveLockStockByLocation(String type, String whcenterId, String projectId, String locationCodes, String historyType, String businessType, String bizNo);

    CommonResult<String> moveLockStockByLpnNo(String type, String whcenterId, String projectId, String lpnNo, String historyType, String businessType, String bizNo);

    CommonResult<String> createWmsStockBatch(List<WmsStock> stocks);

    CommonResult<String> updateOutMoveStockQtyBatch(List<WmsStock> stocks);

    CommonResult<String> moveStock2Cache(StockCacheVO stockCacheVO);

    CommonResult<String> updateStockLocation(WmsWcsTask wcsTask);

    CommonResult<List<WmsStock>> queryStockByLocationCodes(List<String> locationCodes);

    CommonResult<List<WmsStock>> queryStockByLpnNos(List<String> lpnNos);

    CommonResult<List<WmsStock>> queryCurrentProjectByBoxNo(String boxNos);

    CommonResult<List<WmsStock>> getStockTakeLockByLpnNos(List<String> lpnNos);

    CommonResult<String> inventoryLockStockByIds(List<String> stockIds, String type, String whcenterId, String historyType, String businessType, String bizNo);

    CommonResult<String> inventoryLockStockByLocation(String type, String whcenterId, String locationCode, String historyType, String businessType, String bizNo);

    CommonResult<String> inventoryLockStockByLpnNo(String type, String whcenterId, String lpnNo, String historyType, String businessType, String bizNo);

    CommonResult<String> stockTake(List<StocktakeVO> stocktakeVOs);

    CommonResult<List<WmsStock>> queryCurrentProjectByLpnNo(String containerCode);

    CommonResult<String> merge(String sourceContainerCode, String targetContainerCode, String bizNo);
}
