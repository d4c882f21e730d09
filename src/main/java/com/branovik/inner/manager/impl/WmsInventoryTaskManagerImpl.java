/*
 * Runs the stocktake task lifecycle against remote stock, location, container and WCS services.
 * getDetail returns a task with its count lines: draft tasks get lines built from live stock at
 * the location, and other tasks get their saved lines. saveOrSubmit saves those lines. On submit
 * it also computes differences, frees or marks the container or location, may start an inbound WCS
 * task, unlocks stock and calls handleStock to post adjustments. confirm, review, cancel and
 * cancelTaskByLpnNo move tasks between states, and updateInventory rolls task results into the
 * parent inventory order. noticeCompleteTask is the follow-up once WCS reports the inbound task
 * done.
 */
package com.branovik.inner.manager.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.branovik.base.context.WmsContext;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.model.CommonResult;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.StringUtil;
import com.branovik.base.util.time.TimeUtil;
import com.branovik.in.feignclient.InPurchaseOrderFeignClient;
import com.branovik.inner.dao.WmsInventoryTaskDao;
import com.branovik.inner.enums.InventoryFormEnum;
import com.branovik.inner.enums.InventoryResultEnum;
import com.branovik.inner.enums.InventoryStatusEnum;
import com.branovik.inner.enums.InventoryStockStateEnum;
import com.branovik.inner.enums.InventoryTaskStateEnum;
import com.branovik.inner.enums.InventoryTypeEnum;
import com.branovik.inner.manager.WmsInventoryManager;
import com.branovik.inner.manager.WmsInventoryStockManager;
import com.branovik.inner.manager.WmsInventoryTaskManager;
import com.branovik.inner.model.WmsInventory;
import com.branovik.inner.model.WmsInventoryStock;
import com.branovik.inner.model.WmsInventoryTask;
import com.branovik.store.constant.CargoLocationsStatus;
import com.branovik.store.constant.RegionTypeEnum;
import com.branovik.store.constant.WmsStockHistoryTypeDict;
import com.branovik.store.enums.BusinessTypeEnum;
import com.branovik.store.enums.IoTypeStrategyEnum;
import com.branovik.store.enums.StockTakeStrategyEnum;
import com.branovik.store.enums.StockTakeUpdateStrategyEnum;
import com.branovik.store.feignclient.WmsCargoLocationsFeignClient;
import com.branovik.store.feignclient.WmsContainersFeignClient;
import com.branovik.store.feignclient.WmsProjectIoStrategyFeignClient;
import com.branovik.store.feignclient.WmsStockFeignClient;
import com.branovik.store.model.WmsCargoLocations;
import com.branovik.store.model.WmsStock;
import com.branovik.store.vo.ContainersStatusVo;
import com.branovik.store.vo.StocktakeVO;
import com.branovik.store.vo.UpdateCargoLocationStatueVo;
import com.branovik.uc.api.impl.util.ContextUtil;
import com.branovik.uc.api.model.IUser;
import com.branovik.wcs.enums.TaskTypeEnum;
import com.branovik.wcs.enums.WcsTaskBizTypeEnum;
import com.branovik.wcs.feignclient.WcsFeignClient;
import com.branovik.wcs.model.WmsWcsTask;
import com.branovik.wcs.vo.CreateWcsTaskVo;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * 盘点任务 服务实现类
 */
@Service
public class WmsInventoryTaskManagerImpl extends BaseManagerImpl<WmsInventoryTaskDao, WmsInventoryTask> implements WmsInventoryTaskManager {

    private static final Logger log = LoggerFactory.getLogger(WmsInventoryTaskManagerImpl.class);

    /**
     * Stores the count lines, keyed by task id, that getDetail reads and saveOrSubmit inserts,
     * updates and deletes.
     */
    @Resource
    WmsInventoryStockManager wmsInventoryStockManager;

    /**
     * Parent inventory order store, used for project fallback, strategy checks, result roll-up and
     * review propagation.
     */
    @Resource
    WmsInventoryManager wmsInventoryManager;

    /**
     * Remote stock service used here to read stock at a location, lock and unlock stock, create
     * new stock, move stock after WCS completion and post stocktake adjustments.
     */
    @Resource
    WmsStockFeignClient wmsStockFeignClient;

    /**
     * Remote location service used to read a task's location, find the stocktake cache location
     * and change location usage/load status.
     */
    @Resource
    WmsCargoLocationsFeignClient wmsCargoLocationsFeignClient;

    /**
     * Creates the inbound WCS task for container-based counts.
     */
    @Resource
    WcsFeignClient wcsFeignClient;

    /**
     * Changes container usage status: in-stocktake while a container task is pending, free
     * otherwise.
     */
    @Resource
    WmsContainersFeignClient wmsContainersFeignClient;

    /**
     * Supplies the current warehouse center id that the unlock calls in saveOrSubmit need.
     */
    @Resource
    WmsContext wmsContext;

    /**
     * Looked up in checkStockTakeStrategy to read the project's configured stocktake strategy.
     */
    @Resource
    WmsProjectIoStrategyFeignClient projectIoStrategyFeignClient;

    @Resource
    InPurchaseOrderFeignClient inPurchaseOrderFeignClient;

