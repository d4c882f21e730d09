/* Stand-in for the stock service (it can't be had): WmsStockFeignClient in-process over the stock
 * rows of the stub data file (StubData). Rules, from the callers:
 * - A stock row's can-freeze quantity is totalQty - outLockQty - frozenQty - stocktakeQty.
 * - getDetail: a copy of the row; a missing row is a failed result.
 * - freeze(id, qty): qty must be above 0 and at most the can-freeze quantity; frozenQty rises by qty.
 *   Returns the can-freeze quantity the row had before, which the caller stores as canFreezeQty.
 * - thaw(id, qty): qty must be above 0 and at most frozenQty; frozenQty falls by qty. Returns the
 *   frozen quantity that stays.
 * - adjust: totalQty becomes targetQty (and ownerBatchNo when given); the target may not be below 0
 *   nor below what is locked or frozen (outLockQty + frozenQty + stocktakeQty). Returns totalQty before.
 * A missing row or a quantity the row can't take is refused with an IllegalArgumentException,
 * as the remote call would fail.
 * Moves: the usable stock of a container or location is its rows with totalQty above 0.
 * - checkMoveStockByLocation: the rows (the listed ids, else all on the locations) must exist and be
 *   neither move-locked nor counted (stocktakeQty above 0); else the call fails, as a remote refusal
 *   does, with an IllegalArgumentException giving the reason.
 * - moveLockStockByLocation / ByLpnNo: "lock" marks the rows there (of the project, when one is
 *   given) as move-locked under bizNo, "unlock" clears the mark.
 * - createWmsStockBatch: a row whose id is known adds its totalQty (which may be negative) to that
 *   row; any other row is added (with a new id when it has none).
 * - updateOutMoveStockQtyBatch: the known rows take the given totalQty, frozenQty and outLockQty.
 * - moveStock2Cache: the container's rows move to the location with those attributes.
 * - updateStockLocation: the rows of the task's container, and the container, move to its put
 *   location, which is then loaded.
 * Stocktakes: a stocktake lock puts a row's whole totalQty into stocktakeQty, an unlock sets it to 0.
 * - stockTake: each row takes its counted targetQty (not below 0); with freeLocation, a location left
 *   without stock is no longer loaded. A missing row fails the whole call before any change.
 * - queryCurrentProjectByBoxNo: the rows in stock with one of the box numbers.
 * - queryCurrentProjectByLpnNo: the container's rows of the current project (WmsContext), if any.
 * - merge: every row of the source container moves onto the target container and its location. */
