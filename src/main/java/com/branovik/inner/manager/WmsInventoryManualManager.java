/*
 * Manager for manual inventory records. It fetches and saves single rows, and saveBatch takes a
 * SaveInventoryManualVO holding the batch.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsInventoryManual;
import com.branovik.inner.vo.SaveInventoryManualVO;

public interface WmsInventoryManualManager extends BaseManager<WmsInventoryManual> {

    WmsInventoryManual getDetail(String id);

    void createOrUpdate(WmsInventoryManual wmsInventoryManual);

    void saveBatch(SaveInventoryManualVO inventoryManualVO);
}
