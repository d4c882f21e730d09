/*
 * Manager for container-merge detail rows. It fetches and saves single rows, and saveList takes a
 * merge id together with separate source and target stock lists.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsInnerContMergeDetail;
import com.branovik.store.model.WmsStock;

import java.util.List;

public interface WmsInnerContMergeDetailManager extends BaseManager<WmsInnerContMergeDetail> {

    WmsInnerContMergeDetail getDetail(String id);

    void createOrUpdate(WmsInnerContMergeDetail wmsInnerContMergeDetail);

    void saveList(String mergeId, List<WmsStock> source, List<WmsStock> target);
}