    /**
     * Draft tasks have no saved lines yet, so lines are built in memory from current stock at the
     * task's location code and are not persisted here. Other states read saved lines newest first,
     * and goods-form tasks then pass through checkStockTakeStrategy. A missing task is returned as
     * is.
     */
    @Override
    public WmsInventoryTask getDetail(String id) {
        WmsInventoryTask wmsInventoryTask = get(id);
        if (BeanUtils.isNotEmpty(wmsInventoryTask)) {
            //草稿状态
            if (InventoryStatusEnum.DRAFT.getCode().equals(wmsInventoryTask.getState())) {
                //通过库位编码获取库存信息
                CommonResult<List<WmsStock>> stocksResult = wmsStockFeignClient.queryUseStockByLocationCode(wmsInventoryTask.getLocationCode());
                // Lines are attached only if the remote call succeeded and returned stock;
                // otherwise the task keeps whatever inventoryStocks it had.
                if (stocksResult.getState() && BeanUtils.isNotEmpty(stocksResult.getValue())) {
                    List<WmsInventoryStock> inventoryStockList = new ArrayList<>();
                    stocksResult.getValue().forEach(stock -> {
                        WmsInventoryStock inventoryStock = new WmsInventoryStock();
                        //属性拷贝
                        org.springframework.beans.BeanUtils.copyProperties(stock, inventoryStock);
                        inventoryStock.setInventoryId(wmsInventoryTask.getInventoryId());
                        inventoryStock.setOrderNo(wmsInventoryTask.getOrderNo());
                        inventoryStock.setTaskId(wmsInventoryTask.getId());
                        inventoryStock.setTaskNo(wmsInventoryTask.getTaskNo());
                        inventoryStock.setState(InventoryStockStateEnum.DRAFT.getCode());
                        inventoryStock.setStockId(stock.getId());
                        // The book quantity is the stock total at load time; submit later computes
                        // diff = inventoryQty - bookQty against it.
                        inventoryStock.setBookQty(stock.getTotalQty());
                        inventoryStockList.add(inventoryStock);
                    });
                    wmsInventoryTask.setInventoryStocks(inventoryStockList);
                }
            } else {
                List<WmsInventoryStock> stocks = wmsInventoryStockManager.list(new LambdaQueryWrapper<WmsInventoryStock>()
                        .eq(WmsInventoryStock::getTaskId, wmsInventoryTask.getId()).orderByDesc(WmsInventoryStock::getCreateTime));
                if (BeanUtils.isNotEmpty(stocks)) {
                    if (InventoryFormEnum.GOODS.getCode().equals(wmsInventoryTask.getForm())) {
                        checkStockTakeStrategy(wmsInventoryTask, stocks);
                    }
                    wmsInventoryTask.setInventoryStocks(stocks);
                }
            }
        }
        return wmsInventoryTask;
    }

    //校验盘点策略
    private void checkStockTakeStrategy(WmsInventoryTask wmsInventoryTask, List<WmsInventoryStock> stocks) {
        //默认全部
        String stockTakeStrategy = StockTakeStrategyEnum.TAKE_BY_ALL.getCode();
        // A task without its own project falls back to the parent inventory order's project before
        // the strategy is fetched.
        String projectId = wmsInventoryTask.getProjectId();
        if (StringUtil.isEmpty(projectId)) {
            WmsInventory wmsInventory = wmsInventoryManager.get(wmsInventoryTask.getInventoryId());
            projectId = wmsInventory.getProjectId();
        }
        // A failed strategy lookup aborts through Assert with an IllegalArgumentException carrying
        // the remote message.
        CommonResult<List<String>> projectStrategy = projectIoStrategyFeignClient.getProjectStrategy(projectId, IoTypeStrategyEnum.IO_STOCK_TAKE.getCode());
        Assert.isTrue(projectStrategy.getState(), I18nUtil.getMessage("WMS_94B43742", LocaleContextHolder.getLocale()) + projectStrategy.getMessage());
        // Only the first configured value counts; an empty result keeps the TAKE_BY_ALL default,
        // and then nothing is hidden.
        if (BeanUtils.isNotEmpty(projectStrategy.getValue())) stockTakeStrategy = projectStrategy.getValue().get(0);
        //判断盘点策略是否为"按货物"
        if (StockTakeStrategyEnum.TAKE_BY_GOODS.getCode().equals(stockTakeStrategy)) {
            //隐藏未盘点的库存
            stocks.forEach(item -> {
                // Under the goods strategy, lines not flagged as checked are marked hidden. The
                // list is changed in place, and getDetail then sets this same list on the task.
                if (!WmsInventoryStock.CHECK_FLAG_YES.equals(item.getCheckFlag())) {
                    item.setStockTakeStrategyHidden(true);
                }
            });
        }
    }

    /**
     * Inserts or updates the task row alone through the base saveOrUpdate, without touching count
     * lines or remote state.
     */
    @Override
    @Transactional
    public void createOrUpdate(WmsInventoryTask wmsInventoryTask) {
        saveOrUpdate(wmsInventoryTask);
    }

