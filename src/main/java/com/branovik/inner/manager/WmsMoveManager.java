/*
 * Manager for move orders. createOrUpdate takes an action string, and containerBatchDown takes
 * container numbers, a floor and a project id. WCS completion and cancellation arrive as a
 * WmsWcsTask. WmsMoveBatchManagerImpl reads moves by batch id and forwards completion here.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.base.model.CommonResult;
import com.branovik.inner.model.WmsMove;
import com.branovik.wcs.model.WmsWcsTask;

import java.util.List;

public interface WmsMoveManager extends BaseManager<WmsMove> {

    WmsMove getDetail(String id);

    void deleteByIds(List<String> ids);

    CommonResult<String> createOrUpdate(WmsMove wmsMove, String action);

    CommonResult<String> containerBatchDown(List<String> lpnNos, String floor, String projectId);

    void moveBatch(List<WmsMove> wmsMoves);

    void noticeCompleteTask(WmsWcsTask wcsTask);

    void cancelTask(WmsWcsTask wcsTask);

    List<WmsMove> queryByBatchId(String batchId);

    CommonResult<String> wcsMove(WmsMove move);

    void cancelMove(String id);

    void containerReturn(String id);
}
