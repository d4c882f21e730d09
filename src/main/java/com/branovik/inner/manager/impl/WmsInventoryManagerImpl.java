/*
 * Runs the lifecycle of stocktake orders. Each order owns tasks, one per location or container,
 * and each task owns detail lines copied from live stock records. Orders are drafted or submitted
 * from the PC through saveSheet, or created already submitted for a single location through
 * createByLocationCode. Submission validates locations and containers, locks them and their stock
 * through the store service clients, and sends outbound WCS tasks for container counts. Later
 * calls move tasks and orders through initial completion, replay, confirmation or cancellation,
 * and unlockStocks releases locks at cancel and confirm. reviewByTask spawns separate replay
 * orders, and most steps read back tasks and lines saved by earlier ones.
 */
package com.branovik.inner.manager.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.branovik.base.constants.IDict;
import com.branovik.base.context.WmsContext;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.model.CommonResult;
import com.branovik.base.service.RedisLock;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.StringUtil;
import com.branovik.base.util.UniqueIdUtil;
import com.branovik.inner.dao.WmsInventoryDao;
import com.branovik.inner.enums.InventoryFormEnum;
import com.branovik.inner.enums.InventoryOrderTypeEnum;
import com.branovik.inner.enums.InventoryResultEnum;
import com.branovik.inner.enums.InventoryStatusEnum;
import com.branovik.inner.enums.InventoryStockStateEnum;
import com.branovik.inner.enums.InventoryTakeContentTypeEnum;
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
import com.branovik.store.dto.FloorAndContainerCodeDto;
import com.branovik.store.enums.BusinessTypeEnum;
import com.branovik.store.enums.IoTypeStrategyEnum;
import com.branovik.store.enums.LocationTypeDict;
import com.branovik.store.enums.StockTakeUpdateStrategyEnum;
import com.branovik.store.feignclient.WmsCargoLocationsFeignClient;
import com.branovik.store.feignclient.WmsContainersFeignClient;
import com.branovik.store.feignclient.WmsInOutStockPointsFeignClient;
import com.branovik.store.feignclient.WmsProjectFeignClient;
import com.branovik.store.feignclient.WmsProjectIoStrategyFeignClient;
import com.branovik.store.feignclient.WmsRegionsFeignClient;
import com.branovik.store.feignclient.WmsStockFeignClient;
import com.branovik.store.model.WmsCargoLocations;
import com.branovik.store.model.WmsContainers;
import com.branovik.store.model.WmsProject;
import com.branovik.store.model.WmsRegions;
import com.branovik.store.model.WmsStock;
import com.branovik.store.vo.ContainersLpnNoVO;
import com.branovik.store.vo.UpdateCargoLocationStatueVo;
import com.branovik.wcs.enums.TaskStatusEnum;
import com.branovik.wcs.enums.TaskTypeEnum;
import com.branovik.wcs.enums.WcsTaskBizTypeEnum;
import com.branovik.wcs.feignclient.WcsFeignClient;
import com.branovik.wcs.model.WmsWcsTask;
import com.branovik.wcs.vo.CreateWcsTaskVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.logging.log4j.util.Strings;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * 盘点单
 */
@Service
public class WmsInventoryManagerImpl extends BaseManagerImpl<WmsInventoryDao, WmsInventory> implements WmsInventoryManager {

    /**
     * Stock service client. It reads stock by location, container or id, and it locks and unlocks
     * stock for stocktake.
     */
    @Resource
    WmsStockFeignClient wmsStockFeignClient;
    @Resource
    WmsRegionsFeignClient wmsRegionsFeignClient;
    @Resource
    WmsInventoryTaskManager wmsInventoryTaskManager;
    @Resource
    WmsInventoryStockManager wmsInventoryStockManager;
    @Resource
    WmsCargoLocationsFeignClient wmsCargoLocationsFeignClient;
    @Resource
    WmsContainersFeignClient wmsContainersFeignClient;
    /**
     * Used only in checkAndLock, which takes one lock per task keyed by the task's location id.
     */
    @Resource
    RedisLock redisLock;
    @Resource
    WcsFeignClient wcsFeignClient;
    @Resource
    WmsInOutStockPointsFeignClient wmsInOutStockPointsFeignClient;
    /**
     * Supplies the current warehouse center and project. Stock lock calls and orders built by
     * createInventoryByLocation take these values from here rather than from the request.
     */
    @Resource
    WmsContext wmsContext;
    @Resource
    WmsProjectIoStrategyFeignClient wmsProjectIoStrategyFeignClient;
    @Resource
    WmsProjectFeignClient wmsProjectFeignClient;

    /**
     * Loads an order with its tasks, and each task with its detail lines. The confirm and replay
     * flows rely on this to get tasks with lines attached. When the order lookup finds nothing,
     * the result of get is returned as it is, with no tasks. When the order has no tasks,
     * inventoryTasks stays unset and so does regionList.
     */
    @Override
    public WmsInventory getDetail(String id) {
        WmsInventory wmsInventory = this.get(id);
        if(BeanUtils.isNotEmpty(wmsInventory)){

            // 排除盘点任务的状态
            LambdaQueryWrapper<WmsInventoryTask> queryWrapper = new LambdaQueryWrapper<WmsInventoryTask>().eq(WmsInventoryTask::getInventoryId, wmsInventory.getId());
            // An order that was cancelled at the initial stage still shows its cancelled tasks.
            // For any other order, initial-cancelled and replay-cancelled tasks are left out of
            // the query.
            if (!InventoryStatusEnum.INITIAL_CANCEL.getCode().equals(wmsInventory.getStatus())) {
                List<String> ignoreStates = new ArrayList<>();
                ignoreStates.add(InventoryStatusEnum.INITIAL_CANCEL.getCode());
                ignoreStates.add(InventoryStatusEnum.REPLAY_CANCEL.getCode());
                queryWrapper.notIn(WmsInventoryTask::getState, ignoreStates);
            }
            List<WmsInventoryTask> list = wmsInventoryTaskManager.list(queryWrapper);
            if (BeanUtils.isNotEmpty(list)) {
                // 过滤不需要的单据
                list = wmsInventoryTaskManager.filterInventoryTask(list);
                List<String> taskIds = list.stream().map(WmsInventoryTask::getId).collect(Collectors.toList());
                // All lines for all tasks are fetched in one query, ordered by newest create time
                // and then by stockId descending. groupingBy below keeps that encounter order
                // inside each task's list.
                List<WmsInventoryStock> inventoryStocks = wmsInventoryStockManager.list(new LambdaQueryWrapper<WmsInventoryStock>()
                        .in(WmsInventoryStock::getTaskId, taskIds)
                        .orderByDesc(WmsInventoryStock::getCreateTime).orderByDesc(WmsInventoryStock::getStockId));
                if (BeanUtils.isNotEmpty(inventoryStocks)) {
                    // Region names are taken from the lines, not from the tasks, with duplicate
                    // ids removed. Blank region ids are skipped, and the region service is called
                    // only when at least one id remains.
                    List<String> regionIds = inventoryStocks.stream().filter(stock -> StringUtil.isNotEmpty(stock.getRegionId())).map(WmsInventoryStock::getRegionId).distinct().collect(Collectors.toList());
                    if (BeanUtils.isNotEmpty(regionIds)) {
                        CommonResult<List<WmsRegions>> byIds = wmsRegionsFeignClient.getByIds(regionIds);
                        // A failed region lookup throws. The message is the localized text
                        // followed by the service's own message.
                        Assert.isTrue(byIds.getState(), I18nUtil.getMessage("WMS_74357308", LocaleContextHolder.getLocale()) + byIds.getMessage());
                        if (BeanUtils.isNotEmpty(byIds.getValue())) {
                            List<String> regionName = byIds.getValue().stream().map(WmsRegions::getRegionName).collect(Collectors.toList());
                            wmsInventory.setRegionList(regionName);
                        }
                    }

                    // Lines are keyed by task id. A task whose id has no entry gets null from the
                    // map.
                    Map<String, List<WmsInventoryStock>> inventoryStockMap = inventoryStocks.stream().collect(Collectors.groupingBy(WmsInventoryStock::getTaskId));
                    list.forEach(task ->{
                       List<WmsInventoryStock> wmsInventoryStocks =  inventoryStockMap.get(task.getId());
                       // 设置明细盘点状态
                        if (BeanUtils.isNotEmpty(wmsInventoryStocks)) {
                            wmsInventoryStocks.forEach(stock ->{
                                // Each line copies its task's state, so a caller can judge a line
                                // without looking up its task.
                                stock.setTaskState(task.getState());
                            });
                        }
                       // A task without lines gets null here, not an empty list.
                       task.setInventoryStocks(wmsInventoryStocks);
                    });
                }
                // inventoryTasks is only set when the task query returned something. If it
                // returned nothing, the order keeps whatever inventoryTasks it already had.
                wmsInventory.setInventoryTasks(list);
            }
        }
        return wmsInventory;
    }

    private Map<String, String> getWcsTaskStatus(List<String> taskIds) {
        Map<String, String> statusMap = new HashMap<>();
        CommonResult<List<WmsWcsTask>> listCommonResult = wcsFeignClient.queryByWmsBizTaskIds(taskIds);
        if (listCommonResult.getState() && BeanUtils.isNotEmpty(listCommonResult.getValue())) {
            listCommonResult.getValue().forEach(task -> {
                TaskStatusEnum taskStatusEnum = IDict.getByValue(TaskStatusEnum.class, task.getTaskStatus());
                if (taskStatusEnum != null) {
                    statusMap.put(task.getWmsBizTaskId(), taskStatusEnum.getDesc());
                }
            });
        }
        return statusMap;
    }

    /**
     * Writes only the order row through saveOrUpdate. Nothing here creates or changes tasks or
     * lines.
     */
    @Override
    @Transactional
    public void createOrUpdate(WmsInventory wmsInventory) {
        this.saveOrUpdate(wmsInventory);
    }