    /**
     * Everything here runs in one transaction. The order is: validate lines, default batch
     * numbers, then on submit set states and results and update the container or location. Stock
     * lines are then persisted with stale rows deleted, and only after that are stock adjustments
     * posted. A RuntimeException from an assertion or remote failure rolls back the database
     * writes.
     */
    @Override
    @Transactional
    public void saveOrSubmit(WmsInventoryTask wmsInventoryTask, boolean isSubmit, InventoryStatusEnum statusEnum) {
        long startTime = System.currentTimeMillis();
        log.info("盘点任务提交开始：" + startTime);
        List<WmsInventoryStock> inventoryStocks = wmsInventoryTask.getInventoryStocks();
        // A submit or save must carry at least one count line.
        Assert.isTrue(BeanUtils.isNotEmpty(inventoryStocks), I18nUtil.getMessage("WMS_C96E714B", LocaleContextHolder.getLocale()));
        // A line without stockId is a newly found item and must have a counted quantity of at
        // least 1. For example, a new line counted 0 makes the list non-empty and the next
        // assertion fails.
        List<WmsInventoryStock> emptyList = inventoryStocks.stream().filter(item -> StringUtil.isEmpty(item.getStockId()) && item.getInventoryQty() < 1).collect(Collectors.toList());
        Assert.isTrue(BeanUtils.isEmpty(emptyList), I18nUtil.getMessage("WMS_11EB7A7A", LocaleContextHolder.getLocale()));
        // Stays null unless the container path creates a WCS task; handleStock then uses its task
        // code for new and adjusted stock.
        WmsWcsTask wcsTask = null;
        //生成批次号
        inventoryStocks.forEach(item -> {
            // Only new lines without an owner batch get one, set to today's date in yyyyMMdd form;
            // lines tied to existing stock keep their batch.
            if (StringUtil.isEmpty(item.getStockId()) && StringUtil.isEmpty(item.getOwnerBatchNo())) {
                String batchNo = TimeUtil.getDateString(LocalDateTime.now(), "yyyyMMdd");
                item.setOwnerBatchNo(batchNo);
            }
        });
        // The task's state comes from InventoryStatusEnum. A replay-type task becomes
        // REPLAY_COMPLETE and any other type INITIAL_COMPLETE, which updateInventory later uses to
        // choose whose results count.
        if (isSubmit) {
            //判断是首盘还是复盘
            if (InventoryTypeEnum.REPLAY_INVENTORY.getCode().equals(wmsInventoryTask.getType())) {
                //设置盘点任务状态
                wmsInventoryTask.setState(InventoryStatusEnum.REPLAY_COMPLETE.getCode());
            } else {
                //设置盘点任务状态
                wmsInventoryTask.setState(InventoryStatusEnum.INITIAL_COMPLETE.getCode());
            }
            Set<String> resultSet = new HashSet<>();
            inventoryStocks.forEach(inventoryStock -> {
                //设置盘点单状态
                inventoryStock.setState(InventoryStockStateEnum.COMPLETE.getCode());
                //计算差异数情况
                long diffQty = (inventoryStock.getInventoryQty() - inventoryStock.getBookQty());
                //判断差异
                String result = InventoryResultEnum.getByDiff(diffQty);
                inventoryStock.setDiffQty(diffQty > 0 ? diffQty : -diffQty);
                inventoryStock.setResult(result);
                // Each line records the submitting user and the current time as its executor.
                IUser crrentUser = ContextUtil.getCurrentUser();
                inventoryStock.setExecutor(crrentUser.getFullname());
                inventoryStock.setExecutorId(crrentUser.getUserId());
                inventoryStock.setExecuteTime(LocalDateTime.now());
                // Distinct results of all lines are joined with "/" into the task result; the
                // order comes from the HashSet, not from the lines.
                resultSet.add(result);
            });
            //更新全部库盘点结果
            wmsInventoryTask.setResult(String.join("/", resultSet));
            // The task row is saved before any container or location change; its count lines are
            // written further down.
            super.updateById(wmsInventoryTask);
            log.info("盘点任务提交更新任务：" + System.currentTimeMillis());
            log.info("盘点任务提交更新耗时：" + (System.currentTimeMillis() - startTime));
            //判断是否按货物盘点
            boolean isGoodsStrategy = wmsInventoryManager.checkIsGoodsStrategy(wmsInventoryTask.getForm(), wmsInventoryTask.getProjectId());
            //统计盘点总数
            long totalQty = inventoryStocks.stream().mapToLong(WmsInventoryStock::getInventoryQty).sum();
            //如果lpnNo不为空则改为盘点状态
            if (StringUtil.isNotEmpty(wmsInventoryTask.getLpnNo())) {
                //总库存为0则容器恢复空闲
                if (totalQty == 0) {
                    //容器恢复空闲
                    freeContainerByLpnNo(wmsInventoryTask.getLpnNo(), wmsInventoryTask.getTaskNo());
                } else {
                    //更新容器为盘点任务已下达
                    ContainersStatusVo statusVo = new ContainersStatusVo();
                    // Otherwise the container is marked as having a stocktake order and an inbound
                    // WCS task is created without a target location. Unlocking its stock waits for
                    // noticeCompleteTask.
                    statusVo.setUsageStatus(CargoLocationsStatus.UsageStatus.PD_IN_ORDER.getCode());
                    statusVo.setLpnNos(Collections.singletonList(wmsInventoryTask.getLpnNo()));
                    statusVo.setWmsTaskCode(wmsInventoryTask.getTaskNo());
                    wmsContainersFeignClient.updateStatus(statusVo);
                    //生成wcs任务，并记录任务编码
                    long wcsstart = System.currentTimeMillis();
                    log.info("wcs任务调用开始：" + wcsstart);
                    wcsTask = createInWcsTask(wmsInventoryTask, null);
                    log.info("wcs任务调用结束：" + (System.currentTimeMillis() - wcsstart));
                }
            } else {
                //库位状态
                updateLocationState(Collections.singletonList(wmsInventoryTask.getLocationId()), CargoLocationsStatus.UsageStatus.FREE, totalQty > 0 ? CargoLocationsStatus.LoadStatus.USAGE : CargoLocationsStatus.LoadStatus.FREE, wmsInventoryTask.getOrderNo());
                // Location tasks free the location for use, with load USAGE if anything was
                // counted and FREE otherwise. Stock at the location is then unlocked by the
                // counted stock ids only when the goods strategy applies without confirm-update,
                // not at all under confirm-update, and by the whole location code in every other
                // case.
                if (isGoodsStrategy || StockTakeUpdateStrategyEnum.UPDATE_BY_CONFIRM.getCode().equals(wmsInventoryTask.getUpdateStrategy())) {
                    //按库存ID解锁盘点的库存
                    List<String> stockIds = wmsInventoryTask.getInventoryStocks().stream().map(WmsInventoryStock::getStockId).distinct().collect(Collectors.toList());
                    if (!StockTakeUpdateStrategyEnum.UPDATE_BY_CONFIRM.getCode().equals(wmsInventoryTask.getUpdateStrategy())) {
                        wmsStockFeignClient.inventoryLockStockByIds(stockIds, "unlock", wmsContext.getCurrentWhcenterId(false), WmsStockHistoryTypeDict.STOCKTAKE_UNLOCK.getCode(), BusinessTypeEnum.T105.getCode(), wmsInventoryTask.getOrderNo());
                    }
                } else {
                    //解锁下架库存维度货位的所有库存
                    wmsStockFeignClient.inventoryLockStockByLocation("unlock", wmsContext.getCurrentWhcenterId(false), wmsInventoryTask.getLocationCode(), WmsStockHistoryTypeDict.STOCKTAKE_UNLOCK.getCode(), BusinessTypeEnum.T105.getCode(), wmsInventoryTask.getOrderNo());
                }
            }
            // The parent order is rolled up after the task's new state is set, so this task
            // already counts as finished.
            updateInventory(wmsInventoryTask);
        } else {
            // A plain save keeps the task state, and only lines marked as scanned move to the
            // in-progress state.
            inventoryStocks.forEach(inventoryStock -> {
                //如果有盘点就修改状态
                if (inventoryStock.isScan()) {
                    inventoryStock.setState(InventoryStockStateEnum.ING.getCode());
                }
            });
            super.updateById(wmsInventoryTask);
        }
        //补全盘点库存的库区信息
        List<WmsInventoryStock> newList = inventoryStocks.stream().filter(inventoryStock -> StringUtil.isEmpty(inventoryStock.getRegionId()) || StringUtil.isEmpty(inventoryStock.getRegionName())).collect(Collectors.toList());
        if (BeanUtils.isNotEmpty(newList)) {
            // The task's location must be readable and exist; either failure aborts with the
            // location id in the message.
            CommonResult<WmsCargoLocations> cargoLocations = wmsCargoLocationsFeignClient.getCargoLocationsById(wmsInventoryTask.getLocationId());
            Assert.isTrue(cargoLocations.getState(), I18nUtil.getMessage("WMS_5770EBC0", LocaleContextHolder.getLocale()) + wmsInventoryTask.getLocationId() + "；" + cargoLocations.getMessage());
            Assert.isTrue(cargoLocations.getValue() != null, I18nUtil.getMessage("WMS_AFDB908F", LocaleContextHolder.getLocale()) + wmsInventoryTask.getLocationId());
            WmsCargoLocations location = cargoLocations.getValue();
            //判断是否立库
            if (location.getRegionType().equals(RegionTypeEnum.STAND.getCode())) {
                //如果是立库，则取对应的cache货位信息
                CommonResult<WmsCargoLocations> cr = wmsCargoLocationsFeignClient.getCacheCargoLocationByAttributes(CargoLocationsStatus.LocationAttributes.PD_CACHE.getCode());
                newList.forEach(inventoryStock -> {
                    WmsCargoLocations cacheLocation = cr.getValue();
                    inventoryStock.setRegionId(cacheLocation.getRegionId());
                    inventoryStock.setRegionCode(cacheLocation.getRegionCode());
                    inventoryStock.setRegionName(cacheLocation.getRegionName());
                    inventoryStock.setLocationId(cacheLocation.getId());
                    inventoryStock.setLocationCode(cacheLocation.getCode());
                });
            } else {
                // Outside STAND, every line has only its empty region fields filled from the
                // task's location; lines that are already complete keep their values.
                inventoryStocks.forEach(inventoryStock -> {
                    if (StringUtil.isEmpty(inventoryStock.getRegionId())) {
                        inventoryStock.setRegionId(location.getRegionId());
                    }
                    if (StringUtil.isEmpty(inventoryStock.getRegionCode())) {
                        inventoryStock.setRegionCode(location.getRegionCode());
                    }

                    if (StringUtil.isEmpty(inventoryStock.getRegionName())) {
                        inventoryStock.setRegionName(location.getRegionName());
                    }
                });
            }
        }
        //根据盘点任务ID查询旧的盘点库存记录
        List<WmsInventoryStock> dbStocks = wmsInventoryStockManager.list(new LambdaQueryWrapper<WmsInventoryStock>().eq(WmsInventoryStock::getTaskId, wmsInventoryTask.getId()));
        // Saved rows whose id is not among the submitted ids are deleted. For example, stored rows
        // {a,b,c} and a submit of a, c plus one new line delete b.
        if (BeanUtils.isNotEmpty(dbStocks)) {
            //获取需要保存的ids
            Set<String> saveIds = inventoryStocks.stream().filter(inventoryStock -> StringUtil.isNotEmpty(inventoryStock.getId())).map(WmsInventoryStock::getId).collect(Collectors.toSet());
            //判断是否有旧的记录不存在于新提交的记录中，有就要进行删除
            List<String> deleteIds = dbStocks.stream().filter(dbStock -> !saveIds.contains(dbStock.getId())).map(WmsInventoryStock::getId).collect(Collectors.toList());
            //删除旧的记录
            wmsInventoryStockManager.removeByIds(deleteIds);
        }
        //新增和修改分两个集合，便于走不同的批量方法
        long stockstart = System.currentTimeMillis();
        log.info("库存处理开始：" + stockstart);
        // Lines without an id are inserted and the others updated, which lets each use its own
        // batch method.
        List<WmsInventoryStock> insertList = inventoryStocks.stream().filter(inventoryStock -> StringUtil.isEmpty(inventoryStock.getId())).collect(Collectors.toList());
        List<WmsInventoryStock> updateList = inventoryStocks.stream().filter(inventoryStock -> StringUtil.isNotEmpty(inventoryStock.getId())).collect(Collectors.toList());
        if (BeanUtils.isNotEmpty(insertList)) {
            wmsInventoryStockManager.saveBatch(insertList);
        }
        if (BeanUtils.isNotEmpty(updateList)) {
            wmsInventoryStockManager.updateBatchById(inventoryStocks);
        }
        // Stock changes are posted only on submit and only after the lines are stored.
        if (isSubmit) {
            //提交时处理库存
            handleStock(inventoryStocks, wcsTask, wmsInventoryTask.getUpdateStrategy());
        }
        log.info("库存处理结束：" + System.currentTimeMillis());
        log.info("库存处理用时：" + (System.currentTimeMillis() - stockstart));
    }

