/*
 * Manager for quality orders that adds fetch-by-id and create-or-update to the base.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsQualityOrder;

public interface WmsQualityOrderManager extends BaseManager<WmsQualityOrder> {

    WmsQualityOrder getDetail(String id);

    void createOrUpdate(WmsQualityOrder entity);
}
