/*
 * Manager for inventory count orders across their lifecycle. It saves or submits the sheet and
 * creates an order from a location code. It completes, cancels and confirms the initial count,
 * starts a replay, and completes, cancels and confirms the replay. The batch complete, cancel and
 * confirm calls take id lists. The lifecycle steps return a CommonResult. The helpers check the
 * goods strategy for a form and project, give a project's StockTakeUpdateStrategyEnum, and review
 * the orders behind a list of counting tasks.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.base.model.CommonResult;
import com.branovik.inner.model.WmsInventory;
import com.branovik.inner.model.WmsInventoryTask;
import com.branovik.store.enums.StockTakeUpdateStrategyEnum;

import java.util.List;

public interface WmsInventoryManager extends BaseManager<WmsInventory> {

    WmsInventory getDetail(String id);

    void createOrUpdate(WmsInventory wmsInventory);

    void deleteByIds(List<String> ids);

    CommonResult<String> saveSheet(WmsInventory wmsInventory, boolean submit);

    boolean checkIsGoodsStrategy(String form, String projectId);

    StockTakeUpdateStrategyEnum getStockTakeUpdateStrategy(String projectId);

    CommonResult<String> createByLocationCode(String locationCode);

    CommonResult<String> pcSaveInventory(WmsInventory wmsInventory);

    CommonResult<String> pcInitialComplete(WmsInventory wmsInventory);

    CommonResult<String> pcInitialCancel(String id);

    CommonResult<String> pcInitialConfirmed(String id);

    CommonResult<String> replay(String id);

    CommonResult<String> pcReplayComplete(WmsInventory wmsInventory);

    CommonResult<String> pcReplayCancel(String id);

    CommonResult<String> pcReplayConfirmed(String id);

    CommonResult<String> completeBatch(List<String> ids);

    CommonResult<String> cancelBatch(List<String> ids);

    CommonResult<String> confirmedBatch(List<String> ids);

    void reviewByTask(List<WmsInventoryTask> tasks);
}