    /**
     * 校验一品一码盘点箱号是否重复
     */
    private void checkBoxNoExist(List<WmsInventoryStock> inventoryStocks) {
        // Only new lines (no stockId) that carry a box number are checked, and the box numbers are
        // sent as one comma-separated string.
        if (BeanUtils.isNotEmpty(inventoryStocks)) {
            List<String> boxNoList = inventoryStocks.stream().filter(inventoryStock -> StringUtil.isEmpty(inventoryStock.getStockId()) && StringUtil.isNotEmpty(inventoryStock.getBoxNo())).map(WmsInventoryStock::getBoxNo).collect(Collectors.toList());
            if (BeanUtils.isNotEmpty(boxNoList)) {
                //校验箱在当前项目或者当前货主维度下是否有重复
                CommonResult<List<WmsStock>> listCommonResult = wmsStockFeignClient.queryCurrentProjectByBoxNo(String.join(",", boxNoList));
                Assert.isTrue(listCommonResult.getState(), listCommonResult.getMessage());
                // Any stock returned for those boxes counts as a duplicate, and the assertion
                // message lists the duplicate box numbers.
                Assert.isTrue(BeanUtils.isEmpty(listCommonResult.getValue()), I18nUtil.getMessage("WMS_8F9EB718", LocaleContextHolder.getLocale()) + listCommonResult.getValue().stream().map(WmsStock::getBoxNo).collect(Collectors.joining(",")));
            }
        }
    }

