/*
 * Stores inventory count lines and resolves their discrepancies. A line is abnormal when its
 * result is not RESULT_CORRECT and its handle status is not HANDLE_STATUS_YES. handleAbnormalData
 * validates the chosen lines and marks them handled. For lines whose task uses UPDATE_BY_CONFIRM,
 * it can adjust stock through WmsInventoryTaskManager and unlocks stock through
 * WmsStockFeignClient. queryByComplete narrows a filtered list to lines whose task is still open
 * and copies each task's state onto its lines.
 */
package com.branovik.inner.manager.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.branovik.base.context.WmsContext;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.FieldRelation;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.query.QueryOP;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.StringUtil;
import com.branovik.inner.dao.WmsInventoryStockDao;
import com.branovik.inner.enums.InventoryDiffTypeEnum;
import com.branovik.inner.enums.InventoryModifyTypeEnum;
import com.branovik.inner.enums.InventoryResultEnum;
import com.branovik.inner.enums.InventoryStatusEnum;
import com.branovik.inner.enums.InventoryTaskStateEnum;
import com.branovik.inner.manager.WmsInventoryStockManager;
import com.branovik.inner.manager.WmsInventoryTaskManager;
import com.branovik.inner.model.WmsInventoryStock;
import com.branovik.inner.model.WmsInventoryTask;
import com.branovik.inner.vo.InventoryAnomalyDataHandleVO;
import com.branovik.store.constant.WmsStockHistoryTypeDict;
import com.branovik.store.enums.BusinessTypeEnum;
import com.branovik.store.enums.StockTakeUpdateStrategyEnum;
import com.branovik.store.feignclient.WmsStockFeignClient;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * 盘点库存明细
 */
@Service
public class WmsInventoryStockManagerImpl extends BaseManagerImpl<WmsInventoryStockDao, WmsInventoryStock> implements WmsInventoryStockManager {

    /**
     * Supplies each line's task, for its update strategy and state, and applies stock adjustments.
     */
    @Resource
    WmsInventoryTaskManager wmsInventoryTaskManager;

    /**
     * Remote stock service called to unlock the stock rows of handled lines.
     */
    @Resource
    WmsStockFeignClient wmsStockFeignClient;

    /**
     * Gives the current warehouse center id passed along with the unlock call.
     */
    @Resource
    WmsContext wmsContext;

    @Override
    public WmsInventoryStock getDetail(String id) {
        return this.get(id);
    }

    @Override
    public void deleteByIds(List<String> ids) {
        super.removeByIds(ids);
    }

    @Override
    public void removeByInventoryId(String inventoryId) {
        // Deletes, in one statement, the lines whose inventory id matches.
        remove(new LambdaQueryWrapper<WmsInventoryStock>().eq(WmsInventoryStock::getInventoryId, inventoryId));
    }

    @Override
    public PageList<WmsInventoryStock> queryAbnormalPage(QueryFilter<WmsInventoryStock> queryFilter) {
        // 盘盈、盘亏且未处理的明细
        queryFilter.addFilter("RESULT_", InventoryResultEnum.RESULT_CORRECT.getCode(), QueryOP.NOT_EQUAL, FieldRelation.AND, "abnormal");
        // Both conditions join with AND in the abnormal group. A loss line that is already
        // HANDLE_STATUS_YES is therefore excluded. The filters are added to the caller's
        // QueryFilter object, so they stay on it if it is reused.
        queryFilter.addFilter("HANDLE_STATUS_", WmsInventoryStock.HANDLE_STATUS_YES, QueryOP.NOT_EQUAL, FieldRelation.AND, "abnormal");
        return query(queryFilter);
    }