package com.branovik.store.feignclient;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import com.branovik.base.context.WmsContext;
import com.branovik.base.model.CommonResult;
import com.branovik.base.util.AppUtil;
import com.branovik.store.constant.CargoLocationsStatus;
import com.branovik.store.model.WmsCargoLocations;
import com.branovik.store.model.WmsStock;
import com.branovik.store.vo.StockAdjustData;
import com.branovik.store.vo.StockCacheVO;
import com.branovik.store.vo.StocktakeVO;
import com.branovik.stub.StubData;
import com.branovik.wcs.model.WmsWcsTask;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class WmsStockFeignClientStub implements WmsStockFeignClient {

    private final StubData data;

    /** stock id → the bizNo of the move that locked it */
    private final Map<String, String> moveLocks = new ConcurrentHashMap<>();

    public WmsStockFeignClientStub(StubData data) {
        this.data = data;
    }

    private List<WmsStock> select(Predicate<WmsStock> filter) {
        return data.stocks().stream().filter(filter).collect(Collectors.toList());
    }

    private static List<WmsStock> copies(List<WmsStock> rows) {
        return rows.stream().map(s -> BeanUtil.copyProperties(s, WmsStock.class)).collect(Collectors.toList());
    }

    private WmsCargoLocations location(Predicate<WmsCargoLocations> filter) {
        return data.content().getLocations().stream().filter(filter).findFirst().orElse(null);
    }

    private static void place(WmsStock stock, WmsCargoLocations location) {
        stock.setLocationId(location.getId());
        stock.setLocationCode(location.getCode());
        stock.setLocationName(location.getName());
        stock.setRegionId(location.getRegionId());
    }

    private WmsStock find(String stockId) {
        return data.stocks().stream().filter(s -> s.getId().equals(stockId)).findFirst().orElse(null);
    }

    private WmsStock require(String stockId) {
        WmsStock stock = find(stockId);
        if (stock == null) {
            throw new IllegalArgumentException("stock not found: " + stockId);
        }
        return stock;
    }

    private static long canFreeze(WmsStock s) {
        return s.getTotalQty() - s.getOutLockQty() - s.getFrozenQty() - s.getStocktakeQty();
    }

    @Override
    public synchronized CommonResult<WmsStock> getDetail(String stockId) {
        WmsStock stock = find(stockId);
        return stock == null ? new CommonResult<>(false, "stock not found: " + stockId)
                : CommonResult.success(BeanUtil.copyProperties(stock, WmsStock.class));
    }

    @Override
    public synchronized Long freeze(String stockId, Long frozenQty) {
        WmsStock stock = require(stockId);
        long can = canFreeze(stock);
        if (frozenQty == null || frozenQty <= 0 || frozenQty > can) {
            throw new IllegalArgumentException("can't freeze " + frozenQty + " of stock " + stockId + ", can freeze " + can);
        }
        stock.setFrozenQty(stock.getFrozenQty() + frozenQty);
        return can;
    }

    @Override
    public synchronized Long thaw(String stockId, Long thawQty) {
        WmsStock stock = require(stockId);
        if (thawQty == null || thawQty <= 0 || thawQty > stock.getFrozenQty()) {
            throw new IllegalArgumentException("can't thaw " + thawQty + " of stock " + stockId + ", frozen " + stock.getFrozenQty());
        }
        stock.setFrozenQty(stock.getFrozenQty() - thawQty);
        return stock.getFrozenQty();
    }

    @Override
    public synchronized Long adjust(StockAdjustData adjustData) {
        WmsStock stock = require(adjustData.getStockId());
        long locked = stock.getOutLockQty() + stock.getFrozenQty() + stock.getStocktakeQty();
        Long target = adjustData.getTargetQty();
        if (target == null || target < 0 || target < locked) {
            throw new IllegalArgumentException("can't adjust stock " + stock.getId() + " to " + target + ", locked " + locked);
        }
        Long before = stock.getTotalQty();
        stock.setTotalQty(target);
        if (StrUtil.isNotBlank(adjustData.getOwnerBatchNo())) {
            stock.setOwnerBatchNo(adjustData.getOwnerBatchNo());
        }
        return before;
    }

    @Override
    public synchronized CommonResult<List<WmsStock>> queryUseStockByLpnNo(String containerCodes) {
        return queryStockByLpnNos(StrUtil.splitTrim(containerCodes, ','));
    }

    @Override
    public synchronized CommonResult<List<WmsStock>> queryUseStockByLocationCode(String locationCode) {
        return queryStockByLocationCodes(Collections.singletonList(locationCode));
    }

    @Override
    public synchronized CommonResult<List<WmsStock>> queryStockByIds(List<String> stockIds) {
        return CommonResult.success(copies(select(s -> stockIds.contains(s.getId()))));
    }

    @Override
    public synchronized CommonResult<String> checkMoveStockByLocation(String whcenterId, String projectId, String locationCodes, String moveStockIds) {
        List<String> codes = StrUtil.splitTrim(locationCodes, ',');
        List<String> ids = StrUtil.splitTrim(moveStockIds, ',');
        List<WmsStock> rows = select(s -> (ids.isEmpty() ? codes.contains(s.getLocationCode()) && s.getTotalQty() > 0 : ids.contains(s.getId())));
        if (rows.isEmpty() || (!ids.isEmpty() && rows.size() != ids.size())) {
            throw new IllegalArgumentException("no stock to move on " + locationCodes);
        }
        String busy = rows.stream().filter(s -> moveLocks.containsKey(s.getId()) || s.getStocktakeQty() > 0).map(WmsStock::getId).collect(Collectors.joining(","));
        if (!busy.isEmpty()) {
            throw new IllegalArgumentException("stock locked: " + busy);
        }
        return CommonResult.success("ok");
    }

    private CommonResult<String> moveLock(String type, String bizNo, Predicate<WmsStock> rows) {
        select(rows).forEach(s -> {
            if ("lock".equals(type)) {
                moveLocks.put(s.getId(), StrUtil.nullToEmpty(bizNo));
            } else {
                moveLocks.remove(s.getId());
            }
        });
        return CommonResult.success("ok");
    }

    @Override
    public synchronized CommonResult<String> moveLockStockByLocation(String type, String whcenterId, String projectId, String locationCodes, String historyType, String businessType, String bizNo) {
        List<String> codes = StrUtil.splitTrim(locationCodes, ',');
        return moveLock(type, bizNo, s -> codes.contains(s.getLocationCode()) && (StrUtil.isEmpty(projectId) || projectId.equals(s.getProjectId())));
    }

    @Override
    public synchronized CommonResult<String> moveLockStockByLpnNo(String type, String whcenterId, String projectId, String lpnNo, String historyType, String businessType, String bizNo) {
        return moveLock(type, bizNo, s -> Objects.equals(lpnNo, s.getLpnNo()) && (StrUtil.isEmpty(projectId) || projectId.equals(s.getProjectId())));
    }

    @Override
    public synchronized CommonResult<String> createWmsStockBatch(List<WmsStock> stocks) {
        for (WmsStock row : stocks) {
            WmsStock known = row.getId() == null ? null : find(row.getId());
            if (known != null) {
                known.setTotalQty(known.getTotalQty() + row.getTotalQty());
            } else {
                WmsStock added = BeanUtil.copyProperties(row, WmsStock.class);
                added.setId(row.getId() == null ? IdUtil.getSnowflakeNextIdStr() : row.getId());
                data.stocks().add(added);
            }
        }
        return CommonResult.success("ok");
    }

    @Override
    public synchronized CommonResult<String> updateOutMoveStockQtyBatch(List<WmsStock> stocks) {
        for (WmsStock row : stocks) {
            WmsStock known = require(row.getId());
            known.setTotalQty(row.getTotalQty());
            known.setFrozenQty(row.getFrozenQty());
            known.setOutLockQty(row.getOutLockQty());
        }
        return CommonResult.success("ok");
    }

    @Override
    public synchronized CommonResult<String> moveStock2Cache(StockCacheVO vo) {
        WmsCargoLocations cache = location(l -> Objects.equals(vo.getLocationAttributes(), l.getLocationAttributes()));
        if (cache == null) {
            return new CommonResult<>(false, "no cache location " + vo.getLocationAttributes());
        }
        select(s -> Objects.equals(vo.getLpnNo(), s.getLpnNo()) && s.getTotalQty() > 0).forEach(s -> place(s, cache));
        return CommonResult.success("ok");
    }

    @Override
    public synchronized CommonResult<String> updateStockLocation(WmsWcsTask task) {
        WmsCargoLocations put = location(l -> Objects.equals(task.getPutLocationNo(), l.getCode()));
        if (put == null) {
            return new CommonResult<>(false, "location not found: " + task.getPutLocationNo());
        }
        select(s -> Objects.equals(task.getContainerNo(), s.getLpnNo()) && s.getTotalQty() > 0).forEach(s -> place(s, put));
        data.content().getContainers().stream().filter(c -> Objects.equals(c.getCode(), task.getContainerNo()))
                .forEach(c -> c.setCargoLocationId(put.getId()));
        put.setLoadStatus(CargoLocationsStatus.LoadStatus.USAGE.getCode());
        return CommonResult.success("ok");
    }

    @Override
    public synchronized CommonResult<List<WmsStock>> queryStockByLocationCodes(List<String> locationCodes) {
        return CommonResult.success(copies(select(s -> locationCodes.contains(s.getLocationCode()) && s.getTotalQty() > 0)));
    }

    @Override
    public synchronized CommonResult<List<WmsStock>> queryStockByLpnNos(List<String> lpnNos) {
        return CommonResult.success(copies(select(s -> lpnNos.contains(s.getLpnNo()) && s.getTotalQty() > 0)));
    }

    @Override
    public synchronized CommonResult<List<WmsStock>> queryCurrentProjectByBoxNo(String boxNos) {
        List<String> boxes = StrUtil.splitTrim(boxNos, ',');
        return CommonResult.success(copies(select(s -> boxes.contains(s.getBoxNo()) && s.getTotalQty() > 0)));
    }

    @Override
    public synchronized CommonResult<List<WmsStock>> getStockTakeLockByLpnNos(List<String> lpnNos) {
        return CommonResult.success(copies(select(s -> lpnNos.contains(s.getLpnNo()) && s.getStocktakeQty() > 0)));
    }

    private CommonResult<String> stocktakeLock(String type, Predicate<WmsStock> rows) {
        select(rows).forEach(s -> s.setStocktakeQty("lock".equals(type) ? s.getTotalQty() : 0L));
        return CommonResult.success("ok");
    }

    @Override
    public synchronized CommonResult<String> inventoryLockStockByIds(List<String> stockIds, String type, String whcenterId, String historyType, String businessType, String bizNo) {
        return stocktakeLock(type, s -> stockIds.contains(s.getId()));
    }

    @Override
    public synchronized CommonResult<String> inventoryLockStockByLocation(String type, String whcenterId, String locationCode, String historyType, String businessType, String bizNo) {
        return stocktakeLock(type, s -> Objects.equals(locationCode, s.getLocationCode()) && s.getTotalQty() > 0);
    }

    @Override
    public synchronized CommonResult<String> inventoryLockStockByLpnNo(String type, String whcenterId, String lpnNo, String historyType, String businessType, String bizNo) {
        return stocktakeLock(type, s -> Objects.equals(lpnNo, s.getLpnNo()) && s.getTotalQty() > 0);
    }

    @Override
    public synchronized CommonResult<String> stockTake(List<StocktakeVO> stocktakeVOs) {
        for (StocktakeVO vo : stocktakeVOs) {
            if (find(vo.getStockId()) == null || vo.getTargetQty() == null || vo.getTargetQty() < 0) {
                return new CommonResult<>(false, "can't take stock " + vo.getStockId() + " to " + vo.getTargetQty());
            }
        }
        for (StocktakeVO vo : stocktakeVOs) {
            WmsStock stock = find(vo.getStockId());
            stock.setTotalQty(vo.getTargetQty());
            if (vo.isFreeLocation() && select(s -> Objects.equals(s.getLocationCode(), stock.getLocationCode()) && s.getTotalQty() > 0).isEmpty()) {
                WmsCargoLocations location = location(l -> Objects.equals(l.getCode(), stock.getLocationCode()));
                if (location != null) {
                    location.setLoadStatus(CargoLocationsStatus.LoadStatus.FREE.getCode());
                }
            }
        }
        return CommonResult.success("ok");
    }

    @Override
    public synchronized CommonResult<List<WmsStock>> queryCurrentProjectByLpnNo(String containerCode) {
        String project = AppUtil.getBean(WmsContext.class).getCurrentProjectId(false);
        return CommonResult.success(copies(select(s -> Objects.equals(containerCode, s.getLpnNo()) && s.getTotalQty() > 0
                && (project == null || project.equals(s.getProjectId())))));
    }

    @Override
    public synchronized CommonResult<String> merge(String sourceContainerCode, String targetContainerCode, String bizNo) {
        WmsStock onTarget = select(s -> Objects.equals(targetContainerCode, s.getLpnNo()) && s.getTotalQty() > 0).stream().findFirst().orElse(null);
        if (onTarget == null) {
            return new CommonResult<>(false, "no stock on " + targetContainerCode);
        }
        select(s -> Objects.equals(sourceContainerCode, s.getLpnNo())).forEach(s -> {
            s.setLpnNo(targetContainerCode);
            s.setLocationId(onTarget.getLocationId());
            s.setLocationCode(onTarget.getLocationCode());
            s.setLocationName(onTarget.getLocationName());
            s.setRegionId(onTarget.getRegionId());
            s.setWmsTaskCode(bizNo);
        });
        return CommonResult.success("ok");
    }
}
