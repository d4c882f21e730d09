/*
 * Manager for batch move orders. It fetches and saves orders and receives the completion hook for
 * a finished WmsWcsTask.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsMoveBatch;
import com.branovik.wcs.model.WmsWcsTask;

public interface WmsMoveBatchManager extends BaseManager<WmsMoveBatch> {

    WmsMoveBatch getDetail(String id);

    void createOrUpdate(WmsMoveBatch wmsMoveBatch);

    void noticeCompleteTask(WmsWcsTask wcsTask);
}
