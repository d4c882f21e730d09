/*
 * Manager for counting tasks. saveOrSubmit stores a task with an isSubmit flag and the
 * InventoryStatusEnum to apply. confirm, review and cancel act on id lists, cancelTaskByLpnNo acts
 * on one container, and noticeCompleteTask takes a finished WmsWcsTask. handleStock applies count
 * lines under an update-strategy code. WmsInventoryStockManagerImpl calls it with a null WCS task
 * and UPDATE_BY_SUBMIT when it adjusts abnormal lines.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.base.model.CommonResult;
import com.branovik.inner.enums.InventoryStatusEnum;
import com.branovik.inner.model.WmsInventoryStock;
import com.branovik.inner.model.WmsInventoryTask;
import com.branovik.wcs.model.WmsWcsTask;

import java.util.List;

public interface WmsInventoryTaskManager extends BaseManager<WmsInventoryTask> {

    WmsInventoryTask getDetail(String id);

    void createOrUpdate(WmsInventoryTask wmsInventoryTask);

    void saveOrSubmit(WmsInventoryTask wmsInventoryTask, boolean isSubmit, InventoryStatusEnum statusEnum);

    CommonResult<String> confirm(List<String> ids);

    CommonResult<String> review(List<String> ids);

    CommonResult<String> cancel(List<String> ids);

    CommonResult<String> cancelTaskByLpnNo(String lpnNo);

    void handleStock(List<WmsInventoryStock> inventoryStocks, WmsWcsTask wcsTask, String updateStrategy);

    void deleteByIds(List<String> ids);

    void removeByInventoryId(List<String> inventoryIds);

    void noticeCompleteTask(WmsWcsTask wcsTask);

    List<WmsInventoryTask> getListByInventoryId(String inventoryId);

    List<WmsInventoryTask> filterInventoryTask(List<WmsInventoryTask> inventoryTasks);
}