    /**
     * Moves tasks from INITIAL_COMPLETE to INITIAL_CONFIRMED as all-or-nothing: one task in
     * another state aborts before anything is updated. Ids that match no task are ignored as long
     * as at least one matches.
     */
    @Override
    @Transactional
    public CommonResult<String> confirm(List<String> ids) {
        Assert.isTrue(BeanUtils.isNotEmpty(ids), I18nUtil.getMessage("WMS_ABB5842D", LocaleContextHolder.getLocale()));
        List<WmsInventoryTask> list = list(new LambdaQueryWrapper<WmsInventoryTask>().in(WmsInventoryTask::getId, ids));
        Assert.isTrue(BeanUtils.isNotEmpty(list), I18nUtil.getMessage("WMS_58B8796E", LocaleContextHolder.getLocale()));
        //校验任务状态
        List<WmsInventoryTask> errorStateList = list.stream().filter(inventoryTask -> !InventoryStatusEnum.INITIAL_COMPLETE.getCode().equals(inventoryTask.getState())).collect(Collectors.toList());
        Assert.isTrue(errorStateList.isEmpty(), I18nUtil.getMessage("WMS_4644117C", LocaleContextHolder.getLocale()));
        list.forEach(inventoryTask -> {
            inventoryTask.setState(InventoryStatusEnum.INITIAL_CONFIRMED.getCode());
        });
        updateBatchById(list);
        return CommonResult.ok();
    }

    /**
     * Needs every found task in InventoryTaskStateEnum.COMPLETE, sets REVIEW in one batch, then
     * lets the inventory manager review the parent orders of the same tasks.
     */
    @Override
    @Transactional
    public CommonResult<String> review(List<String> ids) {
        Assert.isTrue(BeanUtils.isNotEmpty(ids), I18nUtil.getMessage("WMS_ABB5842D", LocaleContextHolder.getLocale()));
        List<WmsInventoryTask> list = list(new LambdaQueryWrapper<WmsInventoryTask>().in(WmsInventoryTask::getId, ids));
        Assert.isTrue(BeanUtils.isNotEmpty(list), I18nUtil.getMessage("WMS_58B8796E", LocaleContextHolder.getLocale()));
        //状态需要为已完成
        List<WmsInventoryTask> errorStateList = list.stream().filter(inventoryTask -> !InventoryTaskStateEnum.COMPLETE.getCode().equals(inventoryTask.getState())).collect(Collectors.toList());
        Assert.isTrue(errorStateList.isEmpty(), I18nUtil.getMessage("WMS_A78B07EB", LocaleContextHolder.getLocale()));
        list.forEach(inventoryTask -> {
            inventoryTask.setState(InventoryTaskStateEnum.REVIEW.getCode());
        });
        updateBatchById(list);
        //同步盘点单复核
        wmsInventoryManager.reviewByTask(list);
        return CommonResult.ok();
    }

    /**
     * Cancels tasks that are submitted or in progress, provided their parent orders exist and none
     * of them is still a draft. Every check runs before the first change.
     */
    @Override
    @Transactional
    public CommonResult<String> cancel(List<String> ids) {
        Assert.isTrue(BeanUtils.isNotEmpty(ids), I18nUtil.getMessage("WMS_ABB5842D", LocaleContextHolder.getLocale()));
        List<WmsInventoryTask> list = list(new LambdaQueryWrapper<WmsInventoryTask>().in(WmsInventoryTask::getId, ids));
        Assert.isTrue(BeanUtils.isNotEmpty(list), I18nUtil.getMessage("WMS_58B8796E", LocaleContextHolder.getLocale()));
        //状态需要为已提交或进行中
        List<WmsInventoryTask> errorStateList = list.stream().filter(inventoryTask ->
                !InventoryTaskStateEnum.SUBMIT.getCode().equals(inventoryTask.getState()) && !InventoryTaskStateEnum.ING.getCode().equals(inventoryTask.getState()))
                .collect(Collectors.toList());
        Assert.isTrue(errorStateList.isEmpty(), I18nUtil.getMessage("WMS_7B254BB2", LocaleContextHolder.getLocale()));
        //关联的盘点单不能为草稿状态
        List<WmsInventory> inventorys = wmsInventoryManager.list(new LambdaQueryWrapper<WmsInventory>().in(WmsInventory::getId, list.stream().map(WmsInventoryTask::getInventoryId).collect(Collectors.toList())));
        Assert.isTrue(BeanUtils.isNotEmpty(inventorys), I18nUtil.getMessage("WMS_B73212C3", LocaleContextHolder.getLocale()));
        List<WmsInventory> draftList = inventorys.stream().filter(inventory -> InventoryStatusEnum.DRAFT.getCode().equals(inventory.getStatus())).collect(Collectors.toList());
        Assert.isTrue(BeanUtils.isEmpty(draftList), I18nUtil.getMessage("WMS_E122465B", LocaleContextHolder.getLocale()));
        // Each task is cancelled on its own: its container and location are freed and the task is
        // saved, then the parent order is rolled up. When one order has several tasks, later
        // roll-ups see the earlier cancellations already stored.
        list.forEach(inventoryTask -> {
            //状态改为取消
            inventoryTask.setState(InventoryStatusEnum.INITIAL_CANCEL.getCode());
            //取消容器
            ContainersStatusVo statusVo = new ContainersStatusVo();
            statusVo.setLpnNos(Collections.singleton(inventoryTask.getLpnNo()));
            statusVo.setUsageStatus(CargoLocationsStatus.UsageStatus.FREE.getCode());
            statusVo.setWmsTaskCode(inventoryTask.getTaskNo());
            wmsContainersFeignClient.updateStatus(statusVo);
            //取消盘点货位状态
            updateLocationState(Collections.singletonList(inventoryTask.getLocationId()), CargoLocationsStatus.UsageStatus.FREE, null, inventoryTask.getTaskNo());
            //更新关联的盘点单状态
            updateById(inventoryTask);
            updateInventory(inventoryTask);
        });
        return CommonResult.ok();
    }

