/*
 * Manager for thaw detail rows, shaped like the freeze-detail contract. It fetches and saves rows,
 * and saveList takes an isSubmit flag. It removes rows by one or many thaw ids, lists them by thaw
 * id, and submits them row by row.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsInnerThawDetail;
import com.branovik.inner.vo.WmsInnerThawDetailVO;

import java.util.List;

public interface WmsInnerThawDetailManager extends BaseManager<WmsInnerThawDetail> {

    WmsInnerThawDetail getDetail(String id);

    void createOrUpdate(WmsInnerThawDetail wmsInnerThawDetail);

    void saveList(String thawId, boolean isSubmit, List<WmsInnerThawDetailVO> detailList);

    void removeByThawId(String thawId);

    void removeByThawIds(List<String> thawIds);

    List<WmsInnerThawDetail> listByThawId(String thawId);

    void submit(WmsInnerThawDetail wmsInnerThawDetail);
}
