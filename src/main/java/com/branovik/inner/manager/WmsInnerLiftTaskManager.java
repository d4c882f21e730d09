/*
 * Manager for lift tasks. applyInTask and createTask return a CommonResult, and the start and
 * completion notices take a WmsWcsTask. Tasks are looked up by lpnNo or wmsTaskNo and cancelled by
 * wmsTaskNo.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.base.model.CommonResult;
import com.branovik.inner.model.WmsInnerLiftTask;
import com.branovik.inner.vo.LiftTaskCreateVO;
import com.branovik.wcs.model.WmsWcsTask;

public interface WmsInnerLiftTaskManager extends BaseManager<WmsInnerLiftTask> {

    CommonResult<String> applyInTask(WmsWcsTask wmsWcsTask);

    void noticeTaskStarting(WmsWcsTask wmsWcsTask);

    WmsInnerLiftTask getUnfinished(String lpnNo);

    WmsInnerLiftTask getByWmsTaskNo(String wmsTaskNo);

    void noticeCompleteTask(WmsWcsTask wmsWcsTask);

    void cancelTask(String wmsTaskNo);

    CommonResult<String> createTask(LiftTaskCreateVO createVO);
}
