/*
 * Manager for quality tasks that adds fetch-by-id and create-or-update to the base.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsQualityTask;

public interface WmsQualityTaskManager extends BaseManager<WmsQualityTask> {

    WmsQualityTask getDetail(String id);

    void createOrUpdate(WmsQualityTask entity);
}