    /**
     * Cancels every submitted task on the given container and rolls up each parent order. No match
     * returns ok without changes, and containers and locations are not touched here.
     */
    @Override
    @Transactional
    public CommonResult<String> cancelTaskByLpnNo(String lpnNo) {
        List<String> stateList = new ArrayList<>();
        stateList.add(InventoryStatusEnum.SUBMIT.getCode());
        List<WmsInventoryTask> list = list(new LambdaQueryWrapper<WmsInventoryTask>().eq(WmsInventoryTask::getLpnNo, lpnNo).in(WmsInventoryTask::getState, stateList));
        if (BeanUtils.isNotEmpty(list)) {
            list.forEach(inventoryTask -> {
                //将关联的盘点任务取消
                inventoryTask.setState(InventoryTaskStateEnum.CANCEL.getCode());
                updateById(inventoryTask);
                updateInventory(inventoryTask);
            });
        }
        return CommonResult.ok();
    }

    /**
     * Under confirm-update, only existing stock whose count equals its book quantity is adjusted,
     * and no stock is created or box-checked. For example, book 5 counted 5 is adjusted while book
     * 5 counted 4 is left alone. Otherwise new lines become new stock after the box check, and
     * every existing line gets a stocktake adjustment.
     */
    @Override
    @Transactional
    public void handleStock(List<WmsInventoryStock> inventoryStocks, WmsWcsTask wcsTask, String updateStrategy) {
        //已有库存的盘点记录
        List<WmsInventoryStock> oldStocks = inventoryStocks.stream().filter(inventoryStock -> StringUtil.isNotEmpty(inventoryStock.getStockId())).collect(Collectors.toList());
        //确认后更新策略：只处理账实相符的库存，不新增库存
        if (StockTakeUpdateStrategyEnum.UPDATE_BY_CONFIRM.getCode().equals(updateStrategy)) {
            // Objects.equals compares the boxed quantities by value and also treats two nulls as
            // equal.
            oldStocks = inventoryStocks.stream().filter(inventoryStock -> StringUtil.isNotEmpty(inventoryStock.getStockId()) && Objects.equals(inventoryStock.getBookQty(), inventoryStock.getInventoryQty())).collect(Collectors.toList());
        } else {
            //校验箱号
            checkBoxNoExist(inventoryStocks);
            //新增库存的处理
            List<WmsInventoryStock> insertStockList = inventoryStocks.stream().filter(inventoryStock -> StringUtil.isEmpty(inventoryStock.getStockId())).collect(Collectors.toList());
            if (BeanUtils.isNotEmpty(insertStockList)) {
                List<WmsStock> newStockList = new ArrayList<>();
                insertStockList.forEach(inventoryStock -> {
                    // The new stock copies the line's fields, but its id is cleared so the stock
                    // service assigns one. Its total is the counted quantity and its stocktake
                    // quantity starts at 0.
                    WmsStock stock = new WmsStock();
                    BeanUtil.copyProperties(inventoryStock, stock);
                    stock.setId(null);
                    stock.setTotalQty(inventoryStock.getInventoryQty());
                    //新增库存盘点数量默认为0
                    stock.setStocktakeQty(0L);
                    stock.setWmsStockHistoryTypeDict(WmsStockHistoryTypeDict.STOCK_TAKE);
                    // The task code comes from the WCS task when there is one, otherwise from the
                    // line's own task number.
                    stock.setWmsTaskCode(BeanUtils.isNotEmpty(wcsTask) ? wcsTask.getWmsTaskCode() : inventoryStock.getTaskNo());
                    newStockList.add(stock);
                });
                //新增库存
                wmsStockFeignClient.createWmsStockBatch(newStockList);
                //库位状态 -》 有货
                List<String> locationIds = newStockList.stream().map(WmsStock::getLocationId).distinct().collect(Collectors.toList());
                // Locations holding the new stock are marked loaded, with usage left unchanged;
                // the order number is taken from the first new line.
                updateLocationState(locationIds, null, CargoLocationsStatus.LoadStatus.USAGE, insertStockList.get(0).getOrderNo());
            }
        }
        //处理库存
        if (BeanUtils.isNotEmpty(oldStocks)) {
            List<StocktakeVO> stocktakeVOs = new ArrayList<>();
            oldStocks.forEach(inventoryStock -> {
                StocktakeVO vo = new StocktakeVO();
                vo.setStockId(inventoryStock.getStockId());
                vo.setTargetQty(inventoryStock.getInventoryQty());
                // The location is flagged to be freed only for lines not on a container.
                vo.setFreeLocation(StringUtil.isEmpty(inventoryStock.getLpnNo()));
                vo.setWcsTaskCode(BeanUtils.isNotEmpty(wcsTask) ? wcsTask.getWmsTaskCode() : null);
                vo.setBizNo(inventoryStock.getTaskNo());
                vo.setFrozenQty(inventoryStock.getFrozenQty());
                // The remark is a localized prefix plus the order number; lines whose result is
                // not correct also get the result name and the absolute difference.
                String remark = I18nUtil.getMessage("WMS_6251FE99", LocaleContextHolder.getLocale()) + inventoryStock.getOrderNo();
                if (!InventoryResultEnum.RESULT_CORRECT.getCode().equals(inventoryStock.getResult())) {
                    remark = String.format("%s %s", remark, InventoryResultEnum.getByCode(inventoryStock.getResult()).getName() + "：" + inventoryStock.getDiffQty());
                }
                vo.setRemark(remark);
                stocktakeVOs.add(vo);
            });
            CommonResult<String> stringCommonResult = wmsStockFeignClient.stockTake(stocktakeVOs);
            // A failed adjustment call throws, rolling back the surrounding transaction.
            Assert.isTrue(stringCommonResult.getState(), I18nUtil.getMessage("WMS_E9023D86", LocaleContextHolder.getLocale()) + stringCommonResult.getMessage());
        }
    }

