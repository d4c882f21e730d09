/*
 * Manager contract for adjustment orders that adds saveOrder, which takes an AdjustCreateVO, to
 * the inherited base operations.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsInnerAdjust;
import com.branovik.inner.vo.AdjustCreateVO;

public interface WmsInnerAdjustManager extends BaseManager<WmsInnerAdjust> {

    void saveOrder(AdjustCreateVO adjustCreateVO);
}