    /**
     * Deletes only when every matched order is still DRAFT. A single non-draft order fails the
     * whole call before anything is removed. Tasks are removed by order id first, then the orders
     * themselves. Ids that match no row are ignored, and when none match, nothing is deleted.
     */
    @Override
    @Transactional
    public void deleteByIds(List<String> ids) {
        List<WmsInventory> list = this.list(new LambdaQueryWrapper<WmsInventory>().in(WmsInventory::getId, ids));
        if (BeanUtils.isNotEmpty(list)) {
            // 删除 草稿中的盘点数据
            List<WmsInventory> collect = list.stream().filter(inventory -> !InventoryStatusEnum.DRAFT.getCode().equals(inventory.getStatus())).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isEmpty(collect), I18nUtil.getMessage("WMS_45E0A602", LocaleContextHolder.getLocale()));
            wmsInventoryTaskManager.removeByInventoryId(ids);
            super.removeByIds(ids);
        }
    }

    /**
     * Copies the warehouse center name and project name from the project service onto the order.
     * It does nothing when the order has no project id. It fails if the lookup reports an error or
     * returns no project.
     */
    private void setWhcenterAndProjectName(WmsInventory wmsInventory){
        if (BeanUtils.isNotEmpty(wmsInventory) && StringUtil.isNotEmpty(wmsInventory.getProjectId())) {
            CommonResult<WmsProject> projectById = wmsProjectFeignClient.getProjectById(wmsInventory.getProjectId());
            Assert.isTrue(projectById.getState(), I18nUtil.getMessage("WMS_4B34D170", LocaleContextHolder.getLocale()) + projectById.getMessage());
            Assert.isTrue(projectById.getValue() != null, I18nUtil.getMessage("WMS_8A413650", LocaleContextHolder.getLocale()) + wmsInventory.getProjectId());
            wmsInventory.setWhcenterName(projectById.getValue().getWhcenterName());
            wmsInventory.setProjectName(projectById.getValue().getProjectName());
        }
    }

    /**
     * Saves a PC stocktake sheet and, when submit is true, also submits it. Orders with an empty
     * id are inserted as DRAFT first. Tasks and lines are rebuilt only while the order status is
     * DRAFT. For any other status, the call resolves the strategy, the order has no tasks or lines
     * rebuilt, and the id is returned.
     */
    @Override
    @Transactional
    public CommonResult<String> saveSheet(WmsInventory wmsInventory, boolean submit) {
        List<WmsInventoryTask> inventoryTasks = wmsInventory.getInventoryTasks();
        // At least one task is required, whether the sheet is new or already saved.
        Assert.isTrue(inventoryTasks != null && inventoryTasks.size() > 0, I18nUtil.getMessage("WMS_E3549F68", LocaleContextHolder.getLocale()));
        // An empty id marks a new sheet. The status checked further down comes from the caller's
        // object when an id is given.
        String id = wmsInventory.getId();

        // 初盘模式
        StockTakeUpdateStrategyEnum stockTakeUpdateStrategy = getStockTakeUpdateStrategy(wmsInventory.getProjectId());

        // 添加
        if (StringUtil.isEmpty(id)) {
            // New PC orders get fixed defaults: the PC create tag, a listed order type, DRAFT
            // status, normal take content and the project's update strategy.
            wmsInventory.setCreateTag(WmsInventory.CREATE_TAG_PC);
            wmsInventory.setType(InventoryOrderTypeEnum.LISTED_INVENTORY.getCode());
            wmsInventory.setStatus(InventoryStatusEnum.DRAFT.getCode());
            wmsInventory.setUpdateStrategy(stockTakeUpdateStrategy.getCode());
            wmsInventory.setTakeContent(InventoryTakeContentTypeEnum.NORMAL_TYPE.getCode());
            setWhcenterAndProjectName(wmsInventory);
            // Saved before the tasks are built, because each task copies the order's id and order
            // number.
            save(wmsInventory);
        }

        // This is true only for a GOODS-form order whose project strategy lists GOODS. It decides
        // where the stock for the lines comes from.
        boolean isGoodsStrategy = checkIsGoodsStrategy(wmsInventory.getForm(), wmsInventory.getProjectId());

        List<WmsStock> stockList = new ArrayList<>();
        // Under the goods strategy, the caller's selected lines become the stock source. Each line
        // is copied into a WmsStock whose id is the line's stockId, so createInventoryStock can
        // treat it like fetched stock. The stock service is not queried on this path.
        if (isGoodsStrategy) {
            for (WmsInventoryTask task : inventoryTasks) {
                if (BeanUtils.isNotEmpty(task.getInventoryStocks())) {
                    // A separate effectively final reference is needed inside the lambda, because
                    // stockList is reassigned further down.
                    List<WmsStock> finalStockList = stockList;
                    task.getInventoryStocks().forEach(item ->{
                        WmsStock submitStock = new WmsStock();
                        BeanUtil.copyProperties(item, submitStock);
                        submitStock.setId(item.getStockId());
                        finalStockList.add(submitStock);
                    });
                }
            }
        }

        // Only a DRAFT order is rebuilt. The incoming tasks fully replace the stored ones.
        if (InventoryStatusEnum.DRAFT.getCode().equals(wmsInventory.getStatus())) {
            // 获取盘点区域
            List<String> regionIds = inventoryTasks.stream().filter(task -> StringUtil.isNotEmpty(task.getRegionId())).map(WmsInventoryTask::getRegionId).collect(Collectors.toList());
            Map<String, WmsRegions> regionMap = getRegionMap(regionIds);

            // 生成盘点任务
            wmsInventoryTaskManager.removeByInventoryId(CollUtil.toList(wmsInventory.getId()));
            // Old tasks for the order were removed just above. Every incoming task gets a fresh
            // id, so resaving a draft inserts new rows instead of updating the old ones. Header
            // values are copied onto each task, and the state is SUBMIT or DRAFT depending on the
            // submit flag.
            inventoryTasks.forEach(task -> {
                task.setId(UniqueIdUtil.getSuid());
                task.setInventoryId(wmsInventory.getId());
                task.setWhcenterId(wmsInventory.getWhcenterId());
                task.setOrderNo(wmsInventory.getOrderNo());
                task.setForm(wmsInventory.getForm());
                WmsRegions region = regionMap.get(task.getRegionId());
                task.setState(submit ? InventoryTaskStateEnum.SUBMIT.getCode() : InventoryTaskStateEnum.DRAFT.getCode());
                task.setType(InventoryTypeEnum.INITIAL_INVENTORY.getCode());
                task.setProjectId(wmsInventory.getProjectId());
                task.setRegionCode(region.getRegionCode());
                task.setUpdateStrategy(stockTakeUpdateStrategy.getCode());
            });
            // The tasks are saved before the lines exist. createInventoryStock links the lines to
            // these task ids afterwards.
            wmsInventoryTaskManager.saveBatch(inventoryTasks);
            // The header holds these same task objects. The lines that createInventoryStock
            // attaches are therefore visible through wmsInventory.getInventoryTasks().
            wmsInventory.setInventoryTasks(inventoryTasks);

            // 删除原有盘点明细
            wmsInventoryStockManager.removeByInventoryId(wmsInventory.getId());

            // In location or container mode, the lines come from live stock. Tasks without an LPN
            // count the whole location, and tasks with one count that container. When submit is
            // true, both lookups also reject stock that has an outbound lock.
            if (!isGoodsStrategy) {
                // 按库位盘点时lpnno为空
                List<String> locationCodes = inventoryTasks.stream().filter(task -> StringUtil.isEmpty(task.getLpnNo())).map(WmsInventoryTask::getLocationCode).collect(Collectors.toList());
                List<String> lpnNos = inventoryTasks.stream().filter(task -> StringUtil.isNotEmpty(task.getLpnNo())).map(WmsInventoryTask::getLpnNo).collect(Collectors.toList());

                // stockList is replaced here, so the goods-strategy list built above is only used
                // when isGoodsStrategy is true.
                stockList = getStockByLocationCodes(locationCodes, submit);
                List<WmsStock> lpnNostockList = getStockByLpnNos(lpnNos, submit);
                if (BeanUtils.isNotEmpty(lpnNostockList)) {
                    stockList.addAll(lpnNostockList);
                }
            }

            // 生成盘点任务明细
            createInventoryStock(wmsInventory, stockList, regionMap);

            // Submission runs its checks before checkAndLock, so a rejection happens before any
            // location or stock is locked. Everything runs in one transaction, so a failed
            // assertion also rolls back the tasks and lines saved above. The locks and the WCS
            // call come last, followed by the header update.
            if (submit) {

                // 筛查无库存的数据 直接提醒返回
                String emptyStockLocationCodes = wmsInventory.getInventoryTasks().stream().filter(task -> BeanUtils.isEmpty(task.getInventoryStocks())).map(WmsInventoryTask::getLocationCode).collect(Collectors.joining(","));
                // Any task left without lines fails the submit. For example, if task A01 has two
                // lines and task A02 has none, the message lists A02.
                Assert.isTrue(StringUtil.isEmpty(emptyStockLocationCodes), String.format("盘点库位：%s 无库存，请重新选择盘点库位", emptyStockLocationCodes));


                wmsInventory.setUpdateStrategy(stockTakeUpdateStrategy.getCode());
                // 检验是否存在缓存库位
                wmsCargoLocationsFeignClient.getCacheCargoLocationByAttributes(CargoLocationsStatus.LocationAttributes.PD_CACHE.getCode());
                // Container tasks must name containers that exist at their task's location before
                // anything is locked.
                checkNotExistLpnNos(inventoryTasks);
                // For GOODS-form orders, tasks that have lines but none of them checked are marked
                // NOSUBMIT and saved. They are then dropped from the local list, so no lock or WCS
                // task is made for them. This check uses only the form, not isGoodsStrategy.
                if (InventoryFormEnum.GOODS.getCode().equals(wmsInventory.getForm())) {
                    // 按物料盘点不提交无库存的盘点任务
                    handleNosubmitTask(inventoryTasks);
                    inventoryTasks = inventoryTasks.stream().filter(item-> !InventoryTaskStateEnum.NOSUBMIT.getCode().equals(item.getState())).collect(Collectors.toList());
                }
                // The status is set in memory only. updateById at the end of the branch writes it.
                wmsInventory.setStatus(InventoryStatusEnum.SUBMIT.getCode());
                // 检查是否有虚拟库位
                List<String> allLocationCodeList = inventoryTasks.stream().filter(task -> StringUtil.isNotEmpty(task.getLocationCode())).map(WmsInventoryTask::getLocationCode).collect(Collectors.toList());
                // Only tasks that carry a location code are checked for virtual locations.
                checkVirtualLocation(allLocationCodeList);
                // 按库位盘点时lpnno为空
                List<String> locationCodeList = inventoryTasks.stream().filter(task -> StringUtil.isEmpty(task.getLpnNo())).map(WmsInventoryTask::getLocationCode).collect(Collectors.toList());
                List<String> containerCodes = inventoryTasks.stream().filter(task -> StringUtil.isNotEmpty(task.getLpnNo())).map(WmsInventoryTask::getLpnNo).collect(Collectors.toList());
                // Location tasks are checked against other orders by location code, and container
                // tasks by LPN.
                if (BeanUtils.isNotEmpty(locationCodeList)) {
                    checkInTaskLocation(locationCodeList, wmsInventory.getOrderNo());
                }
                if (BeanUtils.isNotEmpty(containerCodes)) {
                    // 检验是否是废料容器
                    CommonResult<Set<String>> result1 = wmsContainersFeignClient.getDisabledContainerCodes();
                    Assert.isTrue(result1.getState(), I18nUtil.getMessage("WMS_54A02182", LocaleContextHolder.getLocale()) + result1.getMessage());
                    Set<String> disabledContainerCodes = result1.getValue();
                    List<String> collect = containerCodes.stream().filter(containerCode -> disabledContainerCodes.contains(containerCode)).collect(Collectors.toList());
                    Assert.isTrue(BeanUtils.isEmpty(collect), I18nUtil.getMessage("WMS_6BCFFFC3", LocaleContextHolder.getLocale()) + String.join("，", collect));

                    checkInTaskLpnNo(containerCodes, wmsInventory.getOrderNo());
                }
                // checkAndLock returns the fetched locations, and createWcsTask reuses them for
                // pick positions.
                List<WmsCargoLocations> wmsCargoLocations = checkAndLock(wmsInventory, inventoryTasks, isGoodsStrategy);
                if (BeanUtils.isNotEmpty(containerCodes)) {
                    // 按容器下发wcs任务
                    createWcsTask(containerCodes, wmsInventory.getOutFloor(), inventoryTasks, wmsCargoLocations);
                }
                // The SUBMIT status and the strategy are persisted only after the locks and the
                // WCS tasks have succeeded.
                this.updateById(wmsInventory);
            }
        }
        // The order id is returned so the caller can reopen the sheet. It is the id just assigned
        // when the sheet was new.
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_1E9C721F", LocaleContextHolder.getLocale())).value(wmsInventory.getId());
    }

    /**
     * Sends each (location id, LPN) pair from the tasks to the container service, which returns
     * the LPNs that do not exist there. Any returned LPN fails the call, and the message lists
     * them. Tasks without an LPN are not sent, and no call is made when none have one.
     */
    private void checkNotExistLpnNos(List<WmsInventoryTask> inventoryTasks) {
        if (BeanUtils.isNotEmpty(inventoryTasks)) {
            List<ContainersLpnNoVO> locationLpnNos = new ArrayList<>();
            inventoryTasks.forEach(task ->{
                if (StringUtil.isNotEmpty(task.getLpnNo())) {
                    locationLpnNos.add(new ContainersLpnNoVO().setLocationId(task.getLocationId()).setLpnNo(task.getLpnNo()));
                }
            });

            if (BeanUtils.isNotEmpty(locationLpnNos)) {
                CommonResult<List<String>> result = wmsContainersFeignClient.checkNotExistLpnNos(locationLpnNos);
                Assert.isTrue(result.getState(), I18nUtil.getMessage("WMS_39EFEA1A", LocaleContextHolder.getLocale()) + result.getMessage());
                Assert.isTrue(BeanUtils.isEmpty(result.getValue()), String.join("，", result.getValue()) + I18nUtil.getMessage("WMS_21DBC303", LocaleContextHolder.getLocale()));
            }
        }
    }

    /**
     * Returns true only when form is GOODS and the project's stock-take strategy list contains the
     * GOODS code. For any other form no remote call is made. A failed lookup throws, and an empty
     * strategy list gives false.
     */
    @Override
    public boolean checkIsGoodsStrategy(String form, String projectId) {
        boolean isGoodsStrategy = false;

        if (InventoryFormEnum.GOODS.getCode().equals(form)) {
            CommonResult<List<String>> result = wmsProjectIoStrategyFeignClient.getProjectStrategy(projectId, IoTypeStrategyEnum.IO_STOCK_TAKE.getType());
            Assert.isTrue(result.getState(), I18nUtil.getMessage("WMS_94B43742", LocaleContextHolder.getLocale()) + result.getMessage());
            if (BeanUtils.isNotEmpty(result.getValue())) {
                if (result.getValue().contains(InventoryFormEnum.GOODS.getCode())) {
                    isGoodsStrategy = true;
                }
            }
        }

        return isGoodsStrategy;
    }

    /**
     * Reads the project's stock-take update strategy. When nothing is configured, it defaults to
     * UPDATE_BY_SUBMIT. Otherwise only the first value is used, and it must map to a known enum
     * value. For example, [X, Y] uses X, and an unknown X fails with X in the message.
     */
    @Override
    public StockTakeUpdateStrategyEnum getStockTakeUpdateStrategy(String projectId) {
        CommonResult<List<String>> result = wmsProjectIoStrategyFeignClient.getProjectStrategy(projectId, IoTypeStrategyEnum.IO_STOCK_TAKE_UPDATE.getCode());
        Assert.isTrue(result.getState(), I18nUtil.getMessage("WMS_94B43742", LocaleContextHolder.getLocale()) + result.getMessage());

        if (BeanUtils.isEmpty(result.getValue())) {
            return StockTakeUpdateStrategyEnum.UPDATE_BY_SUBMIT;
        }

        StockTakeUpdateStrategyEnum byStrategy = StockTakeUpdateStrategyEnum.getByStrategy(result.getValue().get(0));
        Assert.isTrue(byStrategy != null, I18nUtil.getMessage("WMS_94B43742", LocaleContextHolder.getLocale()) + result.getValue().get(0));
        return byStrategy;
    }

    /**
     * Mobile shortcut that builds, submits and locks a one-task order for a single location in one
     * transaction, returning the new task's id. A location holding a container (with an LPN)
     * counts that container and also gets a WCS outbound task. Any other location is counted as a
     * whole.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> createByLocationCode(String locationCode) {
        Assert.isTrue(StringUtil.isNotEmpty(locationCode), I18nUtil.getMessage("WMS_6F200E1A", LocaleContextHolder.getLocale()));
        // The full location record also supplies the region fields and the LPN that the steps
        // below use.
        CommonResult<WmsCargoLocations> result = wmsCargoLocationsFeignClient.getFullCargoLocationsByCode(locationCode);
        Assert.isTrue(result.getState(), I18nUtil.getMessage("WMS_4251BD69", LocaleContextHolder.getLocale()) + result.getMessage());

        WmsCargoLocations location = result.getValue();
        Assert.isTrue(BeanUtils.isNotEmpty(location), String.format(I18nUtil.getMessage("WMS_467C669A", LocaleContextHolder.getLocale()), locationCode));
        // 过滤虚拟库位
        Assert.isTrue(!LocationTypeDict.VIRTUAL.getCode().equals(location.getLocationType()), I18nUtil.getMessage("WMS_AC27CE5F", LocaleContextHolder.getLocale()) + locationCode + I18nUtil.getMessage("WMS_672A5CAE", LocaleContextHolder.getLocale()));

        // 检验是否存在缓存库位
        wmsCargoLocationsFeignClient.getCacheCargoLocationByAttributes(CargoLocationsStatus.LocationAttributes.PD_CACHE.getCode());

        // A location in a STAND-type region must hold a container, because it can only be counted
        // through its LPN.
        if (RegionTypeEnum.STAND.getCode().equals(location.getRegionType())) {
            // 有LPN  盘点容器
            Assert.isTrue(StringUtil.isNotEmpty(location.getLpnNo()), I18nUtil.getMessage("WMS_9E39B622", LocaleContextHolder.getLocale()));
        }

        // 创建盘点单
        WmsInventory wmsInventory = createInventoryByLocation();
        // The task built below copies the order's id and order number, so the order is saved
        // first.
        save(wmsInventory);

        // 创建盘点任务
        WmsInventoryTask inventoryTask = createInventoryTasks(wmsInventory, location);
        wmsInventoryTaskManager.save(inventoryTask);
        // The task is attached to the order so that createInventoryStock finds it through
        // getInventoryTasks.
        wmsInventory.setInventoryTasks(CollUtil.toList(inventoryTask));

        // 生成明细
        List<WmsStock> stockList = new ArrayList<>();
        // With checkLock set to true, both lookups reject stock that carries an outbound lock.
        if (StringUtil.isNotEmpty(location.getLpnNo())) {
            stockList = getStockByLpnNos(CollUtil.toList(location.getLpnNo()), true);
        } else {
            stockList = this.getStockByLocationCodes(CollUtil.toList(location.getCode()),true);
        }

        // A location with no stock cannot be counted, so the call fails before any lock is taken.
        Assert.isTrue(BeanUtils.isNotEmpty(stockList), I18nUtil.getMessage("WMS_C580FCB0", LocaleContextHolder.getLocale()));

        // The region map is built from the location's own region fields instead of calling the
        // region service. Line regions are looked up by the stock's region id, so this map covers
        // stock whose region id equals the location's.
        Map<String, WmsRegions> regionMap = new HashMap<>();
        WmsRegions region = new WmsRegions();
        region.setId(location.getRegionId());
        region.setRegionCode(location.getRegionCode());
        region.setRegionName(location.getRegionName());
        region.setRegionType(location.getRegionType());
        regionMap.put(region.getId(), region);

        createInventoryStock(wmsInventory, stockList, regionMap);

        // 检查库位是否有任务 是否锁定 锁定出库及入库
        if (StringUtil.isNotEmpty(location.getLpnNo())) {
            // The container must exist and have enabled equal to 1 before its conflicts are
            // checked.
            CommonResult<WmsContainers> containerByCode = wmsContainersFeignClient.getContainerByCode(location.getLpnNo());
            Assert.isTrue(containerByCode.getState(), I18nUtil.getMessage("WMS_65787DE5", LocaleContextHolder.getLocale()) + containerByCode.getMessage());
            Assert.isTrue(containerByCode.getValue() != null, I18nUtil.getMessage("WMS_8A3D2CC5", LocaleContextHolder.getLocale()) + location.getLpnNo());
            Assert.isTrue(containerByCode.getValue().getEnabled() == 1, I18nUtil.getMessage("WMS_6BCFFFC3", LocaleContextHolder.getLocale()) + location.getLpnNo());

            // Rejects the container if another order's stocktake still holds it. Tasks of this
            // order's own number are excluded.
            checkInTaskLpnNo(CollUtil.toList(location.getLpnNo()), wmsInventory.getOrderNo());
        } else {
            // 按库位盘点时lpnno为空
            checkInTaskLocation(CollUtil.toList(location.getCode()), wmsInventory.getOrderNo());
        }
        // 检查 锁定出库的库存
        List<WmsCargoLocations> wmsCargoLocations = checkAndLock(wmsInventory, CollUtil.toList(inventoryTask), false);
        // Only container counts get an outbound WCS task. A plain location is counted in place.
        if (BeanUtils.isNotEmpty(location.getLpnNo())) {
            createWcsTask(CollUtil.toList(location.getLpnNo()), wmsInventory.getOutFloor(), CollUtil.toList(inventoryTask), wmsCargoLocations);
        }
        this.updateById(wmsInventory);

        return CommonResult.ok().value(inventoryTask.getId());
    }

    /**
     * Saves counted quantities from the PC without completing anything. Only tasks whose state
     * equals the SUBMIT or WAIT_REPLAY code go to saveOrSubmit with submit set to false. Tasks in
     * other states are ignored, and the order row is not touched.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> pcSaveInventory(WmsInventory wmsInventory) {

        List<WmsInventoryTask> inventoryTasks = wmsInventory.getInventoryTasks();
        if (BeanUtils.isNotEmpty(inventoryTasks)) {
            for (WmsInventoryTask inventoryTask : inventoryTasks) {
                if (InventoryStatusEnum.SUBMIT.getCode().equals(inventoryTask.getState()) || InventoryStatusEnum.WAIT_REPLAY.getCode().equals(inventoryTask.getState())) {
                    wmsInventoryTaskManager.saveOrSubmit(inventoryTask, false, null);
                }
            }
        }
        
        return CommonResult.ok();
    }

    /**
     * Completes the initial count from the tasks the caller sends. Every task not yet
     * INITIAL_COMPLETE must have a counted quantity on each of its lines, and each is then
     * submitted as INITIAL_COMPLETE. Afterwards the stored order is reloaded and only its status
     * is changed. When the order carries no tasks, an error result is returned instead of an
     * exception.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> pcInitialComplete(WmsInventory wmsInventory) {
        List<WmsInventoryTask> inventoryTasks = wmsInventory.getInventoryTasks();
        if (BeanUtils.isNotEmpty(inventoryTasks)) {
            // 筛选出待初复盘的数据
            List<WmsInventoryTask> initialCompleteTasks = inventoryTasks.stream().filter(inventoryTask -> !InventoryStatusEnum.INITIAL_COMPLETE.getCode().equals(inventoryTask.getState())).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isNotEmpty(initialCompleteTasks), I18nUtil.getMessage("WMS_221E5253", LocaleContextHolder.getLocale()));
            checkInventoryTask(initialCompleteTasks);
            for (WmsInventoryTask inventoryTask : initialCompleteTasks) {
                wmsInventoryTaskManager.saveOrSubmit(inventoryTask, true, InventoryStatusEnum.INITIAL_COMPLETE);
            }
            wmsInventory = this.get(wmsInventory.getId());
            wmsInventory.setStatus(InventoryStatusEnum.INITIAL_COMPLETE.getCode());
            this.update(wmsInventory);
            return CommonResult.ok();
        } else {
            return CommonResult.error().message(I18nUtil.getMessage("WMS_8C32C594", LocaleContextHolder.getLocale()));
        }
    }

    /**
     * Cancels every task of the order that has not reached INITIAL_COMPLETE or REPLAY_COMPLETE,
     * using the stored tasks rather than the caller's. If all tasks were cancelled, the order
     * becomes INITIAL_CANCEL. Otherwise it becomes REPLAY_COMPLETE if any replay is complete, else
     * INITIAL_COMPLETE. For example, tasks [SUBMIT, INITIAL_COMPLETE] lead to the first being
     * cancelled and the order set to INITIAL_COMPLETE.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> pcInitialCancel(String id) {

        WmsInventory wmsInventory = this.get(id);
        List<WmsInventoryTask> inventoryTasks = wmsInventoryTaskManager.getListByInventoryId(id);
        if (BeanUtils.isNotEmpty(inventoryTasks)) {
            List<String> completeTaskStatus = new ArrayList<>();
            completeTaskStatus.add(InventoryStatusEnum.INITIAL_COMPLETE.getCode());
            completeTaskStatus.add(InventoryStatusEnum.REPLAY_COMPLETE.getCode());
            List<String> taskIds = inventoryTasks.stream().filter(inventoryTask -> !completeTaskStatus.contains(inventoryTask.getState())).map(WmsInventoryTask::getId).collect(Collectors.toList());
            if (BeanUtils.isNotEmpty(taskIds)) {
                wmsInventoryTaskManager.cancel(taskIds);
            }
            if (inventoryTasks.size() == taskIds.size()) {
                wmsInventory.setStatus(InventoryStatusEnum.INITIAL_CANCEL.getCode());
            } else {
                long count = inventoryTasks.stream().filter(inventoryTask -> InventoryStatusEnum.REPLAY_COMPLETE.getCode().equals(inventoryTask.getState())).count();
                wmsInventory.setStatus(count > 0 ? InventoryStatusEnum.REPLAY_COMPLETE.getCode() : InventoryStatusEnum.INITIAL_COMPLETE.getCode());
            }

            // 解锁库存
            List<WmsInventoryStock> stocks = BeanUtils.isEmpty(taskIds) ? new ArrayList<>() : wmsInventoryStockManager.list(new LambdaQueryWrapper<WmsInventoryStock>().in(WmsInventoryStock::getTaskId, taskIds));

            // Only the cancelled tasks' lines are unlocked. Completed tasks keep their locks until
            // they are confirmed.
            unlockStocks(stocks, wmsInventory);

            this.update(wmsInventory);

            return CommonResult.ok();
        } else {
            return CommonResult.error().message(I18nUtil.getMessage("WMS_8C32C594", LocaleContextHolder.getLocale()));
        }
    }

    /**
     * Confirms the initial count. Tasks at INITIAL_COMPLETE become INITIAL_CONFIRMED, the order
     * takes the same status, and those tasks' lines are unlocked. getDetail is used so that each
     * task arrives with its lines.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> pcInitialConfirmed(String id) {
        WmsInventory wmsInventory = this.getDetail(id);
        List<WmsInventoryTask> inventoryTasks = wmsInventory.getInventoryTasks();
        if (BeanUtils.isNotEmpty(inventoryTasks)) {
            List<WmsInventoryStock> inventoryStocks = new ArrayList<>();
            // 筛选出待初复盘的数据
            List<WmsInventoryTask> initialCompleteTasks = inventoryTasks.stream().filter(inventoryTask -> InventoryStatusEnum.INITIAL_COMPLETE.getCode().equals(inventoryTask.getState())).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isNotEmpty(initialCompleteTasks),I18nUtil.getMessage("WMS_4A1A1B11", LocaleContextHolder.getLocale()));
            for (WmsInventoryTask inventoryTask : initialCompleteTasks) {
                inventoryTask.setState(InventoryStatusEnum.INITIAL_CONFIRMED.getCode());
                inventoryStocks.addAll(inventoryTask.getInventoryStocks());
            }
            // Only the confirmed tasks are written. Tasks in other states keep their stored state.
            wmsInventoryTaskManager.saveOrUpdateBatch(initialCompleteTasks);

            wmsInventory.setStatus(InventoryStatusEnum.INITIAL_CONFIRMED.getCode());
            this.update(wmsInventory);

            // 解锁库存
            unlockStocks(inventoryStocks, wmsInventory);
            return CommonResult.ok();
        } else {
            return CommonResult.error().message(I18nUtil.getMessage("WMS_8C32C594", LocaleContextHolder.getLocale()));
        }
    }

    /**
     * Releases stocktake locks for the given lines. A line's stock is unlocked only when it has a
     * stockId and was either never counted or counted equal to its book quantity. Lines that show
     * a difference keep their lock. For example, book 10 counted 10 is unlocked, counted 8 stays
     * locked, and not counted is unlocked.
     */
    private void unlockStocks(List<WmsInventoryStock> wmsInventoryStocks, WmsInventory wmsInventory) {
        if (BeanUtils.isNotEmpty(wmsInventoryStocks)) {
            // 解锁库存
            List<String> stockIds = wmsInventoryStocks.stream().filter(inventoryStock -> StringUtil.isNotEmpty(inventoryStock.getStockId()) && (BeanUtils.isEmpty(inventoryStock.getInventoryQty()) || Objects.equals(inventoryStock.getBookQty(), inventoryStock.getInventoryQty()))).map(WmsInventoryStock::getStockId).collect(Collectors.toList());
            if (BeanUtils.isNotEmpty(stockIds)) {
                wmsStockFeignClient.inventoryLockStockByIds(stockIds, "unlock", wmsContext.getCurrentWhcenterId(false), WmsStockHistoryTypeDict.STOCKTAKE_UNLOCK.getCode(), BusinessTypeEnum.T105.getCode(), wmsInventory.getOrderNo());
            }
            // For GOODS-form orders, other stock in the same containers may also hold a stocktake
            // lock. Locked stock that none of the lines references is unlocked too. For example,
            // if container C holds locked S1 and S2 and the lines cover only S1, S2 is released
            // here, while S1 follows the rule above.
            if (InventoryFormEnum.GOODS.getCode().equals(wmsInventory.getForm())) {
                List<String> lpnNos = wmsInventoryStocks.stream().filter(item -> StringUtil.isNotEmpty(item.getLpnNo()) && StringUtil.isNotEmpty(item.getStockId())).map(WmsInventoryStock::getLpnNo).distinct().collect(Collectors.toList());
                if (BeanUtils.isNotEmpty(lpnNos)) {
                    CommonResult<List<WmsStock>> result = wmsStockFeignClient.getStockTakeLockByLpnNos(lpnNos);
                    // A failed lookup throws with the service message appended, which rolls back
                    // the confirmation in a transactional caller.
                    Assert.isTrue(result.getState(), "根据按物料盘点的容器编号获取锁定库存出现异常：" + result.getMessage());

                    if (BeanUtils.isNotEmpty(result.getValue())) {
                        Set<String> stockIdSet = wmsInventoryStocks.stream().filter(inventoryStock -> StringUtil.isNotEmpty(inventoryStock.getStockId())).map(WmsInventoryStock::getStockId).collect(Collectors.toSet());
                        List<String> lockStockIds = result.getValue().stream().filter(stock -> !stockIdSet.contains(stock.getId())).map(WmsStock::getId).collect(Collectors.toList());
                        if (BeanUtils.isNotEmpty(lockStockIds)) {
                            wmsStockFeignClient.inventoryLockStockByIds(lockStockIds, "unlock", wmsContext.getCurrentWhcenterId(false), WmsStockHistoryTypeDict.STOCKTAKE_UNLOCK.getCode(), BusinessTypeEnum.T105.getCode(), wmsInventory.getOrderNo());
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a recount of the tasks at INITIAL_COMPLETE. Each one is reused as a new WAIT_REPLAY
     * replay task with a fresh id, and parentId points at the old id. Because the id changes,
     * saveOrUpdateBatch inserts new rows and the initial tasks stay stored as they were. The task
     * number and result are cleared for the new row.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> replay(String id) {
        WmsInventory wmsInventory = this.getDetail(id);
        List<WmsInventoryTask> inventoryTasks = wmsInventory.getInventoryTasks();
        if (BeanUtils.isNotEmpty(inventoryTasks)) {
            // 筛选出待初复盘的数据
            List<WmsInventoryTask> initialCompleteTasks = inventoryTasks.stream().filter(inventoryTask -> InventoryStatusEnum.INITIAL_COMPLETE.getCode().equals(inventoryTask.getState())).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isNotEmpty(initialCompleteTasks),I18nUtil.getMessage("WMS_4A1A1B11", LocaleContextHolder.getLocale()));
            // 重置ID状态
            for (WmsInventoryTask inventoryTask : initialCompleteTasks) {
                inventoryTask.setParentId(inventoryTask.getId());
                inventoryTask.setId(UniqueIdUtil.getSuid());
                inventoryTask.setState(InventoryStatusEnum.WAIT_REPLAY.getCode());
                inventoryTask.setTaskNo(null);
                inventoryTask.setType(InventoryTypeEnum.REPLAY_INVENTORY.getCode());
                inventoryTask.setResult(null);
            }
            wmsInventoryTaskManager.saveOrUpdateBatch(initialCompleteTasks);
            // 初盘数据赋值为复盘数据
            List<WmsInventoryStock> inventoryStocks = new ArrayList<>();
            // Each line that has a stockId is copied to the replay task as a new row. The first
            // count moves into the init fields, and inventoryQty is cleared for recounting. For
            // example, a line counted 7 by user U becomes a DRAFT line with initialQty 7, no
            // inventoryQty, and initExecutor U. The task id and task number are taken as they
            // stand after the batch save.
            for (WmsInventoryTask inventoryTask : initialCompleteTasks) {
                if (BeanUtils.isNotEmpty(inventoryTask.getInventoryStocks())) {
                    inventoryTask.getInventoryStocks().forEach(inventoryStock -> {
                        if (StringUtil.isNotEmpty(inventoryStock.getStockId()) ) {
                            inventoryStock.setId(UniqueIdUtil.getSuid());
                            inventoryStock.setTaskId(inventoryTask.getId());
                            inventoryStock.setTaskNo(inventoryTask.getTaskNo());
                            inventoryStock.setInitialQty(inventoryStock.getInventoryQty());
                            inventoryStock.setInventoryQty(null);
                            inventoryStock.setInitExecutor(inventoryStock.getExecutor());
                            inventoryStock.setInitExecutorId(inventoryStock.getExecutorId());
                            inventoryStock.setInitExecuteTime(inventoryStock.getExecuteTime());
                            inventoryStock.setState(InventoryStockStateEnum.DRAFT.getCode());
                            inventoryStock.setResult(null);
                            inventoryStocks.add(inventoryStock);
                        }
                    });
                }
            }

            // Lines without a stockId are not carried over to the replay.
            wmsInventoryStockManager.saveBatch(inventoryStocks);

            // The order waits for the replay, and its earlier result is cleared until the replay
            // completes.
            wmsInventory.setStatus(InventoryStatusEnum.WAIT_REPLAY.getCode());
            wmsInventory.setResult(null);
            this.update(wmsInventory);

            return CommonResult.ok();
        } else {
            return CommonResult.error().message(I18nUtil.getMessage("WMS_8C32C594", LocaleContextHolder.getLocale()));
        }
    }

    /**
     * Completes the replay from the caller's tasks. Only tasks at WAIT_REPLAY are taken, every one
     * of their lines must be counted, and each is submitted as REPLAY_COMPLETE. The stored order
     * is then reloaded and only its status is changed.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> pcReplayComplete(WmsInventory wmsInventory) {
        List<WmsInventoryTask> inventoryTasks = wmsInventory.getInventoryTasks();
        if (BeanUtils.isNotEmpty(inventoryTasks)) {
            // 筛选出待初复盘的数据
            List<WmsInventoryTask> replayCompleteTasks = inventoryTasks.stream().filter(inventoryTask -> InventoryStatusEnum.WAIT_REPLAY.getCode().equals(inventoryTask.getState())).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isNotEmpty(replayCompleteTasks), I18nUtil.getMessage("WMS_B97AC97D", LocaleContextHolder.getLocale()));
            checkInventoryTask(replayCompleteTasks);
            for (WmsInventoryTask inventoryTask : replayCompleteTasks) {
                wmsInventoryTaskManager.saveOrSubmit(inventoryTask, true, InventoryStatusEnum.REPLAY_COMPLETE);
            }

            wmsInventory = this.get(wmsInventory.getId());
            wmsInventory.setStatus(InventoryStatusEnum.REPLAY_COMPLETE.getCode());
            this.update(wmsInventory);

            return CommonResult.ok();
        } else {
            return CommonResult.error().message(I18nUtil.getMessage("WMS_8C32C594", LocaleContextHolder.getLocale()));
        }
    }

    /**
     * Fails on the first task that has any line with a null counted quantity. A count of zero
     * passes.
     */
    private void checkInventoryTask(List<WmsInventoryTask> completeTasks) {
        completeTasks.forEach(inventoryTask -> {
            List<WmsInventoryStock> errorList = inventoryTask.getInventoryStocks().stream().filter(inventoryStock -> inventoryStock.getInventoryQty() == null).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isEmpty(errorList), I18nUtil.getMessage("WMS_4F6D1B45", LocaleContextHolder.getLocale()));
        });
    }

    /**
     * Cancels the replay. Stored tasks at WAIT_REPLAY become REPLAY_CANCEL, and at least one such
     * task must exist. The order status is then derived in this order of precedence:
     * REPLAY_COMPLETE if any task has it, else INITIAL_COMPLETE if any, else INITIAL_CANCEL. The
     * counts use the in-memory list, where the just-cancelled tasks no longer match either state.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> pcReplayCancel(String id) {
        WmsInventory wmsInventory = this.get(id);
        List<WmsInventoryTask> inventoryTasks = wmsInventoryTaskManager.getListByInventoryId(id);
        if (BeanUtils.isNotEmpty(inventoryTasks)) {
            // 筛选出待初复盘的数据
            List<WmsInventoryTask> replayCompleteTasks = inventoryTasks.stream().filter(inventoryTask -> InventoryStatusEnum.WAIT_REPLAY.getCode().equals(inventoryTask.getState())).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isNotEmpty(replayCompleteTasks),I18nUtil.getMessage("WMS_B97AC97D", LocaleContextHolder.getLocale()));
            if (BeanUtils.isNotEmpty(replayCompleteTasks)) {
                replayCompleteTasks.forEach(inventoryTask -> inventoryTask.setState(InventoryStatusEnum.REPLAY_CANCEL.getCode()));
                wmsInventoryTaskManager.saveOrUpdateBatch(replayCompleteTasks);
            }

            long initCount = inventoryTasks.stream().filter(inventoryTask -> InventoryStatusEnum.INITIAL_COMPLETE.getCode().equals(inventoryTask.getState())).count();
            long replayCount = inventoryTasks.stream().filter(inventoryTask -> InventoryStatusEnum.REPLAY_COMPLETE.getCode().equals(inventoryTask.getState())).count();

            if (replayCount > 0) {
                wmsInventory.setStatus(InventoryStatusEnum.REPLAY_COMPLETE.getCode());
            } else if (initCount > 0) {
                wmsInventory.setStatus(InventoryStatusEnum.INITIAL_COMPLETE.getCode());
            } else {
                wmsInventory.setStatus(InventoryStatusEnum.INITIAL_CANCEL.getCode());
            }

            // 计算结果
            calculateResult(wmsInventory);
            // Written after calculateResult so that the status and the recomputed result are saved
            // together.
            this.update(wmsInventory);

            return CommonResult.ok();
        } else {
            return CommonResult.error().message(I18nUtil.getMessage("WMS_8C32C594", LocaleContextHolder.getLocale()));
        }
    }

    /**
     * Rebuilds the order result as the union of the '/'-separated results of the tasks that count.
     * At REPLAY_COMPLETE, those are replay-complete tasks plus initial-complete tasks at locations
     * with no completed replay. Otherwise only initial-complete tasks count. The parts follow
     * HashSet order, so 'A/B' and 'B/C' give A, B and C in some order.
     */
    private void calculateResult(WmsInventory inventory) {
        if (InventoryStatusEnum.INITIAL_CANCEL.getCode().equals(inventory.getStatus())) {
            inventory.setResult(null);
        } else {
            List<String> stateList = Arrays.asList(InventoryStatusEnum.INITIAL_CANCEL.getCode(), InventoryStatusEnum.REPLAY_CANCEL.getCode());
            // Reads the tasks from the database, so it sees the states that pcReplayCancel saved
            // just before. When no uncancelled task exists, the result is left unchanged.
            List<WmsInventoryTask> list = wmsInventoryTaskManager.list(new LambdaQueryWrapper<WmsInventoryTask>().eq(WmsInventoryTask::getInventoryId, inventory.getId())
                    .notIn(WmsInventoryTask::getState, stateList));
            if (BeanUtils.isNotEmpty(list)) {
                if (InventoryStatusEnum.REPLAY_COMPLETE.getCode().equals(inventory.getStatus())) {
                    Set<String> locationIdSet = new HashSet<>();
                    List<WmsInventoryTask> replayList = list.stream().filter(task -> InventoryStatusEnum.REPLAY_COMPLETE.getCode().equals(task.getState())).collect(Collectors.toList());
                    if (BeanUtils.isNotEmpty(replayList)) {
                        locationIdSet = replayList.stream().map(task -> task.getLocationId()).collect(Collectors.toSet());
                    }
                    Set<String> finalLocationIdSet = locationIdSet;
                    list = list.stream().filter(task -> InventoryStatusEnum.REPLAY_COMPLETE.getCode().equals(task.getState())
                            || (InventoryStatusEnum.INITIAL_COMPLETE.getCode().equals(task.getState()) && !finalLocationIdSet.contains(task.getLocationId()))).collect(Collectors.toList());
                } else {
                    list = list.stream().filter(task -> InventoryStatusEnum.INITIAL_COMPLETE.getCode().equals(task.getState())).collect(Collectors.toList());
                }
                Set<String> resultSet = new HashSet<>();
                list.forEach(task->{
                    if (StringUtil.isNotEmpty(task.getResult())) {
                        String[] split = task.getResult().split("/");
                        resultSet.addAll(Arrays.asList(split));
                    }
                });
                // If tasks exist but none qualify, the joined set is empty and the result becomes
                // an empty string.
                inventory.setResult(String.join("/", resultSet));
            }
        }
    }

    /**
     * Confirms the replay. Replay-complete tasks are confirmed, together with initial-complete
     * tasks at locations that have no replay. For example, location L1 has an initial and a replay
     * task, so only the replay is confirmed, while L2 has only an initial task, which is
     * confirmed. All of them become REPLAY_CONFIRMED, and their lines are unlocked.
     */
    @Override
    public CommonResult<String> pcReplayConfirmed(String id) {
        WmsInventory wmsInventory = this.getDetail(id);
        List<WmsInventoryTask> inventoryTasks = wmsInventory.getInventoryTasks();
        if (BeanUtils.isNotEmpty(inventoryTasks)) {
            List<WmsInventoryStock> inventoryStocks = new ArrayList<>();
            // 筛选出待初复盘的数据
            List<WmsInventoryTask> replayCompleteTasks = inventoryTasks.stream().filter(inventoryTask -> InventoryStatusEnum.REPLAY_COMPLETE.getCode().equals(inventoryTask.getState())).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isNotEmpty(replayCompleteTasks),I18nUtil.getMessage("WMS_81925B98", LocaleContextHolder.getLocale()));
            Set<String> locationIdSet = new HashSet<>();
            if (BeanUtils.isNotEmpty(replayCompleteTasks)) {
                locationIdSet = replayCompleteTasks.stream().map(task -> task.getLocationId()).collect(Collectors.toSet());
            }
            Set<String> finalLocationIdSet = locationIdSet;
            // The list is rebuilt from all tasks. An initial task at a location that has a
            // completed replay keeps INITIAL_COMPLETE and keeps its lines locked.
            replayCompleteTasks = inventoryTasks.stream().filter(task -> InventoryStatusEnum.REPLAY_COMPLETE.getCode().equals(task.getState())
                    || (InventoryStatusEnum.INITIAL_COMPLETE.getCode().equals(task.getState()) && !finalLocationIdSet.contains(task.getLocationId()))).collect(Collectors.toList());
            for (WmsInventoryTask inventoryTask : replayCompleteTasks) {
                inventoryTask.setState(InventoryStatusEnum.REPLAY_CONFIRMED.getCode());
                inventoryStocks.addAll(inventoryTask.getInventoryStocks());
            }
            wmsInventoryTaskManager.saveOrUpdateBatch(replayCompleteTasks);

            wmsInventory.setStatus(InventoryStatusEnum.REPLAY_CONFIRMED.getCode());
            this.update(wmsInventory);

            // 解锁库存
            unlockStocks(inventoryStocks, wmsInventory);

            return CommonResult.ok();
        } else {
            return CommonResult.error().message(I18nUtil.getMessage("WMS_D6531382", LocaleContextHolder.getLocale()));
        }
    }

    /**
     * Validates all orders first, then handles each one according to its status. WAIT_REPLAY
     * orders complete the replay, and any other order completes the initial count. getDetail
     * supplies the stored tasks with their lines, instead of request data.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> completeBatch(List<String> ids){
        // With isComplete set to true, the check also requires every task of these orders to be
        // INITIAL_COMPLETE or REPLAY_COMPLETE.
        List<WmsInventory> inventories = getCompleteByIdsAndCheck(ids, true);
        for (WmsInventory inventory : inventories) {
            if (InventoryStatusEnum.WAIT_REPLAY.getCode().equals(inventory.getStatus())) {
                this.pcReplayComplete(this.getDetail(inventory.getId()));
            } else {
                this.pcInitialComplete(this.getDetail(inventory.getId()));
            }
        }
        return CommonResult.ok();
    }

    /**
     * Every order must be SUBMIT or WAIT_REPLAY. WAIT_REPLAY orders cancel the replay, and the
     * others cancel the initial count, each by id.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> cancelBatch(List<String> ids) {
        List<WmsInventory> inventories = getCompleteByIdsAndCheck(ids, false);
        for (WmsInventory inventory : inventories) {
            if (InventoryStatusEnum.WAIT_REPLAY.getCode().equals(inventory.getStatus())) {
                this.pcReplayCancel(inventory.getId());
            } else {
                this.pcInitialCancel(inventory.getId());
            }
        }
        return CommonResult.ok();
    }

    /**
     * Every order must be INITIAL_COMPLETE or REPLAY_COMPLETE. INITIAL_COMPLETE orders confirm the
     * initial count, and the rest confirm the replay.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> confirmedBatch(List<String> ids){
        List<WmsInventory> inventories = getConfirmedByIdsAndCheck(ids);
        for (WmsInventory inventory : inventories) {
            if (InventoryStatusEnum.INITIAL_COMPLETE.getCode().equals(inventory.getStatus())) {
                this.pcInitialConfirmed(inventory.getId());
            } else {
                this.pcReplayConfirmed(inventory.getId());
            }
        }
        return CommonResult.ok();
    }

    /**
     * Fails if any matched order is not SUBMIT or WAIT_REPLAY. Ids with no matching row are
     * dropped without error. When isComplete is true, all tasks of the given ids must exist and be
     * INITIAL_COMPLETE or REPLAY_COMPLETE, and the message lists the offending order numbers and
     * task numbers.
     */
    private List<WmsInventory> getCompleteByIdsAndCheck(List<String> ids, boolean isComplete) {
        List<WmsInventory> inventories = this.list(new LambdaQueryWrapper<WmsInventory>().in(WmsInventory::getId, ids));
        if (BeanUtils.isNotEmpty(inventories)) {
            List<String> checkSates = Arrays.asList(InventoryStatusEnum.SUBMIT.getCode(), InventoryStatusEnum.WAIT_REPLAY.getCode());
            List<WmsInventory> errorStatesInventories = inventories.stream().filter(inventory -> !checkSates.contains(inventory.getStatus())).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isEmpty(errorStatesInventories),I18nUtil.getMessage("WMS_119D5093", LocaleContextHolder.getLocale()));
            if (isComplete) {
                List<WmsInventoryTask> inventoryTasks = wmsInventoryTaskManager.list(new LambdaQueryWrapper<WmsInventoryTask>().in(WmsInventoryTask::getInventoryId, ids));
                Assert.isTrue(BeanUtils.isNotEmpty(inventoryTasks),I18nUtil.getMessage("WMS_8C32C594", LocaleContextHolder.getLocale()));
                List<WmsInventoryTask> errorStatesInventoryTasks = inventoryTasks.stream().filter(inventoryTask -> !InventoryStatusEnum.INITIAL_COMPLETE.getCode().equals(inventoryTask.getState()) && !InventoryStatusEnum.REPLAY_COMPLETE.getCode().equals(inventoryTask.getState())).collect(Collectors.toList());
                List<String> orderNos = errorStatesInventoryTasks.stream().map(WmsInventoryTask::getOrderNo).distinct().collect(Collectors.toList());
                List<String> taskNos = errorStatesInventoryTasks.stream().map(WmsInventoryTask::getTaskNo).distinct().collect(Collectors.toList());
                Assert.isTrue(BeanUtils.isEmpty(errorStatesInventoryTasks), String.format(I18nUtil.getMessage("WMS_A0CE9049", LocaleContextHolder.getLocale()), String.join("、", orderNos), String.join("、", String.join("、", taskNos))));
            }
        }
        return inventories;
    }

    /**
     * Fails if any matched order is not INITIAL_COMPLETE or REPLAY_COMPLETE. Unmatched ids are
     * dropped, and an empty result makes the callers do nothing.
     */
    private List<WmsInventory> getConfirmedByIdsAndCheck(List<String> ids) {
        List<WmsInventory> inventories = this.list(new LambdaQueryWrapper<WmsInventory>().in(WmsInventory::getId, ids));
        if (BeanUtils.isNotEmpty(inventories)) {
            List<String> checkSates = Arrays.asList(InventoryStatusEnum.INITIAL_COMPLETE.getCode(), InventoryStatusEnum.REPLAY_COMPLETE.getCode());
            List<WmsInventory> errorStatesInventories = inventories.stream().filter(inventory -> !checkSates.contains(inventory.getStatus())).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isEmpty(errorStatesInventories),I18nUtil.getMessage("WMS_BB8315C8", LocaleContextHolder.getLocale()));
        }
        return inventories;
    }

    /**
     * Builds, but does not save, a mobile order that is SUBMIT from the start with no draft stage.
     * Project and warehouse center come from the request context. The form is ALL, the out floor
     * is fixed to the same value for every order built here, and the update strategy is read from
     * the project.
     */
    private WmsInventory createInventoryByLocation() {
        String projectId = wmsContext.getCurrentProjectId(true);
        WmsInventory inventory = new WmsInventory();
        inventory.setId(UniqueIdUtil.getSuid());
        inventory.setCreateTag(WmsInventory.CREATE_TAG_MOBILE);
        inventory.setType(InventoryOrderTypeEnum.LISTED_INVENTORY.getCode());
        inventory.setStatus(InventoryStatusEnum.SUBMIT.getCode());
        inventory.setTakeContent(InventoryTakeContentTypeEnum.NORMAL_TYPE.getCode());
        inventory.setOutFloor("1");
        inventory.setProjectId(projectId);
        inventory.setForm(InventoryFormEnum.ALL.getCode());
        inventory.setWhcenterId(wmsContext.getCurrentWhcenterId(true));
        StockTakeUpdateStrategyEnum stockTakeUpdateStrategy = getStockTakeUpdateStrategy(projectId);
        inventory.setUpdateStrategy(stockTakeUpdateStrategy.getCode());
        setWhcenterAndProjectName(inventory);
        return inventory;
    }


    /**
     * Builds the single SUBMIT initial task for a location. It copies the location's id, code,
     * name, region and LPN, and the order's header values. No task number is set here.
     */
    private WmsInventoryTask createInventoryTasks(WmsInventory inventory, WmsCargoLocations location) {
        WmsInventoryTask task = new WmsInventoryTask();
        task.setId(UniqueIdUtil.getSuid());
        task.setInventoryId(inventory.getId());
        task.setWhcenterId(inventory.getWhcenterId());
        task.setOrderNo(inventory.getOrderNo());
        task.setForm(inventory.getForm());
        task.setState(InventoryTaskStateEnum.SUBMIT.getCode());
        task.setType(InventoryTypeEnum.INITIAL_INVENTORY.getCode());
        task.setProjectId(inventory.getProjectId());
        task.setRegionCode(location.getRegionCode());
        task.setLpnNo(location.getLpnNo());
        task.setLocationCode(location.getCode());
        task.setLocationId(location.getId());
        task.setLocationName(location.getName());
        task.setRegionId(location.getRegionId());
        task.setUpdateStrategy(inventory.getUpdateStrategy());
        return task;
    }

    /**
     * Fetches the given locations and fails, listing them, if any is virtual. Codes that match no
     * location are not reported, and an empty list makes no call.
     */
    private void checkVirtualLocation(List<String> locationCodes) {
        if (BeanUtils.isNotEmpty(locationCodes)) {
            BeanUtils.removeDuplicate(locationCodes);
            List<WmsCargoLocations> cargoLocationsByCodes = wmsCargoLocationsFeignClient.getCargoLocationsByCodes(String.join(",", locationCodes));
            if (BeanUtils.isNotEmpty(cargoLocationsByCodes)) {
                String errorCodes = cargoLocationsByCodes.stream().filter(item -> LocationTypeDict.VIRTUAL.getCode().equals(item.getLocationType())).map(WmsCargoLocations::getCode).collect(Collectors.joining(","));
                Assert.isTrue(StringUtil.isEmpty(errorCodes), I18nUtil.getMessage("WMS_AC27CE5F", LocaleContextHolder.getLocale()) + errorCodes + I18nUtil.getMessage("WMS_672A5CAE", LocaleContextHolder.getLocale()));
            }
        }
    }

    /**
     * Marks each task that has lines but none of them checked as NOSUBMIT, and saves those tasks
     * in one batch. Tasks without any lines are left as they are. For example, lines [S1
     * unchecked, S2 unchecked] lead to NOSUBMIT, while [S1 checked] keeps the task.
     */
    private void handleNosubmitTask(List<WmsInventoryTask> inventoryTasks) {
        List<WmsInventoryTask> noSubmitTasks = new ArrayList<>();
        if (BeanUtils.isNotEmpty(inventoryTasks)) {
            for (WmsInventoryTask task : inventoryTasks) {
                if (BeanUtils.isNotEmpty(task.getInventoryStocks())) {
                    List<WmsInventoryStock> collect = task.getInventoryStocks().stream().filter(stock -> WmsInventoryStock.CHECK_FLAG_YES.equals(stock.getCheckFlag())).collect(Collectors.toList());
                    if (BeanUtils.isEmpty(collect)) {
                        task.setState(InventoryTaskStateEnum.NOSUBMIT.getCode());
                        noSubmitTasks.add(task);
                    }
                }
            }
            if (BeanUtils.isNotEmpty(noSubmitTasks)) {
                wmsInventoryTaskManager.updateBatchById(noSubmitTasks);
            }
        }
    }

    /**
     * Creates one outbound WCS task per container task, with all of them sent in one batch call.
     * Every container needs an outbound point on outFloor. For example, containers [C1, C2] with
     * points known only for C1 fail and name C2. A failed batch throws, which rolls back the
     * surrounding transaction.
     */
    private void createWcsTask(List<String> containerCodes, String outFloor, List<WmsInventoryTask> inventoryTasks, List<WmsCargoLocations> wmsCargoLocations) {
        List<WmsInventoryTask> lkTasks = inventoryTasks.stream().filter(task -> StringUtil.isNotEmpty(task.getLpnNo())).collect(Collectors.toList());
        if (BeanUtils.isEmpty(lkTasks)) {
            return;
        }
       // 查询出库点
        Map<String, String> outerModeMap = new HashMap<>();
        if (BeanUtils.isNotEmpty(containerCodes)) {
            outerModeMap = getOuterMode(outFloor, containerCodes);
            Map<String, String> finalOuterModeMap = outerModeMap;
            List<String> noOutModeList = containerCodes.stream().filter(containerCode -> !finalOuterModeMap.containsKey(containerCode)).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isEmpty(noOutModeList), String.format(I18nUtil.getMessage("WMS_23C646DA", LocaleContextHolder.getLocale()),String.join(",", noOutModeList)));
        }
        // Keyed by location code. Each container task needs its location here, because the pick
        // position is read from it.
        Map<String, WmsCargoLocations> locationsMap = wmsCargoLocations.stream().collect(Collectors.toMap(WmsCargoLocations::getCode, cargoLocations -> cargoLocations));
        List<CreateWcsTaskVo> wcsTasks = new ArrayList<>();
        for (WmsInventoryTask task : inventoryTasks) {
            if (StringUtil.isEmpty(task.getLpnNo())) {
                continue;
            }
            String outMode = outerModeMap.get(task.getLpnNo());
            WmsCargoLocations location = locationsMap.get(task.getLocationCode());
            CreateWcsTaskVo outWcsTask = createOutWcsTask(task, location, outMode);
            wcsTasks.add(outWcsTask);
        }

        CommonResult<List<WmsWcsTask>> wcsResult = wcsFeignClient.createWcsTaskBatch(wcsTasks);
        if (!wcsResult.getState()) {
            throw new RuntimeException(I18nUtil.getMessage("WMS_A38076CC", LocaleContextHolder.getLocale()) + wcsResult.getMessage());
        }
    }

    /**
     * Loads the regions by id and keys them by id. It fails if the lookup reports an error or
     * returns no regions at all. Ids that are not found are simply missing from the map.
     */
    private Map<String, WmsRegions> getRegionMap(List<String> regionIds) {
        CommonResult<List<WmsRegions>> byIdsResult = wmsRegionsFeignClient.getByIds(regionIds);
        Assert.isTrue(byIdsResult.getState(), I18nUtil.getMessage("WMS_DD09223E", LocaleContextHolder.getLocale()) + byIdsResult.getMessage());

        List<WmsRegions> regionList = byIdsResult.getValue();
        Assert.isTrue(regionList != null && regionList.size() > 0, I18nUtil.getMessage("WMS_AA08E602", LocaleContextHolder.getLocale()));

        return regionList.stream().collect(Collectors.toMap(WmsRegions::getId, wmsRegions -> wmsRegions));
    }

    /**
     * Loads live stock for the given locations after removing duplicate codes. An empty input
     * gives an empty list without a call. With checkLock, any stock that has an outbound lock
     * fails the call. For example, A01 with outLockQty 0 passes, while A02 with outLockQty 3 fails
     * and names A02.
     */
    private List<WmsStock> getStockByLocationCodes(List<String> locationCodeList, boolean checkLock) {

        List<WmsStock> stockList = new ArrayList<>();
        if (BeanUtils.isNotEmpty(locationCodeList)) {
            BeanUtils.removeDuplicate(locationCodeList);
            // 获取库存
            CommonResult<List<WmsStock>> stockQueryResult = wmsStockFeignClient.queryStockByLocationCodes(locationCodeList);
            Assert.isTrue(stockQueryResult.getState(), I18nUtil.getMessage("WMS_B855FE0D", LocaleContextHolder.getLocale()) + stockQueryResult.getMessage());

            if (BeanUtils.isNotEmpty(stockQueryResult.getValue())) {
                stockList = stockQueryResult.getValue();
            }

            // 检验是否出库库存锁定
            if (checkLock && BeanUtils.isNotEmpty(stockList)) {
                List<String> outLockLocationCodes = stockList.stream().filter(stock -> stock.getOutLockQty() > 0).map(WmsStock::getLocationCode).collect(Collectors.toList());
                BeanUtils.removeDuplicate(outLockLocationCodes);
                Assert.isTrue(BeanUtils.isEmpty(outLockLocationCodes), String.format(I18nUtil.getMessage("WMS_BDB93E6F", LocaleContextHolder.getLocale()), String.join(",", outLockLocationCodes)));
            }
        }
        return stockList;
    }

    /**
     * Same as the location lookup, but by container LPN. Duplicates are removed before the empty
     * check, and outbound-locked stock is reported by LPN.
     */
    private List<WmsStock> getStockByLpnNos(List<String> lpnNoList, boolean checkLock) {
        List<WmsStock> stockList = new ArrayList<>();
        BeanUtils.removeDuplicate(lpnNoList);
        if (BeanUtils.isNotEmpty(lpnNoList)) {
            CommonResult<List<WmsStock>> stockQueryResult = wmsStockFeignClient.queryStockByLpnNos(lpnNoList);
            Assert.isTrue(stockQueryResult.getState(), I18nUtil.getMessage("WMS_98A2C4C7", LocaleContextHolder.getLocale()) + stockQueryResult.getMessage());

            if (BeanUtils.isNotEmpty(stockQueryResult.getValue())) {
                stockList = stockQueryResult.getValue();
            }

            if (checkLock && BeanUtils.isNotEmpty(stockList)) {
                List<String> outLockLpnNos = stockList.stream().filter(stock -> stock.getOutLockQty() > 0).map(WmsStock::getLpnNo).collect(Collectors.toList());
                BeanUtils.removeDuplicate(outLockLpnNos);
                Assert.isTrue(BeanUtils.isEmpty(outLockLpnNos), String.format(I18nUtil.getMessage("WMS_960A35AD", LocaleContextHolder.getLocale()), String.join(",", outLockLpnNos)));
            }
        }
        return stockList;
    }


    /**
     * Validates the task locations and then locks them. The locations must be found (unless the
     * goods strategy applies), carry the storage attribute, be non-virtual and be usage-FREE. A
     * load-free location whose task has no lines is rejected. Then each task gets a lock, its
     * container and location are set to PD_OUT_ORDER, and its stock is locked. The fetched
     * locations are returned.
     */
    private List<WmsCargoLocations> checkAndLock(WmsInventory wmsInventory, List<WmsInventoryTask> inventoryTasks, boolean isGoodsStrategy) {
        List<WmsCargoLocations> cargoLocationsByCodes = new ArrayList<>();
        if (BeanUtils.isNotEmpty(inventoryTasks)) {
            // Keyed by location code, so two tasks at the same location make toMap throw. Each
            // call handles at most one task per location.
            Map<String, WmsInventoryTask> inventoryTaskMap = inventoryTasks.stream().collect(Collectors.toMap(WmsInventoryTask::getLocationCode, inventoryTask -> inventoryTask));
            List<String> locationCodes = inventoryTasks.stream().map(WmsInventoryTask::getLocationCode).collect(Collectors.toList());
            String locationCodeStr = Strings.join(locationCodes,',');
            // 检查库位状态
            cargoLocationsByCodes = wmsCargoLocationsFeignClient.getCargoLocationsByCodes(locationCodeStr);

            if (!isGoodsStrategy) {
                Assert.isTrue(cargoLocationsByCodes != null && cargoLocationsByCodes.size() > 0,
                        I18nUtil.getMessage("WMS_C2DFC0F6", LocaleContextHolder.getLocale()) + Strings.join(locationCodes, ',') + I18nUtil.getMessage("WMS_CC660DF9", LocaleContextHolder.getLocale()));
            }

            // Locations without the storage-goods attribute are rejected, and their codes are
            // listed.
            List<WmsCargoLocations> locations = cargoLocationsByCodes.stream().filter(location -> !CargoLocationsStatus.LocationAttributes.STORAGE_GOODS.getCode().equals(location.getLocationAttributes())).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isEmpty(locations), I18nUtil.getMessage("WMS_F302BDFC", LocaleContextHolder.getLocale()) + locations.stream().map(WmsCargoLocations::getCode).collect(Collectors.joining(",")));

            String virtualCodes = cargoLocationsByCodes.stream()
                    .filter(cargoLocations -> LocationTypeDict.VIRTUAL.getCode().equals(cargoLocations.getLocationType()))
                    .map(WmsCargoLocations::getCode).collect(Collectors.joining(","));

            Assert.isTrue(BeanUtils.isEmpty(virtualCodes), I18nUtil.getMessage("WMS_AC27CE5F", LocaleContextHolder.getLocale()) + virtualCodes + I18nUtil.getMessage("WMS_672A5CAE", LocaleContextHolder.getLocale()));
            // A location already used by another operation, shown by a usage status other than
            // FREE, cannot be taken by this stocktake.
            List<WmsCargoLocations> errorLocations = cargoLocationsByCodes.stream()
                    .filter(cargoLocations -> !CargoLocationsStatus.UsageStatus.FREE.getCode().equals(cargoLocations.getUsageStatus()))
                    .collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isEmpty(errorLocations), I18nUtil.getMessage("WMS_AC27CE5F", LocaleContextHolder.getLocale()) + errorLocations.stream().map(WmsCargoLocations::getCode).collect(Collectors.joining(",")) + I18nUtil.getMessage("WMS_92990272", LocaleContextHolder.getLocale()));

            // A location marked load-free whose task has no lines would be counted with nothing in
            // it, so it is rejected.
            List<WmsCargoLocations> freeLocations = cargoLocationsByCodes.stream()
                    .filter(cargoLocations -> CargoLocationsStatus.LoadStatus.FREE.getCode().equals(cargoLocations.getLoadStatus())
                            && BeanUtils.isEmpty(inventoryTaskMap.get(cargoLocations.getCode()).getInventoryStocks()))
                    .collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isEmpty(freeLocations), I18nUtil.getMessage("WMS_AC27CE5F", LocaleContextHolder.getLocale()) + freeLocations.stream().map(WmsCargoLocations::getCode).collect(Collectors.joining(",")) + I18nUtil.getMessage("WMS_5725E647", LocaleContextHolder.getLocale()));

            // All checks above finish before the first task is locked. The locks and status
            // changes then follow the task list order.
            inventoryTasks.forEach(task ->{
                // 获取分布式锁
                 redisLock.tryLock(task.getLocationId(), 100l);
                // 更改容器状态
                 if (StringUtil.isNotEmpty(task.getLpnNo())) {
                     // The container's usage status is set to PD_OUT_ORDER with the task number as
                     // reference, before the location itself is changed.
                     wmsContainersFeignClient.checkAndLockUsageStatus(task.getLpnNo(), CargoLocationsStatus.UsageStatus.PD_OUT_ORDER.getCode(), task.getTaskNo());
                 }
                // 更改库位状态
                UpdateCargoLocationStatueVo param = new UpdateCargoLocationStatueVo();
                param.setLocationCodes(CollUtil.toList(task.getLocationCode()));
                param.setUsageStatus(CargoLocationsStatus.UsageStatus.PD_OUT_ORDER);
                param.setWmsTaskCode(task.getTaskNo());
                wmsCargoLocationsFeignClient.updateLocationState(param);

                // For a goods-strategy location task on a GOODS order, only the listed stock ids
                // without an LPN are locked. Every other task locks all stock at its location.
                // Both use the task number as the business reference.
                if (InventoryFormEnum.GOODS.getCode().equals(wmsInventory.getForm()) && StringUtil.isEmpty(task.getLpnNo()) && isGoodsStrategy) {
                    List<String> stockIds = task.getInventoryStocks().stream().filter(item -> StringUtil.isEmpty(item.getLpnNo())).map(WmsInventoryStock::getStockId).distinct().collect(Collectors.toList());
                    wmsStockFeignClient.inventoryLockStockByIds(stockIds, "lock", wmsContext.getCurrentWhcenterId(false), WmsStockHistoryTypeDict.STOCKTAKE_LOCK.getCode(), BusinessTypeEnum.T104.getCode(), task.getTaskNo());
                } else {
                     // 锁定库存
                    wmsStockFeignClient.inventoryLockStockByLocation("lock", wmsContext.getCurrentWhcenterId(false), task.getLocationCode(), WmsStockHistoryTypeDict.STOCKTAKE_LOCK.getCode(), BusinessTypeEnum.T104.getCode(), task.getTaskNo());
                }
            });
        }
        return cargoLocationsByCodes;
    }



    /**
     * Groups the stock by location code and gives each task the stock at its location. If the task
     * has an LPN, that stock is narrowed to the LPN. All lines are then saved in one batch. For
     * example, stock S1(C1), S2(C2) and S3 at A01 gives task A01+C1 only S1, while task A01
     * without an LPN gets all three.
     */
    @Transactional
    public void createInventoryStock(WmsInventory wmsInventory, List<WmsStock> stockList, Map<String, WmsRegions> regionMap) {
        Map<String, List<WmsStock>> stockMap = stockList.stream().collect(Collectors.groupingBy(WmsStock::getLocationCode));

        List<WmsInventoryStock> inventoryStockList = new ArrayList<>();
        List<WmsInventoryTask> inventoryTasks = wmsInventory.getInventoryTasks();

        for(WmsInventoryTask task : inventoryTasks) {
            List<WmsStock> taskStocks = stockMap.get(task.getLocationCode());
            if (BeanUtils.isEmpty(taskStocks)) {
                // A task whose location has no stock gets null lines. Submit's empty-stock check
                // depends on this.
                task.setInventoryStocks(null);
            }
            if (BeanUtils.isNotEmpty(taskStocks) && StringUtil.isNotEmpty(task.getLpnNo())) {
                taskStocks = taskStocks.stream().filter(stock -> task.getLpnNo().equals(stock.getLpnNo())).collect(Collectors.toList());
            }

            // 生成库存数据
            if (BeanUtils.isEmpty(taskStocks)) {
                continue;
            }
            // Built from the task's current lines before they are replaced, so the GOODS check
            // flags carry over by stockId.
            List<WmsInventoryStock> taskStockList = transInventoryStockList(taskStocks, task, regionMap);

            if (BeanUtils.isNotEmpty(taskStockList)) {
                inventoryStockList.addAll(taskStockList);
            }

            // The task's lines are replaced by the built lines, so callers see lines that match
            // what is saved.
            task.setInventoryStocks(taskStockList);
        }
        wmsInventoryStockManager.saveBatch(inventoryStockList);
    }

    /**
     * Turns stock records into new DRAFT lines for a task. Book quantity is the stock's total
     * quantity, and the region comes from regionMap by the stock's region id. For GOODS tasks,
     * stock ids that were checked in the task's current lines stay checked. For example, S1
     * checked and S2 not, rebuilt from S1, S2 and S3, leaves only S1 flagged.
     */
    private List<WmsInventoryStock> transInventoryStockList(List<WmsStock> taskStocks, WmsInventoryTask task, Map<String, WmsRegions> regionMap) {

        Set<String> stockIds = new HashSet<>();
        // 按物料保存盘点数据保存
        if (InventoryFormEnum.GOODS.getCode().equals(task.getForm()) && BeanUtils.isNotEmpty(task.getInventoryStocks())) {
            stockIds = task.getInventoryStocks().stream().filter(inventoryStock -> WmsInventoryStock.CHECK_FLAG_YES.equals(inventoryStock.getCheckFlag())).map(WmsInventoryStock::getStockId).collect(Collectors.toSet());
        }

        List<WmsInventoryStock> inventoryStockList = new ArrayList<>();

        Set<String> finalStockIds = stockIds;
        taskStocks.forEach(stock-> {
            WmsRegions region = regionMap.get(stock.getRegionId());
            WmsInventoryStock inventoryStock = new WmsInventoryStock();
            org.springframework.beans.BeanUtils.copyProperties(stock, inventoryStock);
            // The id and audit fields copied from the stock are cleared, so each line is inserted
            // as a new row instead of carrying stock metadata.
            inventoryStock.setId(null);
            inventoryStock.setInventoryId(task.getInventoryId());
            inventoryStock.setOrderNo(task.getOrderNo());

            inventoryStock.setTaskId(task.getId());
            inventoryStock.setTaskNo(task.getTaskNo());
            inventoryStock.setState(InventoryStockStateEnum.DRAFT.getCode());
            inventoryStock.setStockId(stock.getId());
            inventoryStock.setBookQty(stock.getTotalQty());
            inventoryStock.setRegionCode(region.getRegionCode());
            inventoryStock.setRegionName(region.getRegionName());
            inventoryStock.setCreateTime(null);
            inventoryStock.setUpdateTime(null);
            inventoryStock.setCreateBy(null);
            inventoryStock.setUpdateBy(null);
            inventoryStock.setCreatorName(null);

            if (finalStockIds.contains(stock.getId())) {
                inventoryStock.setCheckFlag(WmsInventoryStock.CHECK_FLAG_YES);
            }
            inventoryStockList.add(inventoryStock);
        });

        return inventoryStockList;
    }

    /**
     * 校验库位是否被占用
     *
     * @param locationCodeList
     */
    private void checkInTaskLocation(List<String> locationCodeList, String orderNo) {
        if (BeanUtils.isNotEmpty(locationCodeList)) {
            commonCheck(locationCodeList, orderNo,false);
        }
    }

    /**
     * 校验LpnNo是否被占用
     *
     * @param containerCodes
     */
    private void checkInTaskLpnNo(List<String> containerCodes, String orderNo) {
         // commonCheck skips empty lists itself, so no guard is needed here.
         commonCheck(containerCodes, orderNo,true);
    }

    /**
     * Fails if any given location, or container when isLpnNo is true, is still held by another
     * order's stocktake. Tasks with the same orderNo are excluded when it is non-empty. The first
     * query finds UPDATE_BY_SUBMIT tasks still at SUBMIT, and UPDATE_BY_CONFIRM tasks in an
     * in-progress state. The second finds confirm-strategy tasks whose lines still have an
     * unhandled non-correct result.
     */
    private void commonCheck(List<String> locationCodesOrLpnNos, String orderNo, boolean isLpnNo) {
        if (BeanUtils.isNotEmpty(locationCodesOrLpnNos)) {
            List<String> ingStatusList = Arrays.asList(InventoryStatusEnum.SUBMIT.getCode(),
                    InventoryStatusEnum.WAIT_REPLAY.getCode(),
                    InventoryStatusEnum.INITIAL_COMPLETE.getCode(),
                    InventoryStatusEnum.REPLAY_COMPLETE.getCode(),
                    InventoryStatusEnum.WAIT_REPLAY.getCode());

            // The order-number exclusion only applies when orderNo is non-empty. Otherwise the
            // current order's own tasks would also count as conflicts.
            LambdaQueryWrapper<WmsInventoryTask> queryWrapper = new LambdaQueryWrapper<WmsInventoryTask>()
                    .ne(StringUtil.isNotEmpty(orderNo), WmsInventoryTask::getOrderNo, orderNo);
            if (isLpnNo) {
                queryWrapper.in(WmsInventoryTask::getLpnNo, locationCodesOrLpnNos);
            } else {
                queryWrapper.in(WmsInventoryTask::getLocationCode, locationCodesOrLpnNos);
            }

            // Both strategies are combined in one OR group, so the location or LPN filter applies
            // to both of them.
            queryWrapper.and(wrapper-> {
                wrapper.and(wrapper1 -> {
                    wrapper1.eq(WmsInventoryTask::getUpdateStrategy, StockTakeUpdateStrategyEnum.UPDATE_BY_SUBMIT.getCode())
                            .eq(WmsInventoryTask::getState, InventoryStatusEnum.SUBMIT.getCode());
                }).or(wrapper2 -> {
                    wrapper2.eq(WmsInventoryTask::getUpdateStrategy, StockTakeUpdateStrategyEnum.UPDATE_BY_CONFIRM.getCode())
                            .in(WmsInventoryTask::getState, ingStatusList);
                });
            });

            List<WmsInventoryTask> submitlist = wmsInventoryTaskManager.list(queryWrapper);

            if (BeanUtils.isNotEmpty(submitlist)) {
                // Any submit-strategy hit fails at once. The message lists the distinct location
                // codes and the first conflict's order number.
                List<WmsInventoryTask> submitConflicts = submitlist.stream().filter(item -> StockTakeUpdateStrategyEnum.UPDATE_BY_SUBMIT.getCode().equals(item.getUpdateStrategy())).collect(Collectors.toList());
                Assert.isTrue(BeanUtils.isEmpty(submitConflicts), String.format(I18nUtil.getMessage("WMS_1850EC02", LocaleContextHolder.getLocale()), submitConflicts.stream().map(WmsInventoryTask::getLocationCode).distinct().collect(Collectors.joining(",")), BeanUtils.isNotEmpty(submitConflicts) ? submitConflicts.get(0).getOrderNo() : ""));

                List<WmsInventoryTask> confirmConflicts = submitlist.stream().filter(item -> StockTakeUpdateStrategyEnum.UPDATE_BY_CONFIRM.getCode().equals(item.getUpdateStrategy())).collect(Collectors.toList());
                if (BeanUtils.isNotEmpty(confirmConflicts)) {
                    // A confirm-strategy task counts as a conflict only if its order is also in an
                    // in-progress status.
                    List<WmsInventory> list = this.list(new LambdaQueryWrapper<WmsInventory>().in(WmsInventory::getStatus,ingStatusList).in(WmsInventory::getId, confirmConflicts.stream().map(WmsInventoryTask::getInventoryId).collect(Collectors.toList())));
                    if (BeanUtils.isNotEmpty(list)) {
                        Set<String> inventoryIdSet = list.stream().map(WmsInventory::getId).collect(Collectors.toSet());
                        confirmConflicts = confirmConflicts.stream().filter(item -> inventoryIdSet.contains(item.getInventoryId())).collect(Collectors.toList());
                        Assert.isTrue(BeanUtils.isEmpty(confirmConflicts), String.format(I18nUtil.getMessage("WMS_1850EC02", LocaleContextHolder.getLocale()), confirmConflicts.stream().map(WmsInventoryTask::getLocationCode).distinct().collect(Collectors.joining(",")), BeanUtils.isNotEmpty(confirmConflicts) ? confirmConflicts.get(0).getOrderNo() : ""));
                    }
                }
            }

            List<String> notInStatusList = Arrays.asList(InventoryStatusEnum.DRAFT.getCode(),
                    InventoryStatusEnum.INITIAL_CANCEL.getCode(),
                    InventoryStatusEnum.REPLAY_CANCEL.getCode());
            LambdaQueryWrapper<WmsInventoryTask> queryWrapper2 = new LambdaQueryWrapper<WmsInventoryTask>()
                    .notIn(WmsInventoryTask::getState, notInStatusList)
                    .ne(StringUtil.isNotEmpty(orderNo), WmsInventoryTask::getOrderNo, orderNo)
                    .eq(WmsInventoryTask::getUpdateStrategy,  StockTakeUpdateStrategyEnum.UPDATE_BY_CONFIRM.getCode());
            if (isLpnNo) {
                queryWrapper2.in(WmsInventoryTask::getLpnNo, locationCodesOrLpnNos);
            } else {
                queryWrapper2.in(WmsInventoryTask::getLocationCode, locationCodesOrLpnNos);
            }

            List<WmsInventoryTask> confirmlist = wmsInventoryTaskManager.list(queryWrapper2);
            if (BeanUtils.isNotEmpty(confirmlist)) {
                // Tasks whose id appears as another returned task's parentId are dropped. For
                // example, an initial task T1 with a replay T2 (parentId T1) leaves only T2's
                // lines to check.
                Set<String> parentIds = confirmlist.stream().filter(confirm -> StringUtil.isNotEmpty(confirm.getParentId())).map(WmsInventoryTask::getParentId).collect(Collectors.toSet());
                confirmlist = confirmlist.stream().filter(confirm-> !parentIds.contains(confirm.getId())).collect(Collectors.toList());
                List<String> taskIds = confirmlist.stream().map(WmsInventoryTask::getId).distinct().collect(Collectors.toList());
                // A line still blocks while it is unhandled and its result is either missing or
                // anything other than correct. For example, an unhandled line with no result
                // blocks, while a handled one does not.
                LambdaQueryWrapper<WmsInventoryStock> wrapper = new LambdaQueryWrapper<WmsInventoryStock>()
                        .in(WmsInventoryStock::getTaskId, taskIds)
                        .ne(WmsInventoryStock::getHandleStatus, WmsInventoryStock.HANDLE_STATUS_YES);

                wrapper.and(wrapper1->{
                    wrapper1.ne(WmsInventoryStock::getResult, InventoryResultEnum.RESULT_CORRECT.getCode()).or()
                            .isNull(WmsInventoryStock::getResult);
                });

                List<WmsInventoryStock> stocks = wmsInventoryStockManager.list(wrapper);

                Assert.isTrue(BeanUtils.isEmpty(stocks), String.format(I18nUtil.getMessage("WMS_1850EC02", LocaleContextHolder.getLocale()), stocks.stream().map(WmsInventoryStock::getLocationCode).distinct().collect(Collectors.joining(",")), BeanUtils.isNotEmpty(stocks) ? stocks.get(0).getOrderNo() : ""));
            }
        }
    }

    /**
     * Maps each container code to its outbound point on the given floor. The caller checks that
     * every container has a point.
     */
    private Map<String, String> getOuterMode(String outFloor, List<String> containerCodes) {
        FloorAndContainerCodeDto floorAndContainerCodeDto = new FloorAndContainerCodeDto(outFloor, containerCodes);
        CommonResult<Map<String, String>> wmsInOutStockPointsResult = wmsInOutStockPointsFeignClient.getByFloorAndContainerCodeDto(floorAndContainerCodeDto);
        Assert.isTrue(wmsInOutStockPointsResult.getState(), I18nUtil.getMessage("WMS_7009B90A", LocaleContextHolder.getLocale()) + wmsInOutStockPointsResult.getMessage());
        return wmsInOutStockPointsResult.getValue();
    }

    /**
     * Builds a stocktake outbound WCS request. The pick side is the location's lane, code, layer,
     * floor and column numbers, and the put side is the outbound point. The WMS task id and task
     * number link the WCS task back to this stocktake task. The location must have all three
     * numbers present, since each is parsed through its string form.
     */
    private CreateWcsTaskVo createOutWcsTask(WmsInventoryTask inventoryTask, WmsCargoLocations location, String outMode) {
        CreateWcsTaskVo wcsTaskVo = new CreateWcsTaskVo();
        wcsTaskVo.setWcsTaskBizType(WcsTaskBizTypeEnum.STOCKTAKE_OUT);
        wcsTaskVo.setProjectId(inventoryTask.getProjectId());
        wcsTaskVo.setOwnerId(inventoryTask.getOwnerId());
        wcsTaskVo.setWhcenterId(inventoryTask.getWhcenterId());
        wcsTaskVo.setTaskType(TaskTypeEnum.OUT);
        wcsTaskVo.setWmsBizOrderNo(inventoryTask.getTaskNo());
        wcsTaskVo.setWmsBizTaskId(inventoryTask.getId());
        wcsTaskVo.setContainerNo(inventoryTask.getLpnNo());
        wcsTaskVo.setEndLocation(outMode);
        wcsTaskVo.setPutLocationNo(outMode);
        wcsTaskVo.setGetChannelNo(location.getRoadWayCode());
        wcsTaskVo.setGetChannelName(location.getRoadWayName());
        wcsTaskVo.setGetLocationNo(location.getCode());
        wcsTaskVo.setGetFloorNo(Integer.valueOf(String.valueOf(location.getLayerNum())));
        wcsTaskVo.setGetShelfNo(Integer.valueOf(String.valueOf(location.getFloorNum())));
        wcsTaskVo.setGetColumnNo(Integer.valueOf(String.valueOf(location.getColumnNum())));
        return wcsTaskVo;
    }

    /**
     * Groups the tasks by their order id and runs one review per order, all inside one
     * transaction. An empty or null list does nothing.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void reviewByTask(List<WmsInventoryTask> tasks){
        if (BeanUtils.isEmpty(tasks)) {
            return;
        }
        Map<String, List<WmsInventoryTask>> inventoryMap = tasks.stream().collect(Collectors.groupingBy(WmsInventoryTask::getInventoryId));
        for(String inventoryId : inventoryMap.keySet()) {
            List<WmsInventoryTask> taskList = inventoryMap.get(inventoryId);
            toReviewByTask(taskList);
        }
    }


    /**
     * Creates one new replay order per qualifying task, each with a single replay task whose lines
     * are rebuilt from current stock. All checks run before anything is saved. Only then are
     * orders, tasks and lines saved, and each new order is locked and, for containers, dispatched
     * to WCS. All tasks are taken to belong to the first task's order.
     */
    private void toReviewByTask(List<WmsInventoryTask> tasks){
        checkNotExistLpnNos(tasks);

        // The original order supplies the form, project, order number and out floor for the replay
        // orders.
        WmsInventory inventory = this.get(tasks.get(0).getInventoryId());

        boolean isGoodsStrategy = checkIsGoodsStrategy(inventory.getForm(), inventory.getProjectId());

        // Containers must exist, be enabled and have usage FREE. Their current locations are then
        // looked up by LPN, and the replay task uses those locations rather than the original
        // task's.
        List<String> lpnNoList = tasks.stream().filter(task-> BeanUtils.isNotEmpty(task.getLpnNo())).map(WmsInventoryTask::getLpnNo).collect(Collectors.toList());
        List<WmsInventory> reviewInventorys = new ArrayList<>();
        List<WmsInventoryTask> reviewTasks = new ArrayList<>();
        Map<String, WmsCargoLocations> locationMap = new HashMap<>();
        if (BeanUtils.isNotEmpty(lpnNoList)) {
            //容器检查
            CommonResult<List<WmsContainers>> containerByCodes = wmsContainersFeignClient.getContainerByCodes(lpnNoList);
            Assert.isTrue(containerByCodes.getState(), I18nUtil.getMessage("WMS_4AC81B2F", LocaleContextHolder.getLocale()) + containerByCodes.getMessage());
            List<WmsContainers> containers = containerByCodes.getValue();
            Assert.isTrue(BeanUtils.isNotEmpty(containers), I18nUtil.getMessage("WMS_9550D6CF", LocaleContextHolder.getLocale()));

            // 过滤废料容器
            String disabledCodes = containers.stream().filter(item -> item.getEnabled() != 1).map(WmsContainers::getCode).collect(Collectors.joining(","));
            Assert.isTrue(StringUtil.isEmpty(disabledCodes), I18nUtil.getMessage("WMS_6BCFFFC3", LocaleContextHolder.getLocale()) + disabledCodes);

            String errorCodes = containers.stream()
                    .filter(container -> !CargoLocationsStatus.UsageStatus.FREE.getCode().equals(container.getUsageStatus()))
                    .map(WmsContainers::getCode).collect(Collectors.joining());
            Assert.isTrue(StringUtil.isEmpty(errorCodes), String.format(I18nUtil.getMessage("WMS_5C8A2236", LocaleContextHolder.getLocale()), errorCodes));

            //库位检查
            CommonResult<Map<String, WmsCargoLocations>> result = wmsCargoLocationsFeignClient.getLocationByLpnNos(lpnNoList);
            Assert.isTrue(result.getState(), I18nUtil.getMessage("WMS_D6DF12FC", LocaleContextHolder.getLocale()) + result.getMessage());
            locationMap = result.getValue();
        }

        // Only container locations are checked here. Plain location tasks keep their original
        // location without this check.
        String errorCodes = locationMap.values().stream().filter(item -> LocationTypeDict.VIRTUAL.getCode().equals(item.getLocationType())).map(WmsCargoLocations::getCode).collect(Collectors.joining(","));
        Assert.isTrue(StringUtil.isEmpty(errorCodes), I18nUtil.getMessage("WMS_AC27CE5F", LocaleContextHolder.getLocale()) + errorCodes + I18nUtil.getMessage("WMS_672A5CAE", LocaleContextHolder.getLocale()));

        Map<String, WmsCargoLocations> finalLocationMap = locationMap;
        for (WmsInventoryTask task : tasks) {
            //检查盘点单任务中被勾选的明细任务，如果被全部剔除，那么此盘单任务不生产
            List<WmsInventoryStock> checkFlagStocks = new ArrayList<>();
            // A GOODS task is skipped when none of its lines is checked, when its checked stock
            // cannot be loaded, or when all of that stock has a total quantity of zero or below.
            // For example, checked S1 with a total of 0 is skipped.
            if (InventoryFormEnum.GOODS.getCode().equals(task.getForm())) {
                checkFlagStocks = wmsInventoryStockManager.list(new LambdaQueryWrapper<WmsInventoryStock>().eq(WmsInventoryStock::getTaskId, task.getId()).eq(WmsInventoryStock::getCheckFlag, WmsInventoryStock.CHECK_FLAG_YES));
                if (BeanUtils.isEmpty(checkFlagStocks)) {
                    continue;
                }

                CommonResult<List<WmsStock>> checkFlogStocks = wmsStockFeignClient.queryStockByIds(checkFlagStocks.stream().map(WmsInventoryStock::getStockId).collect(Collectors.toList()));
                // A failed lookup skips the task instead of throwing, so other tasks can still be
                // reviewed.
                if (!checkFlogStocks.getState() || BeanUtils.isEmpty(checkFlogStocks.getValue())) {
                    continue;
                }

                List<WmsStock> collect = checkFlogStocks.getValue().stream().filter(stock -> stock.getTotalQty() > 0).collect(Collectors.toList());
                if (BeanUtils.isEmpty(collect)) {
                    continue;
                }
            }

            // The order and its task are added in the same iteration, so index i pairs each replay
            // order with its own task later.
            WmsInventory reviewInventory = getReviewInventory(inventory);
            reviewInventorys.add(reviewInventory);
            reviewInventory.setForm(task.getForm());
            WmsInventoryTask reviewTask = getReviewTask(task, finalLocationMap);
            // 按物料盘点时添加被勾选的明细
            if (InventoryFormEnum.GOODS.getCode().equals(task.getForm()) && BeanUtils.isNotEmpty(checkFlagStocks)) {
                reviewTask.setInventoryStocks(checkFlagStocks);
            }
            reviewTask.setProjectId(inventory.getProjectId());
            reviewTasks.add(reviewTask);
        }

        // Fails when no task qualified, before anything is written.
        Assert.isTrue(BeanUtils.isNotEmpty(reviewInventorys), I18nUtil.getMessage("WMS_B3690CA7", LocaleContextHolder.getLocale()));

        List<String> locationCodeList = reviewTasks.stream().filter(task -> StringUtil.isEmpty(task.getLpnNo())).map(WmsInventoryTask::getLocationCode).collect(Collectors.toList());
        List<String> containerCodes = reviewTasks.stream().filter(task -> StringUtil.isNotEmpty(task.getLpnNo())).map(WmsInventoryTask::getLpnNo).collect(Collectors.toList());

        List<WmsStock> stockList = new ArrayList<>();
        // Without the goods strategy, live stock is read by location and by container, rejecting
        // stock with an outbound lock. With the goods strategy, the stock comes from records
        // referenced by all lines of the original tasks, checked or not.
        if (!isGoodsStrategy) {
            stockList = getStockByLocationCodes(locationCodeList, true);
            List<WmsStock> lpnNostockList = getStockByLpnNos(containerCodes, true);
            if (BeanUtils.isNotEmpty(lpnNostockList)) {
                stockList.addAll(lpnNostockList);
            }
        } else {
            List<String> taskIds = tasks.stream().map(task -> task.getId()).collect(Collectors.toList());
            List<WmsInventoryStock> inventoryStocks = wmsInventoryStockManager.list(new LambdaQueryWrapper<WmsInventoryStock>().in(WmsInventoryStock::getTaskId, taskIds));
            if (BeanUtils.isNotEmpty(inventoryStocks)) {
                List<String> stockIds = inventoryStocks.stream().map(inventoryStock -> inventoryStock.getStockId()).collect(Collectors.toList());
                CommonResult<List<WmsStock>> stock = wmsStockFeignClient.queryStockByIds(stockIds);
                Assert.isTrue(stock.getState(), stock.getMessage());
                stockList = stock.getValue();
            }
        }

        if (BeanUtils.isNotEmpty(locationCodeList)) {
            checkInTaskLocation(locationCodeList, inventory.getOrderNo());
        }
        if (BeanUtils.isNotEmpty(containerCodes)) {
            checkInTaskLpnNo(containerCodes, inventory.getOrderNo());
        }

        // Relies on the saved orders carrying their id and order number. These are copied onto the
        // paired task by index before the tasks are saved.
        this.saveBatch(reviewInventorys);
        for (int i = 0; i < reviewInventorys.size(); i++) {
            WmsInventory reviewInventory = reviewInventorys.get(i);
            reviewTasks.get(i).setInventoryId(reviewInventory.getId());
            reviewTasks.get(i).setOrderNo(reviewInventory.getOrderNo());
            reviewInventory.setInventoryTasks(CollUtil.toList(reviewTasks.get(i)));
        }

        wmsInventoryTaskManager.saveBatch(reviewTasks);

        // Region ids from both the tasks and the stock, so getRegionMap also covers the region of
        // every line.
        List<String> regionIds = reviewTasks.stream().filter(task -> StringUtil.isNotEmpty(task.getRegionId())).map(WmsInventoryTask::getRegionId).collect(Collectors.toList());
        if (BeanUtils.isNotEmpty(stockList)) {
            regionIds.addAll(stockList.stream().map(WmsStock::getRegionId).collect(Collectors.toList()));
        }
        Map<String, WmsRegions> regionMap = getRegionMap(regionIds);

        List<WmsInventoryStock> reviewStocks = new ArrayList<>();

        // Unlike createInventoryStock, the stock is not narrowed by LPN here. Each replay task
        // takes all stock grouped under its location code.
        Map<String, List<WmsStock>> locationStockMap = stockList.stream().collect(Collectors.groupingBy(WmsStock::getLocationCode));

        reviewTasks.forEach(task -> {
            List<WmsStock> taskStocks = locationStockMap.get(task.getLocationCode());
            if (BeanUtils.isNotEmpty(taskStocks)) {
                List<WmsInventoryStock> taskStockList = transInventoryStockList(taskStocks, task, regionMap);
                if (BeanUtils.isNotEmpty(taskStockList)) {
                    reviewStocks.addAll(taskStockList);
                }
            }
        });

        wmsInventoryStockManager.saveBatch(reviewStocks);

        // Each replay order holds exactly one task, so locking and the WCS dispatch run once per
        // order using its first task.
        for (WmsInventory wmsInventory : reviewInventorys) {
            List<WmsInventoryTask> inventoryTasks = wmsInventory.getInventoryTasks();
            List<WmsCargoLocations> wmsCargoLocations = checkAndLock(wmsInventory, inventoryTasks, isGoodsStrategy);
            if (BeanUtils.isNotEmpty(inventoryTasks) && StringUtil.isNotEmpty(inventoryTasks.get(0).getLpnNo())) {
                // 按容器下发wcs任务
                createWcsTask(CollUtil.toList(inventoryTasks.get(0).getLpnNo()), wmsInventory.getOutFloor(), inventoryTasks, wmsCargoLocations);
            }
        }
    }

    /**
     * Builds the SUBMIT replay order. parentId holds the original order's number, and out floor
     * and project are copied from it.
     */
    private WmsInventory getReviewInventory(WmsInventory inventory) {
        WmsInventory reviewInventory = new WmsInventory();
        reviewInventory.setType(InventoryTypeEnum.REPLAY_INVENTORY.getCode());
        reviewInventory.setStatus(InventoryStatusEnum.SUBMIT.getCode());
        reviewInventory.setParentId(inventory.getOrderNo());
        reviewInventory.setOutFloor(inventory.getOutFloor());
        reviewInventory.setProjectId(inventory.getProjectId());
        return reviewInventory;
    }

    /**
     * Builds the SUBMIT replay task, with parentId holding the original task number. A container
     * task takes the container's current location and region id, and fails if none is known. A
     * location task copies the original location. The region code always comes from the original
     * task.
     */
    private WmsInventoryTask getReviewTask(WmsInventoryTask task, Map<String, WmsCargoLocations> locationMap) {
        WmsInventoryTask reviewTask = new WmsInventoryTask();
        reviewTask.setType(InventoryTypeEnum.REPLAY_INVENTORY.getCode());
        reviewTask.setRegionId(task.getRegionId());
        reviewTask.setRegionCode(task.getRegionCode());

        if (StringUtil.isNotEmpty(task.getLpnNo())) {

            reviewTask.setLpnNo(task.getLpnNo());
            WmsCargoLocations locations = locationMap.get(task.getLpnNo());
            Assert.isTrue(BeanUtils.isNotEmpty(locations), String.format(I18nUtil.getMessage("WMS_433AD604", LocaleContextHolder.getLocale()), task.getLpnNo()));
            reviewTask.setLocationId(locations.getId());
            reviewTask.setLocationCode(locations.getCode());
            reviewTask.setLocationName(locations.getName());
            reviewTask.setRegionId(locations.getRegionId());
        } else {
            reviewTask.setLocationId(task.getLocationId());
            reviewTask.setLocationCode(task.getLocationCode());
            reviewTask.setLocationName(task.getLocationName());
        }
        reviewTask.setState(InventoryTaskStateEnum.SUBMIT.getCode());
        reviewTask.setParentId(task.getTaskNo());
        reviewTask.setForm(task.getForm());
        return reviewTask;
    }
}