    /**
     * The transaction rolls back on any Exception. A failed Spring Assert throws
     * IllegalArgumentException, so a rejected request leaves no lines changed.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> handleAbnormalData(InventoryAnomalyDataHandleVO vo) {
        // At least one id is required before any lookup.
        Assert.isTrue(BeanUtils.isNotEmpty(vo.getIds()), "请选择需要处理的盘点明细");
        // A null from getByCode is rejected by the next check, and the error message names the
        // code that was sent.
        InventoryModifyTypeEnum modifyType = InventoryModifyTypeEnum.getByCode(vo.getModifyType());
        Assert.isTrue(modifyType != null, "调整类型不正确：" + vo.getModifyType());
        // The diff type is optional. An empty value passes, but a non-empty value must be a known
        // InventoryDiffTypeEnum code.
        Assert.isTrue(StringUtil.isEmpty(vo.getDiffType()) || InventoryDiffTypeEnum.getByCode(vo.getDiffType()) != null, "差异类型不正确：" + vo.getDiffType());
        List<WmsInventoryStock> lines = listByIds(vo.getIds());
        // Missing or duplicate ids make the found count differ from the id count. For example, ids
        // [a, a] find one line, and 1 != 2 fails.
        Assert.isTrue(lines.size() == vo.getIds().size(), "盘点明细不存在");
        // 只处理已盘点、结果为盘盈或盘亏、且未处理的明细
        String notAbnormal = lines.stream().filter(line -> StringUtil.isEmpty(line.getResult()) || InventoryResultEnum.RESULT_CORRECT.getCode().equals(line.getResult())
                || WmsInventoryStock.HANDLE_STATUS_YES.equals(line.getHandleStatus())).map(WmsInventoryStock::getId).collect(Collectors.joining(","));
        // notAbnormal joins the ids of lines that have no result, are RESULT_CORRECT or are
        // already handled. For example, x correct and y handled give "x,y", and the whole call
        // fails.
        Assert.isTrue(StringUtil.isEmpty(notAbnormal), "盘点明细不是待处理的异常数据：" + notAbnormal);
        // Every selected line gets the request's diff type, modify type and remark and is marked
        // handled, even when no stock changes below. The rows are written only by updateBatchById
        // at the end.
        lines.forEach(line -> {
            line.setDiffType(vo.getDiffType());
            line.setModifyType(modifyType.getCode());
            line.setRemark(vo.getRemark());
            line.setHandleStatus(WmsInventoryStock.HANDLE_STATUS_YES);
        });
        // 提交后更新的任务在提交时已按盘点结果更新并解锁了库存，只有确认后更新的任务留下了有差异的明细
        Set<String> confirmTaskIds = wmsInventoryTaskManager.listByIds(lines.stream().map(WmsInventoryStock::getTaskId).distinct().collect(Collectors.toList())).stream()
                .filter(task -> StockTakeUpdateStrategyEnum.UPDATE_BY_CONFIRM.getCode().equals(task.getUpdateStrategy())).map(WmsInventoryTask::getId).collect(Collectors.toSet());
        // pending keeps only the lines whose task uses UPDATE_BY_CONFIRM, and a line whose task
        // was not found is dropped too. For example, lines on T1 (confirm) and T2 (submit) leave
        // only the T1 lines.
        List<WmsInventoryStock> pending = lines.stream().filter(line -> confirmTaskIds.contains(line.getTaskId())).collect(Collectors.toList());
        // Stock is adjusted only for the ADJUST modify type, by passing a null WCS task and the
        // UPDATE_BY_SUBMIT code. Other modify types only record the decision and unlock.
        if (InventoryModifyTypeEnum.MODIFY_TYPE_ADJUST == modifyType && BeanUtils.isNotEmpty(pending)) {
            // 按盘点结果调整库存
            wmsInventoryTaskManager.handleStock(pending, null, StockTakeUpdateStrategyEnum.UPDATE_BY_SUBMIT.getCode());
        }
        // 解锁库存
        List<String> stockIds = pending.stream().map(WmsInventoryStock::getStockId).filter(StringUtil::isNotEmpty).distinct().collect(Collectors.toList());
        // Unlocking happens for any modify type, but only for pending lines that carry a stock id.
        // Duplicate stock ids are removed first.
        if (BeanUtils.isNotEmpty(stockIds)) {
            // The order number is taken from the first pending line. A non-empty stockIds
            // guarantees that pending has at least one line.
            wmsStockFeignClient.inventoryLockStockByIds(stockIds, "unlock", wmsContext.getCurrentWhcenterId(false), WmsStockHistoryTypeDict.STOCKTAKE_UNLOCK.getCode(), BusinessTypeEnum.T105.getCode(), pending.get(0).getOrderNo());
        }
        // Written after the stock calls, so an exception from them leaves the lines unmarked.
        updateBatchById(lines);
        return CommonResult.ok();
    }

    @Override
    public List<WmsInventoryStock> queryByComplete(QueryFilter<WmsInventoryStock> queryFilter) {
        // Returns every line matching the caller's filter, without paging.
        List<WmsInventoryStock> lines = queryNoPage(queryFilter);
        // An empty result returns at once, before any task lookup.
        if (BeanUtils.isEmpty(lines)) {
            return lines;
        }
        // 只取还未盘点完成的任务的明细，并带出任务状态
        List<String> openStates = Arrays.asList(InventoryTaskStateEnum.SUBMIT.getCode(), InventoryTaskStateEnum.ING.getCode(), InventoryStatusEnum.WAIT_REPLAY.getCode());
        // Task ids are distinct here, so toMap sees no duplicate keys. A task with a null state
        // makes toMap throw NullPointerException.
        Map<String, String> taskStates = wmsInventoryTaskManager.listByIds(lines.stream().map(WmsInventoryStock::getTaskId).distinct().collect(Collectors.toList()))
                .stream().collect(Collectors.toMap(WmsInventoryTask::getId, WmsInventoryTask::getState));
        // A line whose task was not found maps to a null state and is dropped. For example, {T1:
        // submit, T2: complete} keeps only T1's lines.
        lines = lines.stream().filter(line -> openStates.contains(taskStates.get(line.getTaskId()))).collect(Collectors.toList());
        // The task state is copied onto each kept line so the caller can show it.
        lines.forEach(line -> line.setTaskState(taskStates.get(line.getTaskId())));
        return lines;
    }
}
