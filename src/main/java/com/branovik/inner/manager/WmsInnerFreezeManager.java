/*
 * Manager for freeze orders. Detail fetches return either the entity or a VO, and saveOrder takes
 * a VO with an isSubmit flag and returns the saved order. Bulk removal and bulk freeze work on id
 * lists, and creation and lookup tied to an inbound order use a WmsStock or an inOrderId.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsInnerFreeze;
import com.branovik.inner.vo.WmsInnerFreezeVO;
import com.branovik.store.model.WmsStock;

import java.util.List;

public interface WmsInnerFreezeManager extends BaseManager<WmsInnerFreeze> {

    WmsInnerFreeze getDetail(String id);

    void createOrUpdate(WmsInnerFreeze wmsInnerFreeze);

    void insertInnerFreezeDetail(WmsStock wmsStock);

    WmsInnerFreeze createFromInOrder(WmsStock wmsStock);

    WmsInnerFreeze getByInOrderId(String inOrderId);

    WmsInnerFreezeVO getDetailById(String id);

    WmsInnerFreeze saveOrder(WmsInnerFreezeVO freezeVO, boolean isSubmit);

    void removeByOrderIds(List<String> ids);

    void batchFreeze(List<String> ids);
}