    /**
     * 更新盘点单信息
     */
    private void updateInventory(WmsInventoryTask inventoryTask) {
        //盘点状态
        WmsInventory inventory = wmsInventoryManager.get(inventoryTask.getInventoryId());
        // Tasks in SUBMIT or WAIT_REPLAY count as unfinished; while any sibling task is in one of
        // them, the order's status and result stay as they are.
        Set<String> stateSet = new HashSet<>();
        stateSet.add(InventoryStatusEnum.SUBMIT.getCode());
        stateSet.add(InventoryStatusEnum.WAIT_REPLAY.getCode());
        //判断是否还有任务未执行
        List<WmsInventoryTask> list = list(new LambdaQueryWrapper<WmsInventoryTask>().eq(WmsInventoryTask::getInventoryId, inventoryTask.getInventoryId()).ne(WmsInventoryTask::getId, inventoryTask.getId()));
        // Siblings are read from storage without this task, and this task is added in memory so
        // its new state counts even before it is saved.
        List<WmsInventoryTask> unFinishList = list.stream().filter(task -> stateSet.contains(task.getState())).collect(Collectors.toList());
        list.add(inventoryTask);
        //所有任务都已完成
        if (BeanUtils.isEmpty(unFinishList)) {
            //盘点单的盘点结果
            Set<String> resultSet = new HashSet<>();
            //当前任务是否为复盘任务
            if (InventoryStatusEnum.REPLAY_COMPLETE.getCode().equals(inventoryTask.getState())) {
                // When this task is a completed replay, replay results win at each replayed
                // location. Initial results count only at locations without a replay. For example,
                // L1 with both kinds and L2 with only an initial task combine L1's replay result
                // and L2's initial result.
                Set<String> locationIdSet = new HashSet<>();
                List<WmsInventoryTask> replayList = list.stream().filter(task -> InventoryStatusEnum.REPLAY_COMPLETE.getCode().equals(task.getState())).collect(Collectors.toList());
                if (BeanUtils.isNotEmpty(replayList)) {
                    //这些库位已经有复盘任务，以复盘任务结果为准
                    locationIdSet = replayList.stream().map(task -> task.getLocationId()).collect(Collectors.toSet());
                }
                Set<String> finalLocationIdSet = locationIdSet;
                list = list.stream().filter(task -> InventoryStatusEnum.REPLAY_COMPLETE.getCode().equals(task.getState()) || (InventoryStatusEnum.INITIAL_COMPLETE.getCode().equals(task.getState()) && !finalLocationIdSet.contains(task.getLocationId()))).collect(Collectors.toList());
            } else {
                // Otherwise only INITIAL_COMPLETE tasks contribute, so cancelled ones add nothing.
                list = list.stream().filter(task -> InventoryStatusEnum.INITIAL_COMPLETE.getCode().equals(task.getState())).collect(Collectors.toList());
            }
            list.forEach(task -> {
                if (StringUtil.isNotEmpty(task.getResult())) {
                    // Each task result is a "/"-joined set, so splitting and merging into one set
                    // gives the order's distinct results.
                    String[] split = task.getResult().split("/");
                    resultSet.addAll(Arrays.asList(split));
                }
            });
            Assert.isTrue(BeanUtils.isNotEmpty(inventory), I18nUtil.getMessage("WMS_74FBCAFA", LocaleContextHolder.getLocale()) + inventoryTask.getOrderNo());
            // An order waiting for a replay becomes REPLAY_COMPLETE; any other order becomes
            // INITIAL_COMPLETE.
            inventory.setStatus(InventoryStatusEnum.WAIT_REPLAY.getCode().equals(inventory.getStatus()) ? InventoryStatusEnum.REPLAY_COMPLETE.getCode() : InventoryStatusEnum.INITIAL_COMPLETE.getCode());
            inventory.setResult(String.join("/", resultSet));
        }
        // The order row is written even when tasks remain unfinished, with its fields unchanged in
        // that case.
        wmsInventoryManager.updateById(inventory);
    }

    @Override
    public void deleteByIds(List<String> ids) {
        super.removeByIds(ids);
    }

    /**
     * Deletes all tasks of the given inventory orders in one statement; their count lines are not
     * removed here.
     */
    @Override
    public void removeByInventoryId(List<String> inventoryIds) {
        remove(new LambdaQueryWrapper<WmsInventoryTask>().in(WmsInventoryTask::getInventoryId, inventoryIds));
    }

    /**
     * 创建WCS入库任务
     */
    private WmsWcsTask createInWcsTask(WmsInventoryTask inventoryTask, WmsCargoLocations cargoLocations) {
        // The task id is stored as the WCS business task id, which noticeCompleteTask later uses
        // to find this task again.
        CreateWcsTaskVo wcsTaskVo = new CreateWcsTaskVo();
        wcsTaskVo.setWcsTaskBizType(WcsTaskBizTypeEnum.STOCKTAKE_IN);
        wcsTaskVo.setProjectId(inventoryTask.getProjectId());
        wcsTaskVo.setOwnerId(inventoryTask.getOwnerId());
        wcsTaskVo.setWhcenterId(inventoryTask.getWhcenterId());
        wcsTaskVo.setTaskType(TaskTypeEnum.IN);
        wcsTaskVo.setWmsBizOrderNo(inventoryTask.getTaskNo());
        wcsTaskVo.setWmsBizTaskId(inventoryTask.getId());
        wcsTaskVo.setContainerNo(inventoryTask.getLpnNo());
        // Put-away fields are filled only when a location is passed; saveOrSubmit passes null.
        // Layer, floor and column numbers are converted to Integer through their string form.
        if (BeanUtils.isNotEmpty(cargoLocations)) {
            wcsTaskVo.setPutChannelNo(cargoLocations.getRoadWayCode());
            wcsTaskVo.setPutChannelName(cargoLocations.getRoadWayName());
            wcsTaskVo.setPutLocationNo(cargoLocations.getCode());
            wcsTaskVo.setPutFloorNo(Integer.valueOf(String.valueOf(cargoLocations.getLayerNum())));
            wcsTaskVo.setPutShelfNo(Integer.valueOf(String.valueOf(cargoLocations.getFloorNum())));
            wcsTaskVo.setPutColumnNo(Integer.valueOf(String.valueOf(cargoLocations.getColumnNum())));
        }
        CommonResult<WmsWcsTask> wcsTask = wcsFeignClient.createWcsTask(wcsTaskVo);
        // A failed creation throws a RuntimeException with the remote message, so the calling
        // transaction rolls back.
        if (!wcsTask.getState()) {
            throw new RuntimeException(I18nUtil.getMessage("WMS_BA72F8CC", LocaleContextHolder.getLocale()) + wcsTask.getMessage());
        }
        return wcsTask.getValue();
    }

