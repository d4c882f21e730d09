/*
 * Manager for quality order detail rows that adds fetch-by-id and create-or-update.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsQualityOrderDetail;

public interface WmsQualityOrderDetailManager extends BaseManager<WmsQualityOrderDetail> {

    WmsQualityOrderDetail getDetail(String id);

    void createOrUpdate(WmsQualityOrderDetail entity);
}
