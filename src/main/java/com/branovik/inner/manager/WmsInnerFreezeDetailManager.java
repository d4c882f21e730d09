/*
 * Manager for freeze detail rows. It lists details by parent freeze id and deletes them by one
 * parent id or a list of them. saveList writes a parent's details and takes an isSubmit flag.
 * insertDetail takes a freeze order and a stock row, and submit acts on one detail.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsInnerFreeze;
import com.branovik.inner.model.WmsInnerFreezeDetail;
import com.branovik.inner.vo.WmsInnerFreezeDetailVO;
import com.branovik.store.model.WmsStock;

import java.util.List;

public interface WmsInnerFreezeDetailManager extends BaseManager<WmsInnerFreezeDetail> {

    WmsInnerFreezeDetail getDetail(String id);

    void createOrUpdate(WmsInnerFreezeDetail wmsInnerFreezeDetail);

    void insertDetail(WmsInnerFreeze wmsInnerFreeze, WmsStock wmsStock);

    List<WmsInnerFreezeDetail> listByFreezeId(String id);

    void removeByFreezeId(String freezeId);

    void saveList(String freezeId, boolean isSubmit, List<WmsInnerFreezeDetailVO> detailList);

    void removeByFreezeIds(List<String> freezeIds);

    void submit(WmsInnerFreezeDetail wmsInnerFreezeDetail);
}