    /**
     * WCS calls this when a task finishes, and only inbound tasks with an existing stocktake task
     * are handled. The container is freed and the stock's location moved per the WCS task.
     * Container stock is unlocked unless the task uses confirm-update.
     */
    @Override
    public void noticeCompleteTask(WmsWcsTask wcsTask) {
        WmsInventoryTask task = getDetail(wcsTask.getWmsBizTaskId());
        //更新盘点任务状态
        if (TaskTypeEnum.IN.getCode().equals(wcsTask.getTaskType()) && BeanUtils.isNotEmpty(task)) {
            //更新容器为空闲
            freeContainerByLpnNo(task.getLpnNo(), task.getTaskNo());
            //更新库存货位
            wmsStockFeignClient.updateStockLocation(wcsTask);
            if (!(StockTakeUpdateStrategyEnum.UPDATE_BY_CONFIRM.getCode().equals(task.getUpdateStrategy()))) {
                //解锁容器上的所有库存
                wmsStockFeignClient.inventoryLockStockByLpnNo("unlock", wcsTask.getWhcenterId(), task.getLpnNo(), WmsStockHistoryTypeDict.STOCKTAKE_UNLOCK.getCode(), BusinessTypeEnum.T105.getCode(), wcsTask.getWmsBizOrderNo());
            }
        }
    }

    @Override
    public List<WmsInventoryTask> getListByInventoryId(String inventoryId) {
        // Returns every task of one inventory order, whatever its state.
        return list(new LambdaQueryWrapper<WmsInventoryTask>().eq(WmsInventoryTask::getInventoryId, inventoryId));
    }

    /**
     * 容器恢复空闲
     */
    private void freeContainerByLpnNo(String lpnNo, String wmsTaskCode) {
        // Sets only the container's usage to free and tags the change with the given task code.
        ContainersStatusVo statusVo = new ContainersStatusVo();
        statusVo.setUsageStatus(CargoLocationsStatus.UsageStatus.FREE.getCode());
        statusVo.setLpnNos(Collections.singletonList(lpnNo));
        statusVo.setWmsTaskCode(wmsTaskCode);
        wmsContainersFeignClient.updateStatus(statusVo);
    }

    //更新库位状态
    private void updateLocationState(List<String> locationIds, CargoLocationsStatus.UsageStatus usageStatus, CargoLocationsStatus.LoadStatus loadStatus, String orderNo) {
        // A null usage or load status leaves that field unset, so the location keeps its current
        // value for it. A failed update aborts with the remote message.
        UpdateCargoLocationStatueVo statueVo = new UpdateCargoLocationStatueVo();
        statueVo.setLocationIds(locationIds);
        statueVo.setWmsTaskCode(orderNo);
        if (BeanUtils.isNotEmpty(usageStatus)) {
            statueVo.setUsageStatus(usageStatus);
        }
        if (BeanUtils.isNotEmpty(loadStatus)) {
            statueVo.setLoadStatus(loadStatus);
        }
        CommonResult<String> stringCommonResult = wmsCargoLocationsFeignClient.updateLocationState(statueVo);
        Assert.isTrue(stringCommonResult.getState(), stringCommonResult.getMessage());
    }

    /**
     * 按库位过滤盘点任务，同一库位上有多个任务时依次优先取待复盘、复盘完成或已确认、首盘完成的任务
     */
    @Override
    public List<WmsInventoryTask> filterInventoryTask(List<WmsInventoryTask> inventoryTasks) {
        // Groups by location code, and a null code makes groupingBy throw. Output order follows
        // the HashMap keys, not the input order.
        List<WmsInventoryTask> list = new ArrayList<>();
        if (BeanUtils.isNotEmpty(inventoryTasks)) {
            Map<String, List<WmsInventoryTask>> inventoryTaskMap = inventoryTasks.stream().collect(Collectors.groupingBy(WmsInventoryTask::getLocationCode));
            for (String locationCode : inventoryTaskMap.keySet()) {
                List<WmsInventoryTask> locationTasks = inventoryTaskMap.get(locationCode);
                //需要进一步筛选
                if (locationTasks.size() > 1) {
                    //先获取一盘任务中的待复盘任务
                    List<WmsInventoryTask> waitReplayList = locationTasks.stream().filter(task -> InventoryStatusEnum.WAIT_REPLAY.getCode().equals(task.getState())).collect(Collectors.toList());
                    if (BeanUtils.isNotEmpty(waitReplayList)) {
                        list.add(waitReplayList.get(0));
                        continue;
                    }
                    //再获取复盘完成任务或者已确认的任务
                    List<WmsInventoryTask> replayCompleteList = locationTasks.stream().filter(task -> InventoryStatusEnum.REPLAY_COMPLETE.getCode().equals(task.getState()) || InventoryStatusEnum.REPLAY_CONFIRMED.getCode().equals(task.getState())).collect(Collectors.toList());
                    if (BeanUtils.isNotEmpty(replayCompleteList)) {
                        list.add(replayCompleteList.get(0));
                        continue;
                    }
                    //最后获取一盘中的已完成状态
                    List<WmsInventoryTask> initialCompleteList = locationTasks.stream().filter(task -> InventoryStatusEnum.INITIAL_COMPLETE.getCode().equals(task.getState())).collect(Collectors.toList());
                    if (BeanUtils.isNotEmpty(initialCompleteList)) {
                        list.add(initialCompleteList.get(0));
                    }
                } else {
                    // A location with a single task keeps it whatever its state.
                    list.add(locationTasks.get(0));
                }
            }
        }
        return list;
    }
}
