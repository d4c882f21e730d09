/*
 * Manager for thaw orders. It returns detail as an entity or a VO, and saveOrder takes an isSubmit
 * flag and returns the saved order. Removal and bulk thaw both take lists of order ids.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsInnerThaw;
import com.branovik.inner.vo.WmsInnerThawVO;

import java.util.List;

public interface WmsInnerThawManager extends BaseManager<WmsInnerThaw> {

    WmsInnerThaw getDetail(String id);

    void createOrUpdate(WmsInnerThaw wmsInnerThaw);

    WmsInnerThawVO getDetailById(String id);

    WmsInnerThaw saveOrder(WmsInnerThawVO thawVO, boolean isSubmit);

    void removeByOrderIds(List<String> ids);

    void batchThaw(List<String> ids);
}
