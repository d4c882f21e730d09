/*
 * Manager for move detail rows. It fetches and saves single rows, and lists or removes the details
 * under one move id.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsMoveDetail;

import java.util.List;

public interface WmsMoveDetailManager extends BaseManager<WmsMoveDetail> {

    WmsMoveDetail getDetail(String id);

    void createOrUpdate(WmsMoveDetail wmsMoveDetail);

    void removeByMoveId(String moveId);

    List<WmsMoveDetail> getByMoveId(String moveId);
}
