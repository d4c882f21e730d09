/*
 * Turns several kinds of stock request into StockOperateDto, the body type of the stock client's
 * operate calls. Each method starts from StockOperateDto.of with a fixed operate type string. It
 * then fills in a quantity mode, a business number, and either StockItem rows or an extensions map
 * keyed by the constants below. The bean holds no mutable state, so calls are independent. A
 * missing business number is built from a prefix plus the current epoch milliseconds.
 */
package com.branovik.inner.feignclient;

import com.branovik.inner.dto.StockAdjustDataOpenDto;
import com.branovik.inner.dto.StockCacheOpenDto;
import com.branovik.inner.dto.StockItem;
import com.branovik.inner.dto.StockOperateDto;
import com.branovik.inner.dto.UpdateStockLocationOpenDto;
import com.branovik.inner.dto.WmsStockInfoOpenDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * 将各类库存操作请求组装为统一的 StockOperateDto
 */
@Component("innerStockOperateAssembler")
public class StockOperateAssembler {

    /**
     * Keys for the extensions map; renaming one changes the field name under which the value
     * travels in the request.
     */
    private static final String KEY_TARGET_LOCATION_CODE = "targetLocationCode";
    private static final String KEY_TARGET_LOCATION_ID = "targetLocationId";
    private static final String KEY_TARGET_REGION_ID = "targetRegionId";
    private static final String KEY_SOURCE_CONTAINER_CODE = "sourceContainerCode";
    private static final String KEY_TARGET_CONTAINER_CODE = "targetContainerCode";
    private static final String KEY_LOCK_DIMENSION = "lockDimension";
    private static final String KEY_LOCK_DIM_VALUES = "lockDimValues";
    private static final String KEY_LOCK_ACTION = "lockAction";
    private static final String KEY_WMS_TASK_CODE = "wmsTaskCode";
    private static final String KEY_BIZ_NO = "bizNo";

    /**
     * Maps an adjustment to one item whose totalQty is the wanted final quantity, hence TARGET
     * mode rather than the DELTA used by freeze and thaw.
     */
    public StockOperateDto fromAdjust(StockAdjustDataOpenDto dto) {
        StockItem item = new StockItem()
                .setStockId(dto.getStockId())
                .setTotalQty(dto.getTargetQty())
                .setRemark(dto.getRemark());

        // The item has no field for the owner batch number, so it is appended to the remark. A
        // null remark is first made empty, so remark "fix" with batch B1 gives "fix
        // [ownerBatchNo=B1]" and no remark gives " [ownerBatchNo=B1]".
        if (dto.getOwnerBatchNo() != null) {
            if (item.getRemark() == null) item.setRemark("");
            item.setRemark(item.getRemark() + " [ownerBatchNo=" + dto.getOwnerBatchNo() + "]");
        }

        String bizNo = dto.getBizNo();
        // A null or whitespace-only business number is replaced; for example, stock S9 gives
        // "ADJUST_S9_" followed by the current milliseconds.
        if (bizNo == null || bizNo.isBlank()) {
            bizNo = "ADJUST_" + dto.getStockId() + "_" + System.currentTimeMillis();
        }

        return StockOperateDto.of("ADJUST")
                .setQtyMode("TARGET")
                .setBizNo(bizNo)
                .setItems(List.of(item));
    }

    /**
     * Freeze and thaw build the same shape, with the quantity in frozenQty under DELTA mode, so
     * only the operate type (INNER_FREEZE or THAW) tells them apart. Neither sets a business
     * number.
     */
    public StockOperateDto fromFreeze(String id, Long frozenQty) {
        StockItem item = new StockItem().setStockId(id).setFrozenQty(frozenQty);
        return StockOperateDto.of("INNER_FREEZE")
                .setQtyMode("DELTA")
                .setItems(List.of(item));
    }

    public StockOperateDto fromThaw(String id, Long thawQty) {
        StockItem item = new StockItem().setStockId(id).setFrozenQty(thawQty);
        return StockOperateDto.of("THAW")
                .setQtyMode("DELTA")
                .setItems(List.of(item));
    }

    /**
     * Sends the given stock ids as one MOVE_LOCK request. Each id becomes a bare item, and the
     * extensions repeat the id list with dimension "IDS" and the lock action taken from type. A
     * null id list throws when streamed; an empty one yields no items.
     */
    public StockOperateDto fromMoveLock(String type, List<String> stockIds,
                                          String historyType,
                                          String businessType, String bizNo) {
        List<StockItem> items = stockIds.stream()
                .map(StockItem::of)
                .collect(Collectors.toList());

        Map<String, Object> extensions = new HashMap<>();
        extensions.put(KEY_LOCK_ACTION, type);
        extensions.put(KEY_LOCK_DIMENSION, "IDS");
        extensions.put(KEY_LOCK_DIM_VALUES, stockIds);

        StockOperateDto dto =  StockOperateDto.of("MOVE_LOCK")
                .setLockMode("NONE")
                .setQtyMode("TARGET")
                .setItems(items)
                .setBusinessType(businessType)
                .setBizNo(bizNo)
                .setExtensions(extensions);

        // The history type is written onto every item after assembly; a null history type leaves
        // the items untouched.
        if (historyType != null && !items.isEmpty()) {
            items.forEach(item -> item.setHistoryType(historyType));
        }
        return dto;
    }

