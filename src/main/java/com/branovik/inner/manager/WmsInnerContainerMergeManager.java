/*
 * Manager for container-merge orders that offers fetch and create-or-update by entity, plus merge,
 * which is driven by a ContainerMergeVO.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsInnerContainerMerge;
import com.branovik.inner.vo.ContainerMergeVO;

public interface WmsInnerContainerMergeManager extends BaseManager<WmsInnerContainerMerge> {

    WmsInnerContainerMerge getDetail(String id);

    void createOrUpdate(WmsInnerContainerMerge wmsInnerContainerMerge);

    void merge(ContainerMergeVO mergeVO);
}
