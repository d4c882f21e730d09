/*
 * Manager for the per-stock count lines of inventory orders. It deletes lines by ids or by
 * inventory id, queries discrepancies a page at a time, handles them, and lists lines for batch
 * completion.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.inner.model.WmsInventoryStock;
import com.branovik.inner.vo.InventoryAnomalyDataHandleVO;

import java.util.List;

public interface WmsInventoryStockManager extends BaseManager<WmsInventoryStock> {

    WmsInventoryStock getDetail(String id);

    void deleteByIds(List<String> ids);

    void removeByInventoryId(String inventoryId);

    /**
     * 盘点异常数据：盘点结果不是账实相符、且尚未处理的盘点明细
     */
    PageList<WmsInventoryStock> queryAbnormalPage(QueryFilter<WmsInventoryStock> queryFilter);

    /**
     * 处理盘点异常数据
     */
    CommonResult<String> handleAbnormalData(InventoryAnomalyDataHandleVO anomalyDataHandleVO);

    /**
     * 批量盘点完成时的盘点明细
     */
    List<WmsInventoryStock> queryByComplete(QueryFilter<WmsInventoryStock> queryFilter);
}