    /**
     * The single item has no stock id, only the business number and, when given, the history type
     * code. lpnNo and locationAttributes are added only when non-null.
     */
    public StockOperateDto fromMove2Cache(StockCacheOpenDto dto) {
        StockItem item = new StockItem().setBizNo(dto.getBizNo());
        if (dto.getWmsStockHistoryTypeDict() != null) {
            item.setHistoryType(dto.getWmsStockHistoryTypeDict().getCode());
        }

        Map<String, Object> extensions = new HashMap<>();
        if (dto.getLpnNo() != null) extensions.put("lpnNo", dto.getLpnNo());
        if (dto.getLocationAttributes() != null) extensions.put("locationAttributes", dto.getLocationAttributes());

        return StockOperateDto.of("MOVE_TO_CACHE")
                .setWmsTaskCode(dto.getWmsTaskCode())
                .setBizNo(dto.getBizNo())
                .setItems(List.of(item))
                .setExtensions(extensions);
    }

    /**
     * Creates one item per input stock, carrying id, total, out-lock and frozen quantities as
     * target values. An empty list yields a request with no items.
     */
    public StockOperateDto fromUpdateOutMoveQtyBatch(List<WmsStockInfoOpenDto> dtoList) {
        List<StockItem> items = dtoList.stream()
                .map(stock -> new StockItem()
                        .setStockId(stock.getId())
                        .setTotalQty(stock.getTotalQty())
                        .setOutLockQty(stock.getOutLockQty())
                        .setFrozenQty(stock.getFrozenQty())
                )
                .collect(Collectors.toList());

        return StockOperateDto.of("UPDATE_OUT_MOVE_QTY_BATCH")
                .setQtyMode("TARGET")
                .setBizNo("UPDATE_OUT_MOVE_QTY_BATCH_" + System.currentTimeMillis())
                .setItems(items);
    }

    /**
     * Carries no items. The container number and the put location, the latter under
     * targetLocationCode, go in extensions, and each is left out when null.
     */
    public StockOperateDto fromUpdateLocation(UpdateStockLocationOpenDto dto) {
        Map<String, Object> extensions = new HashMap<>();
        if (dto.getContainerNo() != null) extensions.put("containerNo", dto.getContainerNo());
        if (dto.getPutLocationNo() != null) extensions.put(KEY_TARGET_LOCATION_CODE, dto.getPutLocationNo());

        return StockOperateDto.of("UPDATE_LOCATION")
                .setWmsTaskCode(dto.getWmsTaskCode())
                .setBizNo(dto.getWmsBizOrderNo())
                .setBusinessType(dto.getWmsBizTypeCode())
                .setRemark(dto.getRemark())
                .setExtensions(extensions);
    }

    /**
     * An item gets a stock id only when the input has one, so stock without an id is sent without
     * it. Unlike the out-move batch, stocktakeQty is also copied.
     */
    public StockOperateDto fromCreateBatch(List<WmsStockInfoOpenDto> dtoList) {
        StockOperateDto dto = StockOperateDto.of("INBOUND_BATCH")
                .setQtyMode("DELTA")
                .setBizNo("INBOUND_BATCH_" + System.currentTimeMillis());

        List<StockItem> items = dtoList.stream()
                .map(stock -> {
                    StockItem item = new StockItem()
                            .setTotalQty(stock.getTotalQty())
                            .setOutLockQty(stock.getOutLockQty())
                            .setFrozenQty(stock.getFrozenQty())
                            .setStocktakeQty(stock.getStocktakeQty());
                    if (stock.getId() != null) {
                        item.setStockId(stock.getId());
                    }
                    return item;
                })
                .collect(Collectors.toList());

        return dto.setItems(items);
    }

    /**
     * Works by container rather than stock id, so there are no items. Both codes are stored even
     * when null, which HashMap permits.
     */
    public StockOperateDto fromMerge(String sourceContainerCode, String targetContainerCode, String bizNo) {
        Map<String, Object> extensions = new HashMap<>();
        extensions.put(KEY_SOURCE_CONTAINER_CODE, sourceContainerCode);
        extensions.put(KEY_TARGET_CONTAINER_CODE, targetContainerCode);

        return StockOperateDto.of("MERGE")
                .setBizNo(bizNo)
                .setExtensions(extensions);
    }

    /**
     * Generic one-item request for any operate type. totalQty is set only when given, and no
     * quantity mode or business number is filled in.
     */
    public StockOperateDto single(String operateType, String stockId, Long totalQty) {
        StockItem item = new StockItem().setStockId(stockId);
        if (totalQty != null) {
            item.setTotalQty(totalQty);
        }
        return StockOperateDto.of(operateType).setItems(List.of(item));
    }
}
