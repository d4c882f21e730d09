/*
 * Handles stock-move orders, which carry a container or its stock from one storage location to
 * another across the flat and vertical areas named by StockMoveTypeEnum, and keeps the remote
 * location, container, stock and wcs services in step with each order. Orders enter through
 * createOrUpdate (one order, driven by an action), containerBatchDown and moveBatch (many orders
 * at once) or wcsMove. Each creation path validates through the Feign clients, saves the order and
 * its WmsMoveDetail rows, marks locations and containers MOVE_ORDER, locks stock and hands wcs a
 * task. The wcs side reports back through noticeCompleteTask and cancelTask, which find the order
 * by the task's business id and then finish or cancel it, while cancelMove and containerReturn
 * release what creation locked. The class keeps no state of its own beyond its injected clients,
 * so every status lives in the database or in the remote services, and most public write methods
 * run inside a Spring transaction.
 */
package com.branovik.inner.manager.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.branovik.base.context.WmsContext;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.manager.impl.ProjectBaseManagerImpl;
import com.branovik.base.model.CommonResult;
import com.branovik.base.service.RedisLock;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.StringUtil;
import com.branovik.base.util.UniqueIdUtil;
import com.branovik.inner.dao.WmsMoveDao;
import com.branovik.inner.enums.StockMoveFormEnum;
import com.branovik.inner.enums.StockMoveStateEnum;
import com.branovik.inner.enums.StockMoveTypeEnum;
import com.branovik.inner.manager.WmsMoveBatchManager;
import com.branovik.inner.manager.WmsMoveDetailManager;
import com.branovik.inner.manager.WmsMoveManager;
import com.branovik.inner.model.WmsMove;
import com.branovik.inner.model.WmsMoveBatch;
import com.branovik.inner.model.WmsMoveDetail;
import com.branovik.store.constant.CargoLocationsStatus;
import com.branovik.store.constant.GoodsTypeDict;
import com.branovik.store.constant.RegionTypeEnum;
import com.branovik.store.constant.WmsStockHistoryTypeDict;
import com.branovik.store.dto.FloorAndContainerCodeDto;
import com.branovik.store.enums.BusinessTypeEnum;
import com.branovik.store.enums.LocationTypeDict;
import com.branovik.store.feignclient.WmsCargoLocationsFeignClient;
import com.branovik.store.feignclient.WmsContainersFeignClient;
import com.branovik.store.feignclient.WmsGoodsFeignClient;
import com.branovik.store.feignclient.WmsInOutStockPointsFeignClient;
import com.branovik.store.feignclient.WmsProjectCargoLocationFeignClient;
import com.branovik.store.feignclient.WmsRegionsFeignClient;
import com.branovik.store.feignclient.WmsStockFeignClient;
import com.branovik.store.model.WmsCargoLocations;
import com.branovik.store.model.WmsContainers;
import com.branovik.store.model.WmsGoods;
import com.branovik.store.model.WmsStock;
import com.branovik.store.vo.ContainersStatusVo;
import com.branovik.store.vo.StockCacheVO;
import com.branovik.store.vo.UpdateCargoLocationStatueVo;
import com.branovik.wcs.enums.TaskTypeEnum;
import com.branovik.wcs.enums.WcsTaskBizTypeEnum;
import com.branovik.wcs.feignclient.WcsFeignClient;
import com.branovik.wcs.model.WmsWcsTask;
import com.branovik.wcs.vo.CreateWcsTaskVo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * 移库管理
 *
 */
@Service
public class WmsMoveManagerImpl extends ProjectBaseManagerImpl<WmsMoveDao, WmsMove> implements WmsMoveManager {


    /**
     * Supplies the current warehouse center and project ids that createOrUpdate and
     * containerBatchDown stamp on new orders.
     */
    @Resource
    WmsContext wmsContext;
    @Resource
    WmsCargoLocationsFeignClient wmsCargoLocationsFeignClient;
    /**
     * Reads and writes the WmsMoveDetail rows that are tied to an order through its id; getDetail,
     * addMoveDetail, createDetailBatch and the wcs callbacks all go through it.
     */
    @Resource
    WmsMoveDetailManager wmsMoveDetailManager;
    @Resource
    WmsContainersFeignClient wmsContainersFeignClient;
    @Resource
    WmsStockFeignClient wmsStockFeignClient;
    @Resource
    RedisLock redisLock;
    @Resource
    WcsFeignClient wcsFeignClient;
    /**
     * Used only in noticeCompleteTask, to mark a batch COMPLETE once none of its orders is left in
     * another state.
     */
    @Resource
    WmsMoveBatchManager wmsMoveBatchManager;
    @Resource
    WmsProjectCargoLocationFeignClient wmsProjectCargoLocationFeignClient;
    /**
     * Maps a floor plus container codes to out points, keyed by container code; both takedown
     * paths use it.
     */
    @Resource
    WmsInOutStockPointsFeignClient wmsInOutStockPointsFeignClient;
    /**
     * Used by moveBatch to list the region ids a container may enter, before a caller-chosen
     * target is accepted.
     */
    @Resource
    WmsRegionsFeignClient wmsRegionsFeignClient;
    @Resource
    WmsGoodsFeignClient wmsGoodsFeignClient;


    /**
     * Loads one order by id and attaches its detail rows. When get finds nothing, that result is
     * returned without details, so callers such as noticeCompleteTask and cancelTask check it for
     * emptiness.
     */
    @Override
    public WmsMove getDetail(String id) {
        WmsMove wmsMove = get(id);
        if (BeanUtils.isNotEmpty(wmsMove)) {
            wmsMove.setMoveDetails(wmsMoveDetailManager.getByMoveId(wmsMove.getId()));
        }
        return wmsMove;
    }

    /**
     * Single-id removal goes through deleteByIds so that the cancel-state rule there covers it as
     * well; true is returned whenever the assertion in deleteByIds does not throw.
     */
    @Transactional
    public boolean removeById(Serializable id) {
        List<String> ids = new ArrayList<>();
        ids.add(id.toString());
        deleteByIds(ids);
        return true;
    }

    @Override
    public void deleteByIds(List<String> ids) {
        // Ids that match no row are simply absent from this list, and if none match, the whole
        // call does nothing.
        List<WmsMove> list = list(new LambdaQueryWrapper<WmsMove>().in(WmsMove::getId, ids));
        if (BeanUtils.isNotEmpty(list)) {
            // Collects every loaded order whose state is not CANCEL. One such order makes the next
            // assertion throw before any row is removed, so a list holding one cancelled and one
            // draft order deletes neither.
            List<WmsMove> collect = list.stream().filter(wmsMove -> !StockMoveStateEnum.CANCEL.getCode().equals(wmsMove.getState())).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isEmpty(collect), I18nUtil.getMessage("WMS_99CC04D2", LocaleContextHolder.getLocale()));
            // The original id list is passed on, not the ids of the loaded orders.
            super.removeByIds(ids);
        }
    }

    /**
     * Validates an order, fills the server-side fields of new ones, then runs the step chosen by
     * action. containerDown on VERTICAL_TO_FLAT issues an outbound wcs task, startMove sets LAUNCH
     * and confirmMove finishes the move; any other action only saves. Every failed check throws
     * IllegalArgumentException from Spring's Assert, which the transaction rolls back.
     */
    @Override
    @Transactional
    public CommonResult<String> createOrUpdate(WmsMove wmsMove, String action) {
        // 校验参数
        Assert.isTrue(BeanUtils.isNotEmpty(wmsMove.getType()), I18nUtil.getMessage("WMS_4F328A48", LocaleContextHolder.getLocale()));
        // getByCode yields nothing for an unknown code and the next assertion rejects that, so
        // only types defined in StockMoveTypeEnum get past this point.
        StockMoveTypeEnum byCode = StockMoveTypeEnum.getByCode(wmsMove.getType());
        Assert.isTrue(BeanUtils.isNotEmpty(byCode), I18nUtil.getMessage("WMS_A718AF23", LocaleContextHolder.getLocale()));
        // VERTICAL_TO_FLAT is exempt because its source location is taken from the container
        // record further down; every other type must name its source location.
        if (!StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode().equals(wmsMove.getType())) {
            Assert.isTrue(StringUtil.isNotEmpty(wmsMove.getFromLocationCode()), I18nUtil.getMessage("WMS_D423AACA", LocaleContextHolder.getLocale()));
        }

        WmsCargoLocations formLocation = null;
        WmsContainers wmsContainers = null;
        // The container is resolved whenever an lpnNo is given, updates included, and it must be
        // enabled (enabled == 1). Without an lpnNo, wmsContainers stays null and reaches
        // toConfirmMove as null.
        if (StringUtil.isNotEmpty(wmsMove.getLpnNo())) {
            CommonResult<WmsContainers> containerByCode = wmsContainersFeignClient.getContainerByCode(wmsMove.getLpnNo());
            // A failed call reports the remote message, while a successful call with no value puts
            // a separate fixed message into the same %s slot.
            Assert.isTrue(containerByCode.getState() && containerByCode.getValue() != null, String.format(I18nUtil.getMessage("WMS_793E7000", LocaleContextHolder.getLocale()), wmsMove.getLpnNo(), containerByCode.getState() ? I18nUtil.getMessage("WMS_D7D11654", LocaleContextHolder.getLocale()) : containerByCode.getMessage()));
            wmsContainers = containerByCode.getValue();
            Assert.isTrue(wmsContainers.getEnabled() == 1, I18nUtil.getMessage("WMS_32367943", LocaleContextHolder.getLocale()) + wmsContainers.getCode());
        }


        //是否新建
        boolean isAdd = false;
        // 新建时
        if (StringUtil.isEmpty(wmsMove.getId())) {
            isAdd = true;
            // Both flat/vertical crossing types require a container. Because it was looked up
            // above whenever lpnNo is set, wmsContainers is non-null inside this block.
            if (StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType()) || StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode().equals(wmsMove.getType())) {
                Assert.isTrue(StringUtil.isNotEmpty(wmsMove.getLpnNo()), I18nUtil.getMessage("WMS_DB73E26B", LocaleContextHolder.getLocale()));
                // 校验托盘，找到托盘所在的库位
                if (StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode().equals(wmsMove.getType())) {
                    // For VERTICAL_TO_FLAT the container must sit on a location and have usage
                    // FREE and load USAGE. The location it names becomes the source and later
                    // overwrites any fromLocationCode the caller sent.
                    Assert.isTrue(StringUtil.isNotEmpty(wmsContainers.getCargoLocationId()), I18nUtil.getMessage("WMS_F10CF14A", LocaleContextHolder.getLocale()));
                    Assert.isTrue(CargoLocationsStatus.UsageStatus.FREE.getCode().equals(wmsContainers.getUsageStatus()), I18nUtil.getMessage("WMS_9839BD3D", LocaleContextHolder.getLocale()) + wmsContainers.getCode() + I18nUtil.getMessage("WMS_92990272", LocaleContextHolder.getLocale()));
                    Assert.isTrue(CargoLocationsStatus.LoadStatus.USAGE.getCode().equals(wmsContainers.getLoadStatus()), I18nUtil.getMessage("WMS_9839BD3D", LocaleContextHolder.getLocale()) + wmsContainers.getCode() + I18nUtil.getMessage("WMS_19F1BB45", LocaleContextHolder.getLocale()));

                    CommonResult<WmsCargoLocations> locationsById = wmsCargoLocationsFeignClient.getCargoLocationsById(wmsContainers.getCargoLocationId());
                    Assert.isTrue(locationsById.getState() && locationsById.getValue() != null, String.format(I18nUtil.getMessage("WMS_92ACC58F", LocaleContextHolder.getLocale()), wmsMove.getFromLocationCode(), locationsById.getState() ? I18nUtil.getMessage("WMS_D7D11654", LocaleContextHolder.getLocale()) : locationsById.getMessage()));
                    formLocation = locationsById.getValue();
                } else {
                    // For FLAT_TO_VERTICAL the container must have usage FREE and load FREE. No
                    // source location is derived from it, so the lookup by code below supplies
                    // one.
                    Assert.isTrue(CargoLocationsStatus.UsageStatus.FREE.getCode().equals(wmsContainers.getUsageStatus()), I18nUtil.getMessage("WMS_9839BD3D", LocaleContextHolder.getLocale()) + wmsContainers.getCode() + I18nUtil.getMessage("WMS_92990272", LocaleContextHolder.getLocale()));
                    Assert.isTrue(CargoLocationsStatus.LoadStatus.FREE.getCode().equals(wmsContainers.getLoadStatus()), I18nUtil.getMessage("WMS_9839BD3D", LocaleContextHolder.getLocale()) + wmsContainers.getCode() + I18nUtil.getMessage("WMS_1DDBC07E", LocaleContextHolder.getLocale()));

                }
            }

            // Runs for every new order whose source is still unknown, which means every type
            // except VERTICAL_TO_FLAT; the earlier rule has already made fromLocationCode
            // non-empty for those types.
            if (BeanUtils.isEmpty(formLocation) && StringUtil.isNotEmpty(wmsMove.getFromLocationCode())) {
                // 查找库位
                CommonResult<WmsCargoLocations> commonResult = wmsCargoLocationsFeignClient.getCargoLocationsByCode(wmsMove.getFromLocationCode());
                Assert.isTrue(commonResult.getState() && commonResult.getValue() != null, String.format(I18nUtil.getMessage("WMS_92ACC58F", LocaleContextHolder.getLocale()), wmsMove.getFromLocationCode(), commonResult.getState() ? I18nUtil.getMessage("WMS_D7D11654", LocaleContextHolder.getLocale()) : commonResult.getMessage()));
                formLocation = commonResult.getValue();
            }
            Assert.isTrue(BeanUtils.isNotEmpty(formLocation), I18nUtil.getMessage("WMS_2D325DD2", LocaleContextHolder.getLocale()));
            // A new order may not start from a VIRTUAL location, and the source must have usage
            // FREE and load USAGE. These three checks apply whatever the type.
            Assert.isTrue(!LocationTypeDict.VIRTUAL.getCode().equals(formLocation.getLocationType()), I18nUtil.getMessage("WMS_AE57E22A", LocaleContextHolder.getLocale()) + formLocation.getCode() + I18nUtil.getMessage("WMS_DC38D550", LocaleContextHolder.getLocale()));
            //验证可用状态
            Assert.isTrue(CargoLocationsStatus.UsageStatus.FREE.getCode().equals(formLocation.getUsageStatus()), I18nUtil.getMessage("WMS_B5A3ADF5", LocaleContextHolder.getLocale()) + formLocation.getCode() + I18nUtil.getMessage("WMS_92990272", LocaleContextHolder.getLocale()));
            Assert.isTrue(CargoLocationsStatus.LoadStatus.USAGE.getCode().equals(formLocation.getLoadStatus()), I18nUtil.getMessage("WMS_B5A3ADF5", LocaleContextHolder.getLocale()) + formLocation.getCode() + I18nUtil.getMessage("WMS_19F1BB45", LocaleContextHolder.getLocale()));

            // 填充
            wmsMove.setFromRegionId(formLocation.getRegionId());
            // Region and location fields are overwritten from the location record, so the stored
            // order matches that record rather than the request.
            wmsMove.setFromRegionCode(formLocation.getRegionCode());
            wmsMove.setFromLocationId(formLocation.getId());
            wmsMove.setFromLocationCode(formLocation.getCode());
            // Warehouse center and project come from WmsContext and replace anything the caller
            // sent. The id is generated here, while isAdd was already fixed from the id being
            // empty.
            String currentWhcenterId = wmsContext.getCurrentWhcenterId(true);
            wmsMove.setWhcenterId(currentWhcenterId);
            String currentProjectId = wmsContext.getCurrentProjectId(true);
            wmsMove.setProjectId(currentProjectId);
            wmsMove.setId(UniqueIdUtil.getSuid());
            // New orders start as DRAFT; the action branches below may change the state before the
            // first save.
            wmsMove.setState(StockMoveStateEnum.DRAFT.getCode());


            // With form SOME and details present, the stock ids of the details are joined and
            // passed as the subset to check; stocks s1 and s2, for example, give "s1,s2". In every
            // other case an empty string is passed.
            String moveStockIds = "";
            if (StockMoveFormEnum.SOME.getCode().equals(wmsMove.getForm()) && BeanUtils.isNotEmpty(wmsMove.getMoveDetails())) {
                moveStockIds = wmsMove.getMoveDetails().stream().map(WmsMoveDetail::getStockId).collect(Collectors.joining(","));
            }
            // The stock check runs against the source location code after normalization and
            // against the project id taken from the context.
            wmsStockFeignClient.checkMoveStockByLocation(wmsMove.getWhcenterId(), wmsMove.getProjectId(), wmsMove.getFromLocationCode(), moveStockIds);
        } else {
            // 已存在 修改, 验证是否存在
            CommonResult<WmsCargoLocations> commonResult = wmsCargoLocationsFeignClient.getCargoLocationsByCode(wmsMove.getFromLocationCode());
            // Updates re-read the source location by code and skip the status checks of the
            // new-order path; only existence and the non-virtual rule after this branch apply.
            Assert.isTrue(commonResult.getState() && commonResult.getValue() != null, I18nUtil.getMessage("WMS_B5856D11", LocaleContextHolder.getLocale()) + wmsMove.getFromLocationCode() + I18nUtil.getMessage("WMS_BB1AAEE7", LocaleContextHolder.getLocale()) + commonResult.getMessage());
            formLocation = commonResult.getValue();
        }

        // These checks cover both paths. For new orders they repeat checks already made; for
        // updates they are the only location checks.
        Assert.isTrue(BeanUtils.isNotEmpty(formLocation), I18nUtil.getMessage("WMS_4F2460DF", LocaleContextHolder.getLocale()));
        Assert.isTrue(!LocationTypeDict.VIRTUAL.getCode().equals(formLocation.getLocationType()), I18nUtil.getMessage("WMS_AE57E22A", LocaleContextHolder.getLocale()) + formLocation.getCode() + I18nUtil.getMessage("WMS_DC38D550", LocaleContextHolder.getLocale()));


        // 点击下架按钮
        if (WmsMove.ACTION_CONTAINER_DOWN.equals(action) && StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode().equals(wmsMove.getType())) {
            //验证货物
            CommonResult<List<WmsStock>> lpnStock = wmsStockFeignClient.queryUseStockByLpnNo(wmsMove.getLpnNo());
            // Stock on the container is read for the goods-type check, and a failed call aborts
            // the takedown.
            Assert.isTrue(lpnStock.getState(), I18nUtil.getMessage("WMS_BBA22F2F", LocaleContextHolder.getLocale()) + lpnStock.getMessage());

            // 公共项目的库存，校验货品类型
            if (BeanUtils.isNotEmpty(lpnStock.getValue()) && "-1".equals(lpnStock.getValue().get(0).getProjectId())) {
                // 判断货品类型是否为容器
                List<String> goodsIds = lpnStock.getValue().stream().map(WmsStock::getGoodsId).distinct().collect(Collectors.toList());
                // Goods are checked only when the first stock record belongs to project -1. Any
                // goods of type CONTAINER block the takedown, while an empty goods lookup lets it
                // pass.
                List<WmsGoods> goodsList = wmsGoodsFeignClient.listByIds(goodsIds);
                if (BeanUtils.isNotEmpty(goodsList)) {
                    List<WmsGoods> collect = goodsList.stream().filter(item -> GoodsTypeDict.CONTAINER.getCode().equals(item.getGoodsTypeId())).collect(Collectors.toList());
                    Assert.isTrue(BeanUtils.isEmpty(collect), I18nUtil.getMessage("WMS_FB5A83C4", LocaleContextHolder.getLocale()));
                }
            }


            // The order is saved as DOWN before the out point is chosen and the task is sent, so a
            // failure in either step throws and the transaction rolls back the save.
            wmsMove.setState(StockMoveStateEnum.DOWN.getCode());
            super.saveOrUpdate(wmsMove);

            // On this path outMode arrives holding the floor. It is used to look up out points and
            // is then replaced by the code of the chosen point.
            String floor = wmsMove.getOutMode();

            FloorAndContainerCodeDto floorAndContainerCodeDto = new FloorAndContainerCodeDto(floor, Collections.singletonList(wmsMove.getLpnNo()));
            // The result maps container codes to out points. The value for this lpnNo goes to
            // StringUtil.randomOne, and the result must be non-empty.
            CommonResult<Map<String, String>> wmsInOutStockPointsResult = wmsInOutStockPointsFeignClient.getByFloorAndContainerCodeDto(floorAndContainerCodeDto);
            Assert.isTrue(wmsInOutStockPointsResult.getState(), I18nUtil.getMessage("WMS_F991B084", LocaleContextHolder.getLocale()) + wmsInOutStockPointsResult.getMessage());
            String outMode = StringUtil.randomOne(wmsInOutStockPointsResult.getValue().get(wmsMove.getLpnNo()));
            Assert.isTrue(StringUtil.isNotEmpty(outMode), I18nUtil.getMessage("WMS_BE38F9CD", LocaleContextHolder.getLocale()));
            wmsMove.setOutMode(outMode);
            // With call=true the outbound task is sent at once, and a failed wcs response throws a
            // RuntimeException.
            createOutWcsTask(wmsMove, formLocation, true);
        } else if (WmsMove.ACTION_START_MOVE.equals(action)) {
            // 点击开始移库按钮
            Assert.isTrue(BeanUtils.isNotEmpty(wmsMove.getForm()), I18nUtil.getMessage("WMS_093A65CA", LocaleContextHolder.getLocale()));
            // startMove needs a valid form code and at least one detail row before toStartMove
            // stamps the start time.
            StockMoveFormEnum formEnum = StockMoveFormEnum.getByCode(wmsMove.getForm());
            Assert.isTrue(BeanUtils.isNotEmpty(formEnum), I18nUtil.getMessage("WMS_F7D26B41", LocaleContextHolder.getLocale()));
            Assert.isTrue(BeanUtils.isNotEmpty(wmsMove.getMoveDetails()), I18nUtil.getMessage("WMS_8B365251", LocaleContextHolder.getLocale()));

            toStartMove(wmsMove, formLocation);
        } else if (WmsMove.ACTION_CONFIRM_MOVE.equals(action)) {
            // 点击确认完成按钮，手动确认
            toConfirmMove(wmsMove, wmsContainers);
        }

        // containerDown of a vertical-to-flat move already saved the move above and leaves existing
        // details untouched. Every other action saves and then rewrites the details.
        if (!(WmsMove.ACTION_CONTAINER_DOWN.equals(action) && StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode().equals(wmsMove.getType()))) {
            // 保存移库单
            super.saveOrUpdate(wmsMove);
            // 保存移库明细
            addMoveDetail(wmsMove);
        }

        //新建時移庫鎖定
        if (isAdd) {
            // Locking runs only for orders created in this call, and only after the order and its
            // details are saved; updates keep whatever was locked when the order was created.
            moveLock(wmsMove);
        }
        // The result carries the order id, which for new orders is the one generated above.
        return new CommonResult<>(true, I18nUtil.getMessage("WMS_33130F5C", LocaleContextHolder.getLocale()), wmsMove.getId());
    }


    /**
     * Creates one VERTICAL_TO_FLAT order of form ALL per container code and routes each container
     * to an out point on the given floor, then sends all outbound tasks in one batch call. Every
     * container must exist and be enabled, have usage FREE and load USAGE, and sit on a
     * non-virtual location that also has usage FREE and load USAGE. The first failure throws, and
     * since rollbackFor covers all exceptions, the orders already saved in the loop are rolled
     * back.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public CommonResult<String> containerBatchDown(List<String> lpnNos, String floor, String projectId) {

        // All three inputs are required. projectId is stamped on every order as given, unlike
        // createOrUpdate, which takes it from WmsContext.
        Assert.isTrue(BeanUtils.isNotEmpty(lpnNos), I18nUtil.getMessage("WMS_739DE8EA", LocaleContextHolder.getLocale()));
        Assert.isTrue(StringUtil.isNotEmpty(floor), I18nUtil.getMessage("WMS_EE3B0E0F", LocaleContextHolder.getLocale()));
        Assert.isTrue(StringUtil.isNotEmpty(projectId), I18nUtil.getMessage("WMS_9FC2E26B", LocaleContextHolder.getLocale()));

        // 校验托盘
        CommonResult<List<WmsContainers>> containerByCodes = wmsContainersFeignClient.getContainerByCodes(lpnNos);
        List<WmsContainers> containers = containerByCodes.getValue();
        wmsCargoLocationsFeignClient.getCacheCargoLocationByAttributes(CargoLocationsStatus.LocationAttributes.MOVE_CACHE.getCode());

        Assert.isTrue(containerByCodes.getState(), I18nUtil.getMessage("WMS_B5856D11", LocaleContextHolder.getLocale()) + lpnNos + I18nUtil.getMessage("WMS_C06E53A7", LocaleContextHolder.getLocale()) + containerByCodes.getMessage());
        Assert.isTrue(BeanUtils.isNotEmpty(containers), I18nUtil.getMessage("WMS_B5856D11", LocaleContextHolder.getLocale()) + lpnNos + I18nUtil.getMessage("WMS_FA2514A5", LocaleContextHolder.getLocale()));
        // Disabled containers are joined into one list, so codes A and B give "A,B" and a single
        // message names all of them.
        String disabledCodes = containers.stream()
                .filter(container -> container.getEnabled() != 1)
                .map(WmsContainers::getCode).collect(Collectors.joining(","));
        Assert.isTrue(StringUtil.isEmpty(disabledCodes), I18nUtil.getMessage("WMS_9839BD3D", LocaleContextHolder.getLocale()) + disabledCodes + I18nUtil.getMessage("WMS_66BC0877", LocaleContextHolder.getLocale()));

        //找出不存在于数据库的lpnNo
        Set<String> dbContainerCodes = containers.stream().map(WmsContainers::getCode).collect(Collectors.toSet());
        // Codes that the container service did not return are collected, and any such code fails
        // the whole batch before a single order is created.
        List<String> notExistCodes = lpnNos.stream().filter(lpnNo -> !dbContainerCodes.contains(lpnNo)).collect(Collectors.toList());
        Assert.isTrue(BeanUtils.isEmpty(notExistCodes), I18nUtil.getMessage("WMS_90DD7E28", LocaleContextHolder.getLocale()) + CollUtil.join(notExistCodes, ",") + I18nUtil.getMessage("WMS_5095E98C", LocaleContextHolder.getLocale()));

        // Collectors.toMap throws IllegalStateException if the service returned two containers
        // with the same code.
        Map<String, WmsContainers> dbContainerMap = containers.stream().collect(Collectors.toMap(WmsContainers::getCode, item -> item));

        List<CreateWcsTaskVo> wcsTaskVos = new ArrayList<>();
        List<WmsMove> wmsMoves = new ArrayList<>();


        // 线下出库点
        FloorAndContainerCodeDto floorAndContainerCodeDto = new FloorAndContainerCodeDto(floor, lpnNos);
        // Out points for all containers on the floor are fetched in one call and looked up per
        // container inside the loop.
        CommonResult<Map<String, String>> wmsInOutStockPointsResult = wmsInOutStockPointsFeignClient.getByFloorAndContainerCodeDto(floorAndContainerCodeDto);
        Assert.isTrue(wmsInOutStockPointsResult.getState(), I18nUtil.getMessage("WMS_F991B084", LocaleContextHolder.getLocale()) + wmsInOutStockPointsResult.getMessage());

        // Stock for all containers is fetched in one call with the codes comma-joined. A failed or
        // empty result leaves the map empty, so the orders get no detail rows instead of failing.
        CommonResult<List<WmsStock>> stocks = wmsStockFeignClient.queryUseStockByLpnNo(String.join(",", lpnNos));
        Map<String, List<WmsStock>> lpnNoStockMap = new HashMap<>();
        if (stocks.getState() && BeanUtils.isNotEmpty(stocks.getValue())) {
            // groupingBy keys the stock records by container code, so each order's details come
            // from the records of its own container.
            lpnNoStockMap = stocks.getValue().stream().collect(Collectors.groupingBy(WmsStock::getLpnNo));
        }

        // One order is made per entry in lpnNos, so a code listed twice yields two orders for the
        // same container.
        for (String lpnNo : lpnNos) {
            WmsMove wmsMove = new WmsMove();
            // Each order gets the context warehouse center, a new id, DRAFT state, type
            // VERTICAL_TO_FLAT and form ALL before the checks for its own container run.
            String currentWhcenterId = wmsContext.getCurrentWhcenterId(true);
            wmsMove.setWhcenterId(currentWhcenterId);
            wmsMove.setId(UniqueIdUtil.getSuid());
            wmsMove.setState(StockMoveStateEnum.DRAFT.getCode());
            wmsMove.setType(StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode());
            wmsMove.setForm(StockMoveFormEnum.ALL.getCode());
            wmsMove.setLpnNo(lpnNo);

            // 随机选择一个线下出口
            String outMode = StringUtil.randomOne(wmsInOutStockPointsResult.getValue().get(lpnNo));
            // A missing or empty out point for this container aborts the whole batch, with a
            // message that names both the floor and the container.
            Assert.isTrue(StringUtil.isNotEmpty(outMode), I18nUtil.getMessage("WMS_D60EE98F", LocaleContextHolder.getLocale()) + floor + I18nUtil.getMessage("WMS_E45474EC", LocaleContextHolder.getLocale()) + lpnNo + I18nUtil.getMessage("WMS_0917FC04", LocaleContextHolder.getLocale()));
            wmsMove.setOutMode(outMode);
            wmsMove.setProjectId(projectId);

            // 找到库位
            WmsContainers wmsContainers = dbContainerMap.get(lpnNo);
            // These are the same container checks that createOrUpdate applies to a new
            // VERTICAL_TO_FLAT order.
            Assert.isTrue(StringUtil.isNotEmpty(wmsContainers.getCargoLocationId()), I18nUtil.getMessage("WMS_F10CF14A", LocaleContextHolder.getLocale()));
            Assert.isTrue(CargoLocationsStatus.UsageStatus.FREE.getCode().equals(wmsContainers.getUsageStatus()), I18nUtil.getMessage("WMS_9839BD3D", LocaleContextHolder.getLocale()) + wmsContainers.getCode() + I18nUtil.getMessage("WMS_92990272", LocaleContextHolder.getLocale()));
            Assert.isTrue(CargoLocationsStatus.LoadStatus.USAGE.getCode().equals(wmsContainers.getLoadStatus()), I18nUtil.getMessage("WMS_9839BD3D", LocaleContextHolder.getLocale()) + wmsContainers.getCode() + I18nUtil.getMessage("WMS_19F1BB45", LocaleContextHolder.getLocale()));

            // The location is read by the id stored on the container; a failed call and a missing
            // value give separate messages.
            CommonResult<WmsCargoLocations> locationsById = wmsCargoLocationsFeignClient.getCargoLocationsById(wmsContainers.getCargoLocationId());
            Assert.isTrue(locationsById.getState(), I18nUtil.getMessage("WMS_CB277438", LocaleContextHolder.getLocale()) + wmsContainers.getCargoLocationId() + I18nUtil.getMessage("WMS_BB1AAEE7", LocaleContextHolder.getLocale()) + locationsById.getMessage());
            Assert.isTrue(locationsById.getValue() != null, I18nUtil.getMessage("WMS_CB277438", LocaleContextHolder.getLocale()) + wmsContainers.getCargoLocationId() + I18nUtil.getMessage("WMS_1A9847B8", LocaleContextHolder.getLocale()));

            // 填充下架移库的库位
            WmsCargoLocations formLocation = locationsById.getValue();
            Assert.isTrue(BeanUtils.isNotEmpty(formLocation), I18nUtil.getMessage("WMS_2D325DD2", LocaleContextHolder.getLocale()));
            // The source location rules match those of createOrUpdate for new orders: not VIRTUAL,
            // usage FREE and load USAGE.
            Assert.isTrue(!LocationTypeDict.VIRTUAL.getCode().equals(formLocation.getLocationType()), I18nUtil.getMessage("WMS_AC27CE5F", LocaleContextHolder.getLocale()) + formLocation.getCode() + I18nUtil.getMessage("WMS_89839EF9", LocaleContextHolder.getLocale()));
            Assert.isTrue(CargoLocationsStatus.UsageStatus.FREE.getCode().equals(formLocation.getUsageStatus()), I18nUtil.getMessage("WMS_B5A3ADF5", LocaleContextHolder.getLocale()) + formLocation.getCode() + I18nUtil.getMessage("WMS_92990272", LocaleContextHolder.getLocale()));
            Assert.isTrue(CargoLocationsStatus.LoadStatus.USAGE.getCode().equals(formLocation.getLoadStatus()), I18nUtil.getMessage("WMS_B5A3ADF5", LocaleContextHolder.getLocale()) + formLocation.getCode() + I18nUtil.getMessage("WMS_19F1BB45", LocaleContextHolder.getLocale()));

            // 填充数据
            wmsMove.setFromRegionId(formLocation.getRegionId());
            // The source region and location are copied onto the order so that moveLock and
            // createOutWcsTask can use them.
            wmsMove.setFromRegionCode(formLocation.getRegionCode());
            wmsMove.setFromLocationId(formLocation.getId());
            wmsMove.setFromLocationCode(formLocation.getCode());


            String moveStockIds = "";
            // An empty stock-id list is passed, as for form ALL in createOrUpdate, so the check
            // covers the whole source location.
            wmsStockFeignClient.checkMoveStockByLocation(wmsMove.getWhcenterId(), wmsMove.getProjectId(), wmsMove.getFromLocationCode(), moveStockIds);

            //下架锁定移库
            super.save(wmsMove);
            // The order is saved as DRAFT before moveLock runs. VERTICAL_TO_FLAT is not
            // FLAT_TO_VERTICAL, so moveLock marks both the location and the container MOVE_ORDER
            // and locks the stock under business type T108.
            moveLock(wmsMove);

            // DOWN is set only in memory here; the batch save after the loop writes it over the
            // DRAFT row saved above.
            wmsMove.setState(StockMoveStateEnum.DOWN.getCode());
            wmsMoves.add(wmsMove);
            // 下架wcs
            CreateWcsTaskVo wcsTaskVo = createOutWcsTask(wmsMove, formLocation, false);
            // With call=false the task is only built, so all tasks go to wcs in one request after
            // the orders and details are stored.
            wcsTaskVos.add(wcsTaskVo);
        }

        if (BeanUtils.isNotEmpty(wmsMoves)) {
            // 保存移库单
            super.saveOrUpdateBatch(wmsMoves);
            // 保存移库明细
            createDetailBatch(wmsMoves, lpnNoStockMap);
        }

        // 下架wcs
        if (BeanUtils.isNotEmpty(wcsTaskVos)) {
            // A failed batch response throws a RuntimeException, which rolls back the orders and
            // details written above.
            CommonResult<List<WmsWcsTask>> wcsTasks = wcsFeignClient.createWcsTaskBatch(wcsTaskVos);
            if (!wcsTasks.getState()) {
                throw new RuntimeException(I18nUtil.getMessage("WMS_CC7E41BD", LocaleContextHolder.getLocale()) + wcsTasks.getMessage());
            }
        }
        return CommonResult.ok();
    }


    /**
     * Starts a set of moves in one transaction. It validates the orders, marks their containers
     * MOVE_ORDER, checks that every container carries stock and that every source location is
     * real, usable and loaded, then picks or verifies the targets. It then saves the orders as UP,
     * locks the source stock and sends one batch of wcs move tasks. A single order with
     * toLocationId uses that target after permission, region and suitability checks; otherwise
     * targets are allocated per roadway through getSuggestByFree.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void moveBatch(List<WmsMove> wmsMoves) {
        // 验证wmsMoves
        Assert.isTrue(BeanUtils.isNotEmpty(wmsMoves), I18nUtil.getMessage("WMS_02136820", LocaleContextHolder.getLocale()));
        // Every order must name its type, both regions by id and code, the source location by id
        // and code, and its container; toLocationId is optional here. One incomplete order rejects
        // the whole list.
        List<WmsMove> emptyList = wmsMoves.stream()
                .filter(wmsMove -> (StringUtil.isEmpty(wmsMove.getType())
                        || (StringUtil.isEmpty(wmsMove.getFromRegionId())
                        || StringUtil.isEmpty(wmsMove.getToRegionId())
                        || StringUtil.isEmpty(wmsMove.getFromLocationId())
                        || StringUtil.isEmpty(wmsMove.getFromLocationCode())
                        || StringUtil.isEmpty(wmsMove.getLpnNo())
                        || StringUtil.isEmpty(wmsMove.getFromRegionCode())
                        || StringUtil.isEmpty(wmsMove.getToRegionCode()))))
                .collect(Collectors.toList());
        Assert.isTrue(BeanUtils.isEmpty(emptyList), I18nUtil.getMessage("WMS_6BEEE4D1", LocaleContextHolder.getLocale()));


        List<String> lpnNos = wmsMoves.stream().map(WmsMove::getLpnNo).collect(Collectors.toList());
        // Orders are keyed by source location code, and Collectors.toMap throws
        // IllegalStateException when two orders share a source, so each source may appear only
        // once per call.
        Map<String, WmsMove> moveFromLocationCodeMap = wmsMoves.stream().collect(Collectors.toMap(WmsMove::getFromLocationCode, item -> item));

        // 修改托盘使用状态为移库单，验证托盘是否存在，并且状态是否为空闲
        CommonResult<String> stringCommonResult = wmsContainersFeignClient.verifyAndUpdateUsageStatus(lpnNos, CargoLocationsStatus.UsageStatus.MOVE_ORDER.getCode());
        // A single call both verifies the containers and sets their usage status to MOVE_ORDER; a
        // failed call aborts with the remote message.
        Assert.isTrue(stringCommonResult.getState(), I18nUtil.getMessage("WMS_120CDEC7", LocaleContextHolder.getLocale()) + stringCommonResult.getMessage());

        // 校验托盘是否可用
        CommonResult<List<WmsContainers>> containersCommonResult = wmsContainersFeignClient.getContainerByCodes(lpnNos);
        // Disabled containers are rejected after that call, and an empty container list skips this
        // check.
        if (BeanUtils.isNotEmpty(containersCommonResult.getValue())) {
            String diabledCodes = containersCommonResult.getValue().stream().filter(item -> item.getEnabled() != 1).map(WmsContainers::getCode).collect(Collectors.joining(","));
            Assert.isTrue(StringUtil.isEmpty(diabledCodes), I18nUtil.getMessage("WMS_9839BD3D", LocaleContextHolder.getLocale()) + diabledCodes + I18nUtil.getMessage("WMS_66BC0877", LocaleContextHolder.getLocale()));
        }

        // 取出托盘上的货物库存，校验是否为空
        CommonResult<List<WmsStock>> stocksCommonResult = wmsStockFeignClient.queryUseStockByLpnNo(CollUtil.join(lpnNos, ","));
        Assert.isTrue(stocksCommonResult.getState(), stocksCommonResult.getMessage());
        // At least one container must carry stock, and a failed stock call aborts with the remote
        // message.
        Assert.isTrue(BeanUtils.isNotEmpty(stocksCommonResult.getValue()), I18nUtil.getMessage("WMS_7FFAD5F0", LocaleContextHolder.getLocale()));

        List<WmsStock> stocks = stocksCommonResult.getValue();
        // Every container needs some stock. With containers P1 and P2 and stock only on P1, the
        // list holds P2 and the message names it.
        List<String> notExistLpnNos = lpnNos.stream().filter(item -> !stocks.stream().anyMatch(stock -> stock.getLpnNo().equals(item))).collect(Collectors.toList());

        Assert.isTrue(BeanUtils.isEmpty(notExistLpnNos), I18nUtil.getMessage("WMS_BB9B9D36", LocaleContextHolder.getLocale()) + String.join(",", notExistLpnNos));

        // The stock grouped by container feeds createDetailBatch at the end.
        Map<String, List<WmsStock>> lpnNoStockMap = stocksCommonResult.getValue().stream().collect(Collectors.groupingBy(WmsStock::getLpnNo));

        // 找到取货移库，取货库位
        List<String> locationCodes = wmsMoves.stream().map(WmsMove::getFromLocationCode).collect(Collectors.toList());
        // Source locations are fetched in one call, with the codes comma-joined.
        List<WmsCargoLocations> cargoLocationsByCodes = wmsCargoLocationsFeignClient.getCargoLocationsByCodes(CollUtil.join(locationCodes, ","));
        String virtualCodes = cargoLocationsByCodes.stream().filter(item -> LocationTypeDict.VIRTUAL.getCode().equals(item.getLocationType())).map(WmsCargoLocations::getCode).collect(Collectors.joining(","));
        // virtualCodes is a joined string that is empty when no source is VIRTUAL, so
        // BeanUtils.isEmpty on it passes only in that case.
        Assert.isTrue(BeanUtils.isEmpty(virtualCodes), I18nUtil.getMessage("WMS_AC27CE5F", LocaleContextHolder.getLocale()) + virtualCodes + I18nUtil.getMessage("WMS_89839EF9", LocaleContextHolder.getLocale()));
        // Collectors.toMap here throws if the service returns two locations with the same code.
        Map<String, WmsCargoLocations> fromLocationMap = cargoLocationsByCodes.stream().collect(Collectors.toMap(WmsCargoLocations::getCode, item -> item));
        // Codes the service did not return fail the call and are listed in the message.
        List<String> notExistLocations = locationCodes.stream().filter(item -> !fromLocationMap.containsKey(item)).collect(Collectors.toList());
        Assert.isTrue(BeanUtils.isEmpty(notExistLocations), I18nUtil.getMessage("WMS_AA72F6BB", LocaleContextHolder.getLocale()) + String.join(",", notExistLocations));
        // A source is rejected when its usage status is not FREE or its load status is FREE, so
        // every source needs usage FREE and a load status other than FREE.
        List<WmsCargoLocations> errorFromLocations = cargoLocationsByCodes.stream()
                .filter(item ->
                        !CargoLocationsStatus.UsageStatus.FREE.getCode().equals(item.getUsageStatus())
                                || CargoLocationsStatus.LoadStatus.FREE.getCode().equals(item.getLoadStatus())
                ).collect(Collectors.toList());
        Assert.isTrue(BeanUtils.isEmpty(errorFromLocations), I18nUtil.getMessage("WMS_B5A3ADF5", LocaleContextHolder.getLocale()) + errorFromLocations.stream().map(WmsCargoLocations::getCode).collect(Collectors.joining(",")) + I18nUtil.getMessage("WMS_C2CA332A", LocaleContextHolder.getLocale()));

        // 若wmsMoves动态指定了存货位置toLoctionId
        Map<String, WmsCargoLocations> toLocationMap = new HashMap<>();
        // A caller-chosen target is honoured only when the call holds exactly one order and
        // toLocationId is set. Any other call, including a single order without a target, goes
        // through automatic allocation.
        if (wmsMoves.size() == 1 && StringUtil.isNotEmpty(wmsMoves.get(0).getToLocationId())) {
            Assert.isTrue(StringUtil.isNotEmpty(wmsMoves.get(0).getToLocationCode()), I18nUtil.getMessage("WMS_5D6D0925", LocaleContextHolder.getLocale()));
            // The target is looked up by toLocationCode, checked for project permission, usage
            // FREE and non-virtual, and marked MOVE_ORDER inside verifyAndLockTargetLocation; here
            // it must also have load FREE.
            WmsCargoLocations toLocation = verifyAndLockTargetLocation(wmsMoves.get(0).getToLocationCode(), wmsMoves.get(0).getProjectId());
            Assert.isTrue(CargoLocationsStatus.LoadStatus.FREE.getCode().equals(toLocation.getLoadStatus()), I18nUtil.getMessage("WMS_B5A3ADF5", LocaleContextHolder.getLocale()) + toLocation.getCode() + I18nUtil.getMessage("WMS_47DA38EA", LocaleContextHolder.getLocale()));

            //判断这个托盘是否在这个库区
            CommonResult<List<String>> enableRegionIdsResult = wmsRegionsFeignClient.getEnableRegionIdsByLpnNo(wmsMoves.get(0).getLpnNo());
            // The container's enabled region ids must include the target's region; otherwise a
            // RuntimeException names the container and the target.
            Assert.isTrue(enableRegionIdsResult.getState(), String.format(I18nUtil.getMessage("WMS_281D0542", LocaleContextHolder.getLocale()), wmsMoves.get(0).getLpnNo(), enableRegionIdsResult.getMessage()));
            Assert.isTrue(BeanUtils.isNotEmpty(enableRegionIdsResult.getValue()), I18nUtil.getMessage("WMS_9839BD3D", LocaleContextHolder.getLocale()) + wmsMoves.get(0).getLpnNo() + I18nUtil.getMessage("WMS_08F39F27", LocaleContextHolder.getLocale()));
            enableRegionIdsResult.getValue().stream().filter(item -> item.equals(toLocation.getRegionId())).findAny().orElseThrow(() -> new RuntimeException(String.format(I18nUtil.getMessage("WMS_117984A9", LocaleContextHolder.getLocale()), wmsMoves.get(0).getLpnNo(), toLocation.getCode())));
            // 调用接口判断库位是否可用
            List<WmsCargoLocations> cargoList = wmsCargoLocationsFeignClient.suggestCanUseCargoLocations(Arrays.asList(toLocation));
            // suggestCanUseCargoLocations receives only the target. It counts as usable when the
            // first location returned has the same code: sending L1 and getting back L1 passes,
            // while getting back L2 or nothing fails.
            boolean isCanUse = CollUtil.isNotEmpty(cargoList) && StrUtil.equals(toLocation.getCode(), CollUtil.getFirst(cargoList).getCode());
            Assert.isTrue(isCanUse, String.format(I18nUtil.getMessage("WMS_A10FC754", LocaleContextHolder.getLocale()), toLocation.getCode()));

            // Only this one target enters toLocationMap, which createMoveWcsTaskBatch reads by
            // toLocationCode.
            toLocationMap.put(toLocation.getCode(), toLocation);

            // The roadway ids of source and target are stored so that createMoveWcsTaskBatch can
            // choose MOVE or MOVE_CROSS.
            wmsMoves.get(0).setFromRoadWayId(fromLocationMap.get(wmsMoves.get(0).getFromLocationCode()).getRoadWayId());
            wmsMoves.get(0).setToRoadWayId(toLocation.getRoadWayId());
        } else {
            // 分配存货位置,同一个库区，同一个巷道
            Map<String, List<WmsCargoLocations>> formLocationGroupMap = cargoLocationsByCodes.stream().collect(Collectors.groupingBy(WmsCargoLocations::getRoadWayId));
            // 遍历巷道
            for (String roadWayId : formLocationGroupMap.keySet()) {
                // 遍历每个巷道库位
                List<WmsCargoLocations> roadwayLocations = formLocationGroupMap.get(roadWayId);
                // Sources are grouped by roadway id and walked one by one, and each needs its own
                // target; groupingBy throws NullPointerException for a null roadway id.
                for (int i = 0; i < roadwayLocations.size(); i++) {
                    WmsCargoLocations formCargoLocations = roadwayLocations.get(i);
                    // The order for this source comes from the code map built earlier.
                    WmsMove move = moveFromLocationCodeMap.get(formCargoLocations.getCode());

                    // 获取建议存货库位，优先相同巷道的空库位
                    List<WmsCargoLocations> suggestByFree = wmsCargoLocationsFeignClient.getSuggestByFree(RegionTypeEnum.STAND.getType(), formCargoLocations.getRegionId(), roadwayLocations.size(), move.getLpnNo(), roadWayId);
                    // The first query asks for free STAND locations in the source's region and
                    // roadway, passing the roadway's source count and the container. An empty
                    // answer repeats the query with an empty roadway argument, and an empty second
                    // answer aborts the call.
                    if (BeanUtils.isEmpty(suggestByFree)) {
                        // 相同巷道没有可用库位时，不限巷道再找
                        suggestByFree = wmsCargoLocationsFeignClient.getSuggestByFree(RegionTypeEnum.STAND.getType(), formCargoLocations.getRegionId(), roadwayLocations.size(), move.getLpnNo(), "");
                    }
                    Assert.isTrue(BeanUtils.isNotEmpty(suggestByFree), I18nUtil.getMessage("WMS_61805C92", LocaleContextHolder.getLocale()));

                    // 取第一个建议库位
                    WmsCargoLocations toLocation = suggestByFree.get(0);

                    // The first suggestion is taken. The order whose fromLocationId equals this
                    // source's id gets the target, and find records whether such an order was
                    // found, because a lambda cannot assign a local boolean.
                    AtomicBoolean find = new AtomicBoolean(false);
                    // 记录目的库位
                    wmsMoves.stream().filter(wmsMove -> wmsMove.getFromLocationId().equals(formCargoLocations.getId()))
                            .findAny().ifPresent(wmsMove -> {
                                wmsMove.setToLocationId(toLocation.getId());
                                wmsMove.setToLocationCode(toLocation.getCode());
                                find.set(true);
                            });
                    Assert.isTrue(find.get(), I18nUtil.getMessage("WMS_BEEC95BD", LocaleContextHolder.getLocale()) + formCargoLocations.getCode());
                    // The same order, reached by code, also gets both roadway ids for the
                    // task-type decision.
                    move.setFromRoadWayId(formCargoLocations.getRoadWayId());
                    move.setToRoadWayId(toLocation.getRoadWayId());

                    // 锁定目的库位
                    redisLock.tryLock(toLocation.getId(), 100L);
                    // The target is marked MOVE_ORDER at once, before the next source in the loop
                    // asks for suggestions, and is stored in toLocationMap for the task batch.
                    updateLocationState(toLocation.getId(), CargoLocationsStatus.UsageStatus.MOVE_ORDER, null);
                    toLocationMap.put(toLocation.getCode(), toLocation);
                } // 循环结束，1个巷道取货库位全部找到了对应的目的库位。
            }
            // 分配存货位置结束
        }

        // 校验源库位库存
        CommonResult<String> commonResult = wmsStockFeignClient.checkMoveStockByLocation(wmsMoves.get(0).getWhcenterId(), "", CollUtil.join(locationCodes, ","), "");
        // The stock check covers all source codes in one call with an empty project argument, and
        // it runs after the targets have already been marked.
        Assert.isTrue(commonResult.getState(), commonResult.getMessage());

        for (WmsMove wmsMove : wmsMoves) {
            // Ids are generated here, so any ids sent by the caller are replaced. Every order
            // starts as UP at the current time, and each source location id goes to redisLock.
            wmsMove.setId(UniqueIdUtil.getSuid());
            wmsMove.setStartTime(LocalDateTime.now());
            wmsMove.setState(StockMoveStateEnum.UP.getCode());
            redisLock.tryLock(wmsMove.getFromLocationId(), 100L);
        }

        // 更新库位状态为移库单，多个库位
        UpdateCargoLocationStatueVo statueVo = new UpdateCargoLocationStatueVo();
        // All source locations are set to usage MOVE_ORDER in one request.
        statueVo.setUsageStatus(CargoLocationsStatus.UsageStatus.MOVE_ORDER);
        statueVo.setLocationIds(wmsMoves.stream().map(WmsMove::getFromLocationId).collect(Collectors.toList()));
        wmsCargoLocationsFeignClient.updateLocationState(statueVo);

        // saveBatch runs after the ids are assigned, and the details built later point at those
        // ids through moveId.
        this.saveBatch(wmsMoves);
        // Source codes and moveNo values are collected in the same order, so the two comma-joined
        // lists line up; sources L1,L2, for example, pair with order numbers M1,M2.
        List<String> paramLocationCodes = new ArrayList<>();
        List<String> bizNos = new ArrayList<>();
        wmsMoves.forEach(wmsMove -> {
            paramLocationCodes.add(wmsMove.getFromLocationCode());
            bizNos.add(wmsMove.getMoveNo());
        });
        // 锁定源库位库存
        wmsStockFeignClient.moveLockStockByLocation("lock", wmsMoves.get(0).getWhcenterId(), "", CollUtil.join(paramLocationCodes, ","), WmsStockHistoryTypeDict.MOVE_LOCK.getCode(), BusinessTypeEnum.T204.getCode(), CollUtil.join(bizNos, ","));

        // 保存移库单详情
        createDetailBatch(wmsMoves, lpnNoStockMap);
        // 下发wcs
        createMoveWcsTaskBatch(wmsMoves, fromLocationMap, toLocationMap);
    }


    /**
     * 移库情况下，校验库位是否被使用
     *
     * @param location
     */
    private void targetLocationInStock(WmsCargoLocations location) {
        if (BeanUtils.isNotEmpty(location)) {
            CommonResult<List<WmsStock>> stockResult = wmsStockFeignClient.queryUseStockByLocationCode(location.getCode());
            Assert.isTrue(stockResult.getState(), stockResult.getMessage());
            Assert.isTrue(BeanUtils.isEmpty(stockResult.getValue()), String.format(I18nUtil.getMessage("WMS_DA4D8277", LocaleContextHolder.getLocale()), location.getCode()));
        }
    }

    /**
     * 移库情况下，校验库位关联的深度为2的库位是否为空闲载荷
     *
     * @param locations
     */
    private void checkMoveLocationWhetherDepth(List<WmsCargoLocations> locations) {
        if (BeanUtils.isNotEmpty(locations)) {
            Set<String> locationCodes = locations.stream().map(WmsCargoLocations::getCode).collect(Collectors.toSet());
            Set<String> depthCodes = locations.stream().filter(e -> e.getWhetherDepth() == 1 && StringUtil.isNotEmpty(e.getDepthCode())).map(WmsCargoLocations::getDepthCode).collect(Collectors.toSet());

            if (BeanUtils.isNotEmpty(depthCodes)) {
                List<WmsCargoLocations> wmsCargoLocations = wmsCargoLocationsFeignClient.queryCargoLocationsByDepthCodes(new ArrayList<>(depthCodes));
                if (BeanUtils.isNotEmpty(wmsCargoLocations)) {
                    List<WmsCargoLocations> collect = wmsCargoLocations.stream().filter(location -> location.getWhetherDepth() == 1 && location.getDepthNum() == 2 && !locationCodes.contains(location.getCode()) && CargoLocationsStatus.LoadStatus.FREE.getCode().equals(location.getLoadStatus())
                    ).collect(Collectors.toList());
                    Assert.isTrue(BeanUtils.isEmpty(collect), String.format(I18nUtil.getMessage("WMS_9CDE9E91", LocaleContextHolder.getLocale()), String.join(",", collect.stream().map(WmsCargoLocations::getCode).collect(Collectors.toList()))));
                }
            }
        }
    }


    /**
     * Builds one UP detail per stock record on each order's container, copying goods, batch and
     * measure from the stock and using the stock's totalQty as both qty and totalQty. A container
     * with three stock records gives three details, and an order whose container has no entry in
     * the map gets none.
     */
    private void createDetailBatch(List<WmsMove> wmsMoves, Map<String, List<WmsStock>> lpnNoStockMap) {
        List<WmsMoveDetail> wmsMoveDetails = new ArrayList<>();
        for (WmsMove wmsMove : wmsMoves) {
            List<WmsStock> wmsStocks = lpnNoStockMap.get(wmsMove.getLpnNo());
            // 托盘上没有库存时不生成明细
            if (wmsStocks == null) {
                continue;
            }
            for (WmsStock wmsStock : wmsStocks) {
                WmsMoveDetail wmsMoveDetail = new WmsMoveDetail();
                wmsMoveDetail.setId(UniqueIdUtil.getSuid());
                wmsMoveDetail.setWhcenterId(wmsMove.getWhcenterId());
                wmsMoveDetail.setProjectId(wmsMove.getProjectId());
                wmsMoveDetail.setOwnerId(wmsMove.getOwnerId());
                wmsMoveDetail.setMoveId(wmsMove.getId());
                wmsMoveDetail.setStockId(wmsStock.getId());
                wmsMoveDetail.setGoodsId(wmsStock.getGoodsId());
                wmsMoveDetail.setGoodsCode(wmsStock.getGoodsCode());
                wmsMoveDetail.setGoodsName(wmsStock.getGoodsName());
                wmsMoveDetail.setOwnerBatchNo(wmsStock.getOwnerBatchNo());
                wmsMoveDetail.setMeasure(wmsStock.getMeasure());
                // State is UP for every detail whatever the order's state; containerBatchDown
                // orders, for example, are DOWN at this point.
                wmsMoveDetail.setState(StockMoveStateEnum.UP.getCode());
                wmsMoveDetail.setQty(wmsStock.getTotalQty());
                wmsMoveDetail.setTotalQty(wmsStock.getTotalQty());
                wmsMoveDetail.setWhcenterName(wmsMove.getWhcenterName());
                wmsMoveDetail.setProjectName(wmsMove.getProjectName());
                wmsMoveDetail.setOwnerName(wmsMove.getOwnerName());
                wmsMoveDetails.add(wmsMoveDetail);
            }
        }
        wmsMoveDetailManager.saveBatch(wmsMoveDetails);
    }


    /**
     * 移库锁定：源库位、托盘、库存
     *
     * @param wmsMove
     */
    private void moveLock(WmsMove wmsMove) {
        // 锁定源库位
        if (!StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType())) {
            // Every type except FLAT_TO_VERTICAL locks its source: redisLock by id, usage
            // MOVE_ORDER on the location, and usage MOVE_ORDER on the container. The location id
            // passed for the container is ignored, because updateLocation is false.
            redisLock.tryLock(wmsMove.getFromLocationId(), 100L);
            updateLocationState(wmsMove.getFromLocationId(), CargoLocationsStatus.UsageStatus.MOVE_ORDER, null);
            // 托盘锁定
            updateContainersState(wmsMove.getLpnNo(), CargoLocationsStatus.UsageStatus.MOVE_ORDER.getCode(), null, false, wmsMove.getFromLocationId());
        }
        // 冻结库存
        // 从平库出发的移库与其他类型使用不同的业务类型
        if (StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType()) || StockMoveTypeEnum.FLAT_TO_FLAT.getCode().equals(wmsMove.getType())) {
            // Stock on the source location is locked under history type MOVE_LOCK, with outOrderNo
            // as the reference. FLAT_TO_VERTICAL and FLAT_TO_FLAT use business type T112, and
            // every other type uses T108.
            wmsStockFeignClient.moveLockStockByLocation("lock", wmsMove.getWhcenterId(), wmsMove.getProjectId(), wmsMove.getFromLocationCode(), WmsStockHistoryTypeDict.MOVE_LOCK.getCode(), BusinessTypeEnum.T112.getCode(), wmsMove.getOutOrderNo());
        } else {
            wmsStockFeignClient.moveLockStockByLocation("lock", wmsMove.getWhcenterId(), wmsMove.getProjectId(), wmsMove.getFromLocationCode(), WmsStockHistoryTypeDict.MOVE_LOCK.getCode(), BusinessTypeEnum.T108.getCode(), wmsMove.getOutOrderNo());
        }
    }

    /**
     * Releases what an order locked, depending on its type, its form and whether it is being
     * cancelled; in this class only isCancel false is ever passed. For example, a completed
     * VERTICAL_TO_VERTICAL move of form ALL frees the container as loaded on the target, sets the
     * source to usage FREE with load FREE, and sets the target to usage FREE with load USAGE.
     */
    private void moveUnLock(WmsMove wmsMove, boolean isCancel, String bizNo, String businessType) {
        // 部分移库时解锁库存
        if (!StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode().equals(wmsMove.getType()) && StockMoveFormEnum.SOME.getCode().equals(wmsMove.getForm())) {
            // Stock is unlocked here only for form SOME on types other than VERTICAL_TO_FLAT,
            // using the caller's business type and bizNo; for form ALL this method leaves the
            // stock locks alone.
            wmsStockFeignClient.moveLockStockByLocation("unlock", wmsMove.getWhcenterId(), wmsMove.getProjectId(), wmsMove.getFromLocationCode(), WmsStockHistoryTypeDict.MOVE_UNLOCK.getCode(), businessType, bizNo);
        }
        // 托盘解锁
        if (StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode().equals(wmsMove.getType())) {
            // A VERTICAL_TO_FLAT container of form ALL gets usage FREE and load FREE, with
            // updateLocation true and a null location id.
            if (StockMoveFormEnum.ALL.getCode().equals(wmsMove.getForm())) {
                updateContainersState(wmsMove.getLpnNo(), CargoLocationsStatus.UsageStatus.FREE.getCode(), CargoLocationsStatus.LoadStatus.FREE.getCode(), true, null);
            }
        } else if (StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType())) {
            // FLAT_TO_VERTICAL frees the container only on cancel, while VERTICAL_TO_VERTICAL
            // always frees it with load USAGE and binds it to the target location id.
            if (isCancel) {
                // 取消时解锁托盘
                updateContainersState(wmsMove.getLpnNo(), CargoLocationsStatus.UsageStatus.FREE.getCode(), CargoLocationsStatus.LoadStatus.FREE.getCode(), true, null);
            }
        } else if (StockMoveTypeEnum.VERTICAL_TO_VERTICAL.getCode().equals(wmsMove.getType())) {
            // 解锁托盘
            updateContainersState(wmsMove.getLpnNo(), CargoLocationsStatus.UsageStatus.FREE.getCode(), CargoLocationsStatus.LoadStatus.USAGE.getCode(), true, wmsMove.getToLocationId());
        }
        // 解锁库位
        if (StockMoveFormEnum.ALL.getCode().equals(wmsMove.getForm())) {
            // For form ALL the source gets usage FREE, with load USAGE on cancel or load FREE on
            // completion. For every type but FLAT_TO_VERTICAL the target also gets usage FREE and
            // the opposite load status.
            if (isCancel) {
                // 全部移库，取消时
                updateLocationState(wmsMove.getFromLocationId(), CargoLocationsStatus.UsageStatus.FREE, CargoLocationsStatus.LoadStatus.USAGE);
                if (!StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType())) {
                    updateLocationState(wmsMove.getToLocationId(), CargoLocationsStatus.UsageStatus.FREE, CargoLocationsStatus.LoadStatus.FREE);
                }
            } else {
                // 全部移库，完成时
                updateLocationState(wmsMove.getFromLocationId(), CargoLocationsStatus.UsageStatus.FREE, CargoLocationsStatus.LoadStatus.FREE);
                if (!StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType())) {
                    updateLocationState(wmsMove.getToLocationId(), CargoLocationsStatus.UsageStatus.FREE, CargoLocationsStatus.LoadStatus.USAGE);
                }
            }
        } else {
            // 部分移库，都需要解锁
            if (!StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode().equals(wmsMove.getType())) {
                // For form SOME the source gets usage FREE and load USAGE, except for
                // VERTICAL_TO_FLAT, where it is left as it is.
                updateLocationState(wmsMove.getFromLocationId(), CargoLocationsStatus.UsageStatus.FREE, CargoLocationsStatus.LoadStatus.USAGE);
            }
            // On completion, each detail's target is set to usage FREE and load USAGE, except for
            // FLAT_TO_VERTICAL.
            if (false == isCancel && !StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType())) {
                List<WmsMoveDetail> moveDetails = wmsMove.getMoveDetails();
                for (WmsMoveDetail moveDetail : moveDetails) {
                    updateLocationState(moveDetail.getToLocationId(), CargoLocationsStatus.UsageStatus.FREE, CargoLocationsStatus.LoadStatus.USAGE);
                }
            }
        }
    }


    /**
     * Stamps the start time and LAUNCH state on the order in memory, and the caller saves it. The
     * condition reduces to the type being FLAT_TO_VERTICAL, since the first part is always true
     * for that type; only then is the container set to usage MOVE_ORDER and load USAGE.
     */
    private void toStartMove(WmsMove wmsMove, WmsCargoLocations formLocation) {
        wmsMove.setStartTime(LocalDateTime.now());
        wmsMove.setState(StockMoveStateEnum.LAUNCH.getCode());

        // 平库到立库时更新托盘状态
        if ((
                !StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode().equals(wmsMove.getType())
                        || !StockMoveFormEnum.SOME.getCode().equals(wmsMove.getForm())
        ) && StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType())
        ) {
            // 更新托盘状态
            CargoLocationsStatus.LoadStatus loadStatus = CargoLocationsStatus.LoadStatus.USAGE;
            // 上架, 更新托盘状态, 即手动上架
            updateContainersState(wmsMove.getLpnNo(), CargoLocationsStatus.UsageStatus.MOVE_ORDER.getCode(), loadStatus.getCode(), false, null);
        }
    }


    /**
     * 验证目标库位是否没有被使用，并锁定
     *
     * @param locationCode
     * @return
     */
    private WmsCargoLocations verifyAndLockTargetLocation(String locationCode, String projectId) {
        // 验证目的库位是否可用
        CommonResult<WmsCargoLocations> locationsByCode = wmsCargoLocationsFeignClient.getCargoLocationsByCode(locationCode);
        // Looks the target up by code, and a failed call or a missing value both abort with the
        // remote message appended.
        Assert.isTrue(locationsByCode.getState() && locationsByCode.getValue() != null,
                I18nUtil.getMessage("WMS_B5856D11",LocaleContextHolder.getLocale()) + locationCode + I18nUtil.getMessage("WMS_BB1AAEE7",LocaleContextHolder.getLocale()) + locationsByCode.getMessage());
        WmsCargoLocations toLocation = locationsByCode.getValue();

        // 判断有没权限
        if (StringUtil.isNotEmpty(projectId) && !StrUtil.equals(projectId, "-1")) {
            // Project permission is checked only for a non-empty project id other than -1, and
            // both a failed call and a false answer abort.
            CommonResult<Boolean> booleanCommonResult = wmsProjectCargoLocationFeignClient.checkLocationPermission(projectId, toLocation.getId());
            Assert.isTrue(booleanCommonResult.getState() && booleanCommonResult.getValue(), I18nUtil.getMessage("WMS_43C77947",LocaleContextHolder.getLocale()) + projectId + I18nUtil.getMessage("WMS_045B7F37",LocaleContextHolder.getLocale()) + toLocation.getCode());
        }

        Assert.isTrue(locationsByCode.getState() && toLocation != null,
                I18nUtil.getMessage("WMS_B5856D11",LocaleContextHolder.getLocale()) + locationCode + I18nUtil.getMessage("WMS_BB1AAEE7",LocaleContextHolder.getLocale()) + locationsByCode.getMessage());
        // The target must have usage FREE and must not be VIRTUAL. Load status is not checked
        // here, so callers that need an empty target check it themselves, as moveBatch does.
        Assert.isTrue(CargoLocationsStatus.UsageStatus.FREE.getCode().equals(toLocation.getUsageStatus()),
                I18nUtil.getMessage("WMS_B5A3ADF5",LocaleContextHolder.getLocale()) + toLocation.getCode() + I18nUtil.getMessage("WMS_92990272",LocaleContextHolder.getLocale()));
        Assert.isTrue(!LocationTypeDict.VIRTUAL.getCode().equals(toLocation.getLocationType()),
                I18nUtil.getMessage("WMS_D4E14DF5",LocaleContextHolder.getLocale()));


        // 锁定目的库位
        redisLock.tryLock(toLocation.getId(), 100L);
        // Once every check passes, the target goes to redisLock and is set to usage MOVE_ORDER.
        // The record returned is the one read before that update, so its usageStatus still reads
        // FREE.
        updateLocationState(toLocation.getId(), CargoLocationsStatus.UsageStatus.MOVE_ORDER, null);
        return toLocation;
    }

    /**
     * Finishes a move by hand. For every type but FLAT_TO_VERTICAL with form ALL, the caller's
     * toLocationCode must name a FLAT-region target, which is verified, locked and copied onto the
     * order. FLAT_TO_VERTICAL sends an inbound wcs task and moves the stock. Other types resolve
     * per-detail targets for form SOME, rebuild stock at the target and end COMPLETE through
     * moveUnLock.
     */
    private void toConfirmMove(WmsMove wmsMove, WmsContainers wmsContainers) {
        // 验证手工指定的目的库位：
        if (!StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType()) && StockMoveFormEnum.ALL.getCode().equals(wmsMove.getForm())) {
            Assert.isTrue(StringUtil.isNotEmpty(wmsMove.getToLocationCode()), I18nUtil.getMessage("WMS_A6567471",LocaleContextHolder.getLocale()));
            // The region type is checked first with its own lookup, and
            // verifyAndLockTargetLocation then reads the location again and marks it.
            verifyLocationRegionType(wmsMove.getToLocationCode(), RegionTypeEnum.FLAT.getType());
            WmsCargoLocations toLocation = verifyAndLockTargetLocation(wmsMove.getToLocationCode(), wmsMove.getProjectId());
            Assert.isTrue(!LocationTypeDict.VIRTUAL.getCode().equals(toLocation.getLocationType()), I18nUtil.getMessage("WMS_D4E14DF5",LocaleContextHolder.getLocale()));

            //更新目的库位信息,区域，库位
            wmsMove.setToRegionCode(toLocation.getRegionCode());
            // Region and location on the order are overwritten from the verified record, so the
            // stored values replace those sent by the caller.
            wmsMove.setToRegionId(toLocation.getRegionId());
            wmsMove.setToLocationId(toLocation.getId());
            wmsMove.setToLocationCode(toLocation.getCode());

            // 锁定目的库位
            redisLock.tryLock(toLocation.getId(), 100L);
            updateLocationState(toLocation.getId(), CargoLocationsStatus.UsageStatus.MOVE_ORDER, null);

        }

        // wcsTask is set only in the FLAT_TO_VERTICAL branch.
        WmsWcsTask wcsTask = null;
        if (StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType())) {
            // 上架, 更新托盘状态
            updateContainersState(wmsMove.getLpnNo(), CargoLocationsStatus.UsageStatus.MOVE_ORDER.getCode(), CargoLocationsStatus.LoadStatus.USAGE.getCode(), false, null);
            // For FLAT_TO_VERTICAL the container is set to MOVE_ORDER with load USAGE, and an
            // inbound task is created without a put location; the task's business order number is
            // later passed to moveUnLock.
            wcsTask = createInWcsTask(wmsMove, null);
            // State is set to UP before updateMoveStock runs, and for this type updateMoveStock
            // places the new stock on the move-cache location.
            wmsMove.setState(StockMoveStateEnum.UP.getCode());
            updateMoveStock(wmsMove, null);
            // 解锁托盘，解锁库位
            moveUnLock(wmsMove, false, wcsTask.getWmsBizOrderNo(), BusinessTypeEnum.T109.getCode());
        } else {
            // Form SOME requires a target code on every detail. The codes are loaded in one call,
            // and each must exist and lie in a FLAT region; each is then locked and set to
            // MOVE_ORDER.
            if (StockMoveFormEnum.SOME.getCode().equals(wmsMove.getForm())) {
                List<WmsMoveDetail> moveDetails = wmsMove.getMoveDetails();
                List<WmsMoveDetail> emptyList = moveDetails.stream().filter(moveDetail -> StringUtil.isEmpty(moveDetail.getToLocationCode())).collect(Collectors.toList());
                Assert.isTrue(BeanUtils.isEmpty(emptyList), I18nUtil.getMessage("WMS_F45F0F83",LocaleContextHolder.getLocale()));
                List<String> toLocationCodes = moveDetails.stream().map(WmsMoveDetail::getToLocationCode).collect(Collectors.toList());
                // 验证目的库位是否可用，并锁定
                CommonResult<List<WmsCargoLocations>> listCommonResult = wmsCargoLocationsFeignClient.queryByCodes(toLocationCodes);
                List<WmsCargoLocations> detailLocations = listCommonResult.getValue();
                Assert.isTrue(listCommonResult.getState(), I18nUtil.getMessage("WMS_B5856D11",LocaleContextHolder.getLocale()) + toLocationCodes + I18nUtil.getMessage("WMS_BB1AAEE7",LocaleContextHolder.getLocale()) + listCommonResult.getMessage());
                // A code counts as missing when no returned location has it, so sending L1,L2 and
                // getting back only L1 lists [L2].
                List<String> notExistLocationCodes = toLocationCodes.stream()
                        .filter(toLocationCode -> detailLocations.stream().noneMatch(wmsCargoLocations -> toLocationCode.equals(wmsCargoLocations.getCode())))
                        .collect(Collectors.toList());
                Assert.isTrue(BeanUtils.isEmpty(notExistLocationCodes), I18nUtil.getMessage("WMS_AC27CE5F",LocaleContextHolder.getLocale()) + notExistLocationCodes + I18nUtil.getMessage("WMS_5095E98C",LocaleContextHolder.getLocale()));

                for (WmsCargoLocations toLocation : detailLocations) {
                    RegionTypeEnum regionTypeEnum = RegionTypeEnum.FLAT;
                    Assert.isTrue(Objects.equals(regionTypeEnum.getType(), toLocation.getRegionType()), I18nUtil.getMessage("WMS_BD824EA7",LocaleContextHolder.getLocale()) + regionTypeEnum.getDescription() + I18nUtil.getMessage("WMS_EF07E4BD",LocaleContextHolder.getLocale()));
                    // 锁定目的库位
                    redisLock.tryLock(toLocation.getId(), 100L);
                    updateLocationState(toLocation.getId(), CargoLocationsStatus.UsageStatus.MOVE_ORDER, null);
                }

                // Collectors.toMap throws if two returned locations share a code, while details
                // that repeat a target code share one map entry.
                Map<String, WmsCargoLocations> detailLocationMap = detailLocations.stream().collect(Collectors.toMap(WmsCargoLocations::getCode, wmsCargoLocations -> wmsCargoLocations));
                // 记录目的库位到移库明细
                moveDetails.forEach(moveDetail -> {
                    WmsCargoLocations wmsCargoLocations = detailLocationMap.get(moveDetail.getToLocationCode());
                    // Target id and region are copied into each detail for updateMoveStock; the
                    // code is already on the detail.
                    moveDetail.setToLocationId(wmsCargoLocations.getId());
                    moveDetail.setToRegionId(wmsCargoLocations.getRegionId());
                });
                wmsMove.setMoveDetails(moveDetails);
            } else {
                // 全部移库，数量取总数量
                wmsMove.getMoveDetails().forEach(moveDetail -> {
                    // For form ALL every detail moves its full totalQty, whatever qty was sent.
                    moveDetail.setQty(moveDetail.getTotalQty());
                });
            }

            // 查询源库存
            List<WmsStock> fromLocationStocks = null;
            // VERTICAL_TO_FLAT reads the current stock by container and other types read it by
            // source location code; either result must be non-empty.
            if (StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode().equals(wmsMove.getType())) {
                // 立库到平库，按托盘查询库存
                CommonResult<List<WmsStock>> lpnNoStockResult = wmsStockFeignClient.queryUseStockByLpnNo(wmsMove.getLpnNo());
                Assert.isTrue(lpnNoStockResult.getState(), I18nUtil.getMessage("WMS_68F3870D",LocaleContextHolder.getLocale()) + wmsMove.getLpnNo() + I18nUtil.getMessage("WMS_31F6749E",LocaleContextHolder.getLocale()));
                Assert.isTrue(BeanUtils.isNotEmpty(lpnNoStockResult.getValue()), I18nUtil.getMessage("WMS_9839BD3D",LocaleContextHolder.getLocale()) + wmsMove.getLpnNo() + I18nUtil.getMessage("WMS_C1A3EE94",LocaleContextHolder.getLocale()));
                fromLocationStocks = lpnNoStockResult.getValue();
            } else {
                CommonResult<List<WmsStock>> stocksResult = wmsStockFeignClient.queryUseStockByLocationCode(wmsMove.getFromLocationCode());
                Assert.isTrue(stocksResult.getState(), I18nUtil.getMessage("WMS_49B904E2",LocaleContextHolder.getLocale()) + wmsMove.getFromLocationCode() + I18nUtil.getMessage("WMS_31F6749E",LocaleContextHolder.getLocale()));
                Assert.isTrue(BeanUtils.isNotEmpty(stocksResult.getValue()), I18nUtil.getMessage("WMS_B5A3ADF5",LocaleContextHolder.getLocale()) + wmsMove.getFromLocationCode() + I18nUtil.getMessage("WMS_C1A3EE94",LocaleContextHolder.getLocale()));
                fromLocationStocks = stocksResult.getValue();
            }

            // 明细覆盖全部库存且都按全部数量移动时，转换为全部移库单
            if (StockMoveFormEnum.SOME.getCode().equals(wmsMove.getForm()) && fromLocationStocks.size() == wmsMove.getMoveDetails().size()) {
                // A SOME order becomes ALL when it has as many details as the source has stock
                // records and no detail moves less than its totalQty. Details of 5/5 and 3/3 over
                // two records convert, while a detail of 2/3 keeps the order SOME.
                List<WmsMoveDetail> someList = wmsMove.getMoveDetails().stream().filter(moveDetail -> moveDetail.getQty() < moveDetail.getTotalQty()).collect(Collectors.toList());
                if (BeanUtils.isEmpty(someList)) {
                    wmsMove.setForm(StockMoveFormEnum.ALL.getCode());
                }
            }

            // VERTICAL_TO_FLAT of form SOME only sends an inbound task here; its stock is split in
            // noticeCompleteTask once a completion arrives carrying the order's inOrderNo.
            if (StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode().equals(wmsMove.getType())
                    && StockMoveFormEnum.SOME.getCode().equals(wmsMove.getForm())) {
                // 立库到平库部分移库，创建入库任务
                createInWcsTask(wmsMove, null);
            } else {
                // 更新库存，创建新库存
                updateMoveStock(wmsMove, null);

                // 平库到立库，库存移到缓存区
                if (StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType())) {
                    StockCacheVO stockCacheVO = new StockCacheVO()
                            .setLpnNo(wmsMove.getLpnNo())
                            .setLocationAttributes(CargoLocationsStatus.LocationAttributes.MOVE_CACHE.getCode())
                            .setWmsTaskCode(wcsTask.getWmsTaskCode())
                            .setBizNo(wcsTask.getWmsBizTaskId()) // 移库单
                            .setWmsStockHistoryTypeDict(WmsStockHistoryTypeDict.IN_MOVE);
                    wmsStockFeignClient.moveStock2Cache(stockCacheVO);
                }

                // 更新托盘为空闲
                updateContainersState(wmsMove.getLpnNo(), CargoLocationsStatus.UsageStatus.FREE.getCode(), CargoLocationsStatus.LoadStatus.FREE.getCode(), false, null);
            }

            // Every order reaching this point is marked COMPLETE, including the VERTICAL_TO_FLAT
            // SOME case that only sent a task, and moveUnLock runs with business type T204 and an
            // empty bizNo. The other cases have first rebuilt their stock through updateMoveStock
            // and freed the container with load FREE.
            wmsMove.setState(StockMoveStateEnum.COMPLETE.getCode());
            moveUnLock(wmsMove, false, "", BusinessTypeEnum.T204.getCode());
            wmsMove.setFinishTime(LocalDateTime.now());
        }
    }


    /**
     * 验证库位区域类型
     *
     * @param locationCode
     * @param verifyRegionType
     */
    private void verifyLocationRegionType(String locationCode, Integer verifyRegionType) {
        // Reads the location by code and requires its regionType to equal the expected one.
        // Objects.equals is used, so a null region type fails, and the message uses the expected
        // type's description.
        CommonResult<WmsCargoLocations> locationsByCode = wmsCargoLocationsFeignClient.getCargoLocationsByCode(locationCode);
        Assert.isTrue(locationsByCode.getState(),
                I18nUtil.getMessage("WMS_B5856D11",LocaleContextHolder.getLocale()) + locationCode + I18nUtil.getMessage("WMS_BB1AAEE7",LocaleContextHolder.getLocale()) + locationsByCode.getMessage());
        WmsCargoLocations toLocation = locationsByCode.getValue();
        Assert.isTrue(locationsByCode.getState() && toLocation != null, I18nUtil.getMessage("WMS_B5856D11",LocaleContextHolder.getLocale()) + locationCode + I18nUtil.getMessage("WMS_BB1AAEE7",LocaleContextHolder.getLocale()) + locationsByCode.getMessage());

        RegionTypeEnum regionTypeEnum = RegionTypeEnum.fromType(verifyRegionType);
        Assert.isTrue(Objects.equals(verifyRegionType, toLocation.getRegionType()), I18nUtil.getMessage("WMS_BD824EA7",LocaleContextHolder.getLocale()) + regionTypeEnum.getDescription() + I18nUtil.getMessage("WMS_EF07E4BD",LocaleContextHolder.getLocale()));
    }


    private WmsCargoLocations getRandomLocation(List<WmsCargoLocations> suggestsByProject) {
        Random random = new Random();
        int randomNumber = random.nextInt(suggestsByProject.size()) + 1;
        return suggestsByProject.get(randomNumber - 1);
    }


    /**
     * 更新移库货物，到库存表中
     *
     * @param wmsMove
     * @param wmsTaskCode
     */
    private void updateMoveStock(WmsMove wmsMove, String wmsTaskCode) {
        // Splits each moved stock record: a new record holding the detail's qty is created at the
        // target, or at the move-cache location for FLAT_TO_VERTICAL, and the old record is
        // reduced by that qty. For example, a stock total of 10 with a detail qty of 4 gives a new
        // record of 4 and leaves 6 on the old one, with originalQty 10. Each detail gets toStockId
        // pointing at its new record.
        List<WmsMoveDetail> moveDetails = wmsMove.getMoveDetails();
        Assert.isTrue(BeanUtils.isNotEmpty(moveDetails), I18nUtil.getMessage("WMS_E7564323",LocaleContextHolder.getLocale()));

        // Collectors.toMap throws IllegalStateException when two details name the same stock id,
        // so each stock record can be moved by one detail only.
        Map<String, WmsMoveDetail> moveDetailMap = moveDetails.stream()
                .collect(Collectors.toMap(WmsMoveDetail::getStockId, v -> v));
        Set<String> stockIds = moveDetails.stream()
                .map(WmsMoveDetail::getStockId)
                .collect(Collectors.toSet());

        // 查询原库存
        CommonResult<List<WmsStock>> listCommonResult = wmsStockFeignClient.queryStockByIds(new ArrayList<>(stockIds));
        // A failed call and an empty result both abort, and only the records the service returns
        // are split.
        List<WmsStock> oldStockList = listCommonResult.getValue();
        Assert.isTrue(listCommonResult.getState() && BeanUtils.isNotEmpty(oldStockList), I18nUtil.getMessage("WMS_548FD648",LocaleContextHolder.getLocale()) + listCommonResult.getMessage());

        // The move-cache location is fetched on every call, so the assertion in
        // getMoveCacheLocation applies to all move types, not only FLAT_TO_VERTICAL.
        WmsCargoLocations cacheLocation = getMoveCacheLocation();
        // 复制库存，创建新的货物库存
        List<WmsStock> newStockList = new ArrayList<>();
        for (WmsStock stock : oldStockList) {
            WmsMoveDetail moveDetail = moveDetailMap.get(stock.getId());

            WmsStock newStock = new WmsStock();
            // The new record starts as a full copy of the old one, then gets a fresh id, the moved
            // quantity as both totalQty and initQty, and an outLockQty of zero.
            BeanUtil.copyProperties(stock, newStock);
            // 替换id之后，相当于新增生成的新库存
            newStock.setId(UniqueIdUtil.getSuid());
            newStock.setTotalQty(moveDetail.getQty());
            newStock.setInitQty(moveDetail.getQty());
            // 新库存不带出库锁定数量
            newStock.setOutLockQty(0L);
            // Form SOME accepts only stock with a frozenQty of zero or less, while form ALL also
            // accepts frozen stock.
            Assert.isTrue(!StockMoveFormEnum.SOME.getCode().equals(wmsMove.getForm()) || stock.getFrozenQty() <= 0L, I18nUtil.getMessage("WMS_8CEBF965",LocaleContextHolder.getLocale()));
            // Form SOME places the new record on the detail's own target and clears frozenQty, and
            // qty may not exceed totalQty.
            if (StockMoveFormEnum.SOME.getCode().equals(wmsMove.getForm())) {
                // qty，小于等于库存，不能大于
                Assert.isTrue(moveDetail.getTotalQty() >= moveDetail.getQty(), I18nUtil.getMessage("WMS_A6098F13",LocaleContextHolder.getLocale()));
                if (stock.getFrozenQty() > 0L) {
                    long canQty = moveDetail.getTotalQty() - moveDetail.getQty();
                    Assert.isTrue(canQty >= moveDetail.getQty(), I18nUtil.getMessage("WMS_70D0215A",LocaleContextHolder.getLocale()));
                }
                newStock.setFrozenQty(0L);
                newStock.setLocationId(moveDetail.getToLocationId());
                newStock.setLocationCode(moveDetail.getToLocationCode());
                newStock.setRegionId(moveDetail.getToRegionId());
            } else {
                // Form ALL prefers the order's target and falls back to the detail's target, while
                // frozenQty stays as copied; with neither target set, the assertion below fails.
                if (StringUtil.isNotEmpty(wmsMove.getToLocationId())) {
                    // 指定了目的库位
                    newStock.setLocationId(wmsMove.getToLocationId());
                    newStock.setLocationCode(wmsMove.getToLocationCode());
                    newStock.setRegionId(wmsMove.getToRegionId());
                } else if (StringUtil.isNotEmpty(moveDetail.getToLocationId())) {
                    // 明细指定了目的库位
                    newStock.setLocationId(moveDetail.getToLocationId());
                    newStock.setLocationCode(moveDetail.getToLocationCode());
                    newStock.setRegionId(moveDetail.getToRegionId());
                }
                Assert.isTrue(StringUtil.isNotEmpty(newStock.getLocationId()), I18nUtil.getMessage("WMS_CA807358",LocaleContextHolder.getLocale()));
            }
            // FLAT_TO_VERTICAL and VERTICAL_TO_VERTICAL keep the order's container on the new
            // record, and FLAT_TO_VERTICAL then replaces the location with the move-cache
            // location; every other type clears lpnNo.
            if (StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType()) || StockMoveTypeEnum.VERTICAL_TO_VERTICAL.getCode().equals(wmsMove.getType())) {
                newStock.setLpnNo(wmsMove.getLpnNo());
                if (StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType())) {
                    // 平库到立库，新库存先放到移库缓存区
                    newStock.setLocationId(cacheLocation.getId());
                    newStock.setLocationCode(cacheLocation.getCode());
                    newStock.setRegionId(cacheLocation.getRegionId());
                    newStock.setLocationName(cacheLocation.getName());
                }
            } else {
                newStock.setLpnNo(null);
            }
            // 记录明细对应的新库存
            moveDetail.setToStockId(newStock.getId());
            // New records are tagged IN_MOVE and old ones OUT_MOVE. Both carry wmsTaskCode, which
            // every caller in this class passes as null.
            newStock.setWmsStockHistoryTypeDict(WmsStockHistoryTypeDict.IN_MOVE);
            newStock.setCreateTime(LocalDateTime.now());
            newStock.setCreateBy(wmsMove.getCreateBy());
            newStock.setCreatorName(wmsMove.getCreatorName());
            newStock.setWmsTaskCode(wmsTaskCode);
            newStockList.add(newStock);
        }

        // 设置原库存数量
        oldStockList.forEach(stock -> {
            WmsMoveDetail moveDetail = moveDetailMap.get(stock.getId());
            // originalQty keeps the pre-move total as a BigDecimal, totalQty drops by the moved
            // qty, and the frozen and out-lock quantities of the old record are reset to zero.
            stock.setOriginalQty(BigDecimal.valueOf(stock.getTotalQty()));
            stock.setTotalQty(stock.getTotalQty() - moveDetail.getQty());
            stock.setFrozenQty(0L);
            stock.setOutLockQty(0L);
            stock.setWmsStockHistoryTypeDict(WmsStockHistoryTypeDict.OUT_MOVE);
            stock.setWmsTaskCode(wmsTaskCode);
        });
        // Old records are updated before the new ones are created, in two separate remote calls.
        wmsStockFeignClient.updateOutMoveStockQtyBatch(oldStockList);

        // 创建新库存
        wmsStockFeignClient.createWmsStockBatch(newStockList);

        // For FLAT_TO_VERTICAL the container is moved onto the move-cache location without a
        // status change, matching where its new stock was placed.
        if (StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType())) {
            // 将新创建的货物所在的托盘更新到缓存区。
            updateContainersState(wmsMove.getLpnNo(), null, null, true, cacheLocation.getId());
        }

        wmsMove.setMoveDetails(moveDetails);
    }

    private WmsCargoLocations getMoveCacheLocation() {
        // Finds the location that carries the MOVE_CACHE attribute, and the hutool Assert throws
        // when the call fails or returns nothing.
        CommonResult<WmsCargoLocations> commonResult = wmsCargoLocationsFeignClient.getCacheCargoLocationByAttributes(CargoLocationsStatus.LocationAttributes.MOVE_CACHE.getCode());
        cn.hutool.core.lang.Assert.isTrue(commonResult.getState() && commonResult.getValue() != null, I18nUtil.getMessage("WMS_721C3B60",LocaleContextHolder.getLocale()));
        return commonResult.getValue();
    }

    /**
     * 更新库位状态，使用状态、绑定状态、锁定状态
     *
     * @param locationId
     * @param usageStatus
     * @param loadStatus
     */
    private void updateLocationState(String locationId, CargoLocationsStatus.UsageStatus usageStatus, CargoLocationsStatus.LoadStatus loadStatus) {
        // Sends a status update for one location. A null status is left out of the request, so
        // passing null for loadStatus changes only usage, and a failed response throws with the
        // remote message.
        UpdateCargoLocationStatueVo statueVo = new UpdateCargoLocationStatueVo();
        statueVo.setLocationIds(Collections.singletonList(locationId));
        if (BeanUtils.isNotEmpty(usageStatus)) {
            statueVo.setUsageStatus(usageStatus);
        }
        if (BeanUtils.isNotEmpty(loadStatus)) {
            statueVo.setLoadStatus(loadStatus);
        }
        CommonResult<String> stringCommonResult = wmsCargoLocationsFeignClient.updateLocationState(statueVo);
        Assert.isTrue(stringCommonResult.getState(), stringCommonResult.getMessage());
    }

    private void updateContainersState(String lpnNo, String usageStatus, String loadStatus, boolean updateLocation, String locationId) {
        // Follows the same pattern for one container: empty statuses are not sent, and the
        // location id is sent only when updateLocation is true, so otherwise locationId is
        // ignored.
        ContainersStatusVo statusVo = new ContainersStatusVo();
        statusVo.setLpnNos(Collections.singletonList(lpnNo));
        if (StringUtil.isNotEmpty(usageStatus)) {
            statusVo.setUsageStatus(usageStatus);
        }
        if (StringUtil.isNotEmpty(loadStatus)) {
            statusVo.setLoadStatus(loadStatus);
        }
        if (updateLocation) {
            statusVo.setUpdateLocation(true);
            statusVo.setLocationId(locationId);
        }
        CommonResult<String> stringCommonResult = wmsContainersFeignClient.updateStatus(statusVo);
        Assert.isTrue(stringCommonResult.getState(), stringCommonResult.getMessage());
    }

    /**
     * 创建下架任务，wcs
     *
     * @param wmsMove
     * @param location
     * @param call    是否调用接口
     */
    private CreateWcsTaskVo createOutWcsTask(WmsMove wmsMove, WmsCargoLocations location, boolean call) {
        // Builds an OUT task of type MOVE_OUT that picks the container from the given location,
        // with both end location and put location set to the order's outMode. outOrderNo serves as
        // the business order and the order id as the business task id. layerNum, floorNum and
        // columnNum become floor, shelf and column through String.valueOf and Integer.valueOf, so
        // a null value turns into "null" and throws NumberFormatException.
        CreateWcsTaskVo wcsTaskVo = new CreateWcsTaskVo();
        wcsTaskVo.setWcsTaskBizType(WcsTaskBizTypeEnum.MOVE_OUT);
        wcsTaskVo.setProjectId(wmsMove.getProjectId());
        wcsTaskVo.setOwnerId(wmsMove.getOwnerId());
        wcsTaskVo.setWhcenterId(wmsMove.getWhcenterId());
        wcsTaskVo.setTaskType(TaskTypeEnum.OUT);
        wcsTaskVo.setWmsBizOrderNo(wmsMove.getOutOrderNo());
        wcsTaskVo.setWmsBizTaskId(wmsMove.getId());
        wcsTaskVo.setContainerNo(wmsMove.getLpnNo());
        wcsTaskVo.setEndLocation(wmsMove.getOutMode());
        wcsTaskVo.setPutLocationNo(wmsMove.getOutMode());     // 存放线下出口
        wcsTaskVo.setGetChannelNo(location.getRoadWayCode());
        wcsTaskVo.setGetChannelName(location.getRoadWayName());
        wcsTaskVo.setGetLocationNo(location.getCode());
        wcsTaskVo.setGetFloorNo(Integer.valueOf(String.valueOf(location.getLayerNum())));
        wcsTaskVo.setGetShelfNo(Integer.valueOf(String.valueOf(location.getFloorNum())));
        wcsTaskVo.setGetColumnNo(Integer.valueOf(String.valueOf(location.getColumnNum())));
        // With call false the request is only returned, which lets containerBatchDown batch its
        // tasks; with call true, a failed response throws.
        if (call) {
            CommonResult<WmsWcsTask> wcsTask = wcsFeignClient.createWcsTask(wcsTaskVo);
            if (!wcsTask.getState()) {
                throw new RuntimeException(I18nUtil.getMessage("WMS_A38076CC",LocaleContextHolder.getLocale()) + wcsTask.getMessage());
            }
        }
        return wcsTaskVo;
    }

    /**
     * 创建上架任务，wcs
     *
     * @param wmsMove
     * @param cargoLocations
     */
    private WmsWcsTask createInWcsTask(WmsMove wmsMove, WmsCargoLocations cargoLocations) {
        // Sends an IN task of type MOVE_IN for the order's container, with inOrderNo as the
        // business order, and returns the created task. Every caller here passes no location, so
        // no put channel or coordinates are set; a failed response throws.
        CreateWcsTaskVo wcsTaskVo = new CreateWcsTaskVo();
        wcsTaskVo.setWcsTaskBizType(WcsTaskBizTypeEnum.MOVE_IN);
        wcsTaskVo.setProjectId(wmsMove.getProjectId());
        wcsTaskVo.setOwnerId(wmsMove.getOwnerId());
        wcsTaskVo.setWhcenterId(wmsMove.getWhcenterId());
        wcsTaskVo.setTaskType(TaskTypeEnum.IN);
        wcsTaskVo.setWmsBizOrderNo(wmsMove.getInOrderNo());
        wcsTaskVo.setWmsBizTaskId(wmsMove.getId());
        wcsTaskVo.setContainerNo(wmsMove.getLpnNo());

        if (BeanUtils.isNotEmpty(cargoLocations)) {
            wcsTaskVo.setPutChannelNo(cargoLocations.getRoadWayCode());
            wcsTaskVo.setPutChannelName(cargoLocations.getRoadWayName());
            wcsTaskVo.setPutLocationNo(cargoLocations.getCode());
            wcsTaskVo.setPutFloorNo(Integer.valueOf(String.valueOf(cargoLocations.getLayerNum())));
            wcsTaskVo.setPutShelfNo(Integer.valueOf(String.valueOf(cargoLocations.getFloorNum())));
            wcsTaskVo.setPutColumnNo(Integer.valueOf(String.valueOf(cargoLocations.getColumnNum())));
        }
        CommonResult<WmsWcsTask> wcsTask = wcsFeignClient.createWcsTask(wcsTaskVo);
        if (!wcsTask.getState()) {
            throw new RuntimeException(I18nUtil.getMessage("WMS_BA72F8CC",LocaleContextHolder.getLocale()) + wcsTask.getMessage());
        }
        return wcsTask.getValue();
    }


    /**
     * 批量创建wcs移库任务
     *
     * @param wmsMoves
     * @param fromLocationMap
     * @param toLocationMap
     */
    private void createMoveWcsTaskBatch(List<WmsMove> wmsMoves, Map<String, WmsCargoLocations> fromLocationMap, Map<String, WmsCargoLocations> toLocationMap) {
        // Builds one ORDER_MOVE task per order from the source and target records in the two maps,
        // keyed by the order's location codes; an order whose code is missing from a map causes a
        // NullPointerException.
        if (BeanUtils.isNotEmpty(wmsMoves)) {
            List<CreateWcsTaskVo> wcsTaskVos = new ArrayList<>();
            for (WmsMove wmsMove : wmsMoves) {
                CreateWcsTaskVo wcsTaskVo = new CreateWcsTaskVo();
                wcsTaskVo.setWcsTaskBizType(WcsTaskBizTypeEnum.ORDER_MOVE);
                wcsTaskVo.setProjectId(wmsMove.getProjectId());
                wcsTaskVo.setOwnerId(wmsMove.getOwnerId());
                wcsTaskVo.setWhcenterId(wmsMove.getWhcenterId());
                wcsTaskVo.setTaskType(TaskTypeEnum.MOVE);
                // Task type is MOVE_CROSS when the source roadway id is set and differs from the
                // target's, as from R1 to R2; the same roadway, or an empty source roadway, keeps
                // MOVE.
                if (StringUtil.isNotEmpty(wmsMove.getFromRoadWayId()) && !wmsMove.getFromRoadWayId().equals(wmsMove.getToRoadWayId())) {
                    wcsTaskVo.setTaskType(TaskTypeEnum.MOVE_CROSS);
                }
                wcsTaskVo.setWmsBizOrderNo(wmsMove.getMoveNo());
                wcsTaskVo.setWmsBizTaskId(wmsMove.getId());
                wcsTaskVo.setContainerNo(wmsMove.getLpnNo());

                WmsCargoLocations fromLocation = fromLocationMap.get(wmsMove.getFromLocationCode());
                wcsTaskVo.setGetChannelNo(fromLocation.getRoadWayCode());
                wcsTaskVo.setGetChannelName(fromLocation.getRoadWayName());
                wcsTaskVo.setGetLocationNo(fromLocation.getCode());
                wcsTaskVo.setGetFloorNo(Integer.valueOf(String.valueOf(fromLocation.getLayerNum())));
                wcsTaskVo.setGetShelfNo(Integer.valueOf(String.valueOf(fromLocation.getFloorNum())));
                wcsTaskVo.setGetColumnNo(Integer.valueOf(String.valueOf(fromLocation.getColumnNum())));

                WmsCargoLocations toLocation = toLocationMap.get(wmsMove.getToLocationCode());
                wcsTaskVo.setPutChannelNo(toLocation.getRoadWayCode());
                wcsTaskVo.setPutChannelName(toLocation.getRoadWayName());
                wcsTaskVo.setPutLocationNo(toLocation.getCode());
                wcsTaskVo.setPutFloorNo(Integer.valueOf(String.valueOf(toLocation.getLayerNum())));
                wcsTaskVo.setPutShelfNo(Integer.valueOf(String.valueOf(toLocation.getFloorNum())));
                wcsTaskVo.setPutColumnNo(Integer.valueOf(String.valueOf(toLocation.getColumnNum())));
                wcsTaskVos.add(wcsTaskVo);
            }

            // All tasks go out in one request, and a failed response throws, rolling back the
            // database writes made by moveBatch.
            CommonResult<List<WmsWcsTask>> wcsTask = wcsFeignClient.createWcsTaskBatch(wcsTaskVos);
            if (!wcsTask.getState()) {
                throw new RuntimeException(I18nUtil.getMessage("WMS_BA72F8CC",LocaleContextHolder.getLocale()) + wcsTask.getMessage());
            }
        }
    }

    /**
     * 移库任务wcs下发
     *
     * @param wmsMove
     */
    private String createWcsMoveTask(WmsMove wmsMove, WmsCargoLocations fromLocation, WmsCargoLocations toLocation) {
        // Single-order form of the batch builder, used by wcsMove. The task type is always MOVE,
        // never MOVE_CROSS, and the wmsTaskCode of the created task is returned. An order that
        // BeanUtils treats as empty returns null without any call.
        if (BeanUtils.isNotEmpty(wmsMove)) {
            CreateWcsTaskVo wcsTaskVo = new CreateWcsTaskVo();
            wcsTaskVo.setWcsTaskBizType(WcsTaskBizTypeEnum.ORDER_MOVE);
            wcsTaskVo.setProjectId(wmsMove.getProjectId());
            wcsTaskVo.setOwnerId(wmsMove.getOwnerId());
            wcsTaskVo.setWhcenterId(wmsMove.getWhcenterId());
            wcsTaskVo.setTaskType(TaskTypeEnum.MOVE);
            wcsTaskVo.setWmsBizOrderNo(wmsMove.getMoveNo());
            wcsTaskVo.setWmsBizTaskId(wmsMove.getId());
            wcsTaskVo.setContainerNo(wmsMove.getLpnNo());


            wcsTaskVo.setGetChannelNo(fromLocation.getRoadWayCode());
            wcsTaskVo.setGetChannelName(fromLocation.getRoadWayName());
            wcsTaskVo.setGetLocationNo(fromLocation.getCode());
            wcsTaskVo.setGetFloorNo(Integer.valueOf(String.valueOf(fromLocation.getLayerNum())));
            wcsTaskVo.setGetShelfNo(Integer.valueOf(String.valueOf(fromLocation.getFloorNum())));
            wcsTaskVo.setGetColumnNo(Integer.valueOf(String.valueOf(fromLocation.getColumnNum())));


            wcsTaskVo.setPutChannelNo(toLocation.getRoadWayCode());
            wcsTaskVo.setPutChannelName(toLocation.getRoadWayName());
            wcsTaskVo.setPutLocationNo(toLocation.getCode());
            wcsTaskVo.setPutFloorNo(Integer.valueOf(String.valueOf(toLocation.getLayerNum())));
            wcsTaskVo.setPutShelfNo(Integer.valueOf(String.valueOf(toLocation.getFloorNum())));
            wcsTaskVo.setPutColumnNo(Integer.valueOf(String.valueOf(toLocation.getColumnNum())));

            CommonResult<WmsWcsTask> wcsTask = wcsFeignClient.createWcsTask(wcsTaskVo);
            if (!wcsTask.getState()) {
                throw new RuntimeException(I18nUtil.getMessage("WMS_BA72F8CC",LocaleContextHolder.getLocale()) + wcsTask.getMessage());
            }
            return wcsTask.getValue().getWmsTaskCode();
        }
        return null;
    }

    /**
     * wcs移库任务完成监听
     *
     * @param wcsTask
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void noticeCompleteTask(WmsWcsTask wcsTask) {
        // wcs reports a finished task here. The order is found by the task's wmsBizTaskId, and the
        // kind of task by which of the order's numbers equals wmsBizOrderNo, tested in the order
        // outOrderNo, inOrderNo, moveNo. An unknown order, or a number matching none of them, does
        // nothing.
        String wmsBizTaskId = wcsTask.getWmsBizTaskId(); // wms 移库单，业务id
        String wmsBizOrderNo = wcsTask.getWmsBizOrderNo(); // wms 移库单号

        WmsMove move = getDetail(wmsBizTaskId); // wms 移库单
        if (BeanUtils.isNotEmpty(move)) {
            // Outbound completion matters only for VERTICAL_TO_FLAT: unless the order is already
            // COMPLETE, its source location is set to usage FREE and load FREE.
            if (StringUtil.isNotEmpty(wmsBizOrderNo) && wmsBizOrderNo.equals(move.getOutOrderNo())) {
                // 出库任务完成，立库到平库时释放源库位
                if (StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode().equals(move.getType())) {
                    if (!Objects.equals(move.getState(), StockMoveStateEnum.COMPLETE.getCode())) {
                        updateLocationState(move.getFromLocationId(), CargoLocationsStatus.UsageStatus.FREE, CargoLocationsStatus.LoadStatus.FREE);
                    }
                }
            } else if (StringUtil.isNotEmpty(wmsBizOrderNo) && wmsBizOrderNo.equals(move.getInOrderNo())) {
                // 入库任务完成
                if (StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(move.getType())) {
                    // For FLAT_TO_VERTICAL, the stock location follows the task and the order
                    // takes the task's put location code, becomes COMPLETE and is updated; its
                    // details then take the order's target fields and COMPLETE state. The COMPLETE
                    // check stops a repeated notice from doing this twice.
                    if (!Objects.equals(move.getState(), StockMoveStateEnum.COMPLETE.getCode())) {
                        wmsStockFeignClient.updateStockLocation(wcsTask);
                        move.setToLocationCode(wcsTask.getPutLocationNo());
                        move.setState(StockMoveStateEnum.COMPLETE.getCode());
                        move.setFinishTime(LocalDateTime.now());
                        // 更新目的库位，wcs 任务里获得
                        move.setToLocationCode(wcsTask.getPutLocationNo());
                        super.update(move);
                        // 更新移库明细
                        List<WmsMoveDetail> moveDetails = wmsMoveDetailManager.getByMoveId(move.getId());
                        moveDetails.forEach(moveDetail -> {
                            moveDetail.setState(StockMoveStateEnum.COMPLETE.getCode());
                            moveDetail.setToLocationId(move.getToLocationId());
                            moveDetail.setToLocationCode(move.getToLocationCode());
                            moveDetail.setToRegionId(move.getToRegionId());
                        });
                        move.setMoveDetails(moveDetails);
                        super.update(move);
                        wmsMoveDetailManager.updateBatchById(move.getMoveDetails());
                    }
                } else if (StockMoveTypeEnum.VERTICAL_TO_FLAT.getCode().equals(move.getType())) {
                    // For a cancelled VERTICAL_TO_FLAT order, the container's stock is unlocked
                    // under T205, and stock records not already on the reported put location are
                    // moved there.
                    if (StockMoveStateEnum.CANCEL.getCode().equals(move.getState())) {//解锁库存
                        if (!Objects.equals(move.getState(), StockMoveStateEnum.COMPLETE.getCode())) {
                            wmsStockFeignClient.moveLockStockByLpnNo("unlock", move.getWhcenterId(), move.getProjectId(), move.getLpnNo(), WmsStockHistoryTypeDict.MOVE_UNLOCK.getCode(), BusinessTypeEnum.T205.getCode(), wmsBizOrderNo);

                            String putLocationNo = wcsTask.getPutLocationNo();//wcs任务返回的库位
                            CommonResult<WmsCargoLocations> cargoLocationsByCode = wmsCargoLocationsFeignClient.getCargoLocationsByCode(putLocationNo);//wcs任务返回的库位
                            if (cargoLocationsByCode.getState() && BeanUtils.isNotEmpty(cargoLocationsByCode.getValue())) {
                                CommonResult<List<WmsStock>> lpnNosStocksResult = wmsStockFeignClient.queryUseStockByLpnNo(move.getLpnNo());
                                Assert.isTrue(lpnNosStocksResult.getState(), I18nUtil.getMessage("WMS_81602CED",LocaleContextHolder.getLocale()) + lpnNosStocksResult.getMessage());
                                List<WmsStock> lpnNosStocks = lpnNosStocksResult.getValue();
                                if (BeanUtils.isNotEmpty(lpnNosStocks)) {
                                    List<WmsStock> newStockList = new ArrayList<>();//待保存的库存变动
                                    WmsCargoLocations newLocation = cargoLocationsByCode.getValue();//当前的库位
                                    Assert.isTrue(newLocation != null, I18nUtil.getMessage("WMS_CA663D39",LocaleContextHolder.getLocale()) + lpnNosStocks.get(0).getLpnNo());

                                    // Each record not yet at the put location yields two entries
                                    // for createWmsStockBatch: a copy at the new location with a
                                    // null id and IN_MOVE, and the original with its totalQty
                                    // negated and OUT_MOVE. For example, 7 units give +7 at the
                                    // new location and -7 on the old one.
                                    for (WmsStock stock : lpnNosStocksResult.getValue()) {
                                        if (!newLocation.getId().equals(stock.getLocationId())) {
                                            WmsStock newLocationStock = new WmsStock();
                                            BeanUtil.copyProperties(stock, newLocationStock);
                                            newLocationStock.setInitQty(stock.getTotalQty());
                                            newLocationStock.setTotalQty(stock.getTotalQty());
                                            newLocationStock.setLocationId(newLocation.getId());
                                            newLocationStock.setLocationCode(newLocation.getCode());
                                            newLocationStock.setRegionId(newLocation.getRegionId());
                                            newLocationStock.setId(null);
                                            newLocationStock.setWmsStockHistoryTypeDict(WmsStockHistoryTypeDict.IN_MOVE);
                                            newStockList.add(newLocationStock);

                                            stock.setTotalQty(-stock.getTotalQty());
                                            stock.setWmsStockHistoryTypeDict(WmsStockHistoryTypeDict.OUT_MOVE);
                                            newStockList.add(stock);
                                        }
                                    }
                                    if (BeanUtils.isNotEmpty(newStockList)) {
                                        wmsStockFeignClient.createWmsStockBatch(newStockList);
                                    }
                                }
                            } else {
                                // A put location that the location service cannot resolve is only
                                // logged, and the stock unlock above has already been sent.
                                log.error("库位不存在：" + wcsTask.getPutLocationNo());
                            }
                        }
                    } else {
                        // 部分移库，将一部分数据移动到新库位
                        if (StockMoveFormEnum.SOME.getCode().equals(move.getForm())) {
                            // 更新库存，创建新库存
                            updateMoveStock(move, null);
                            // 更新库存库位
                            wmsStockFeignClient.updateStockLocation(wcsTask);
                            // 解锁托盘库存
                            wmsStockFeignClient.moveLockStockByLpnNo("unlock", move.getWhcenterId(), move.getProjectId(), move.getLpnNo(), WmsStockHistoryTypeDict.MOVE_UNLOCK.getCode(), BusinessTypeEnum.T106.getCode(), wmsBizOrderNo);
                            // 更新托盘状态为空闲
                            updateContainersState(move.getLpnNo(), CargoLocationsStatus.UsageStatus.FREE.getCode(), CargoLocationsStatus.LoadStatus.USAGE.getCode(), false, null);
                        } else {
                            // Form ALL only moves the stock to the task's location. Form SOME,
                            // above, also splits the stock, unlocks the container's stock under
                            // T106 and frees the container with load USAGE.
                            wmsStockFeignClient.updateStockLocation(wcsTask);
                        }
                    }
                }
            } else if (StringUtil.isNotEmpty(wmsBizOrderNo) && wmsBizOrderNo.equals(move.getMoveNo())) {
                // 移库任务完成
                // 避免重复执行，当没有更改移库单的状态时，才进行操作
                if (!Objects.equals(move.getState(), StockMoveStateEnum.COMPLETE.getCode())) {
                    // Move-task completion is handled only for VERTICAL_TO_VERTICAL and only while
                    // the order is not COMPLETE, so a repeated notice changes nothing.
                    if (StockMoveTypeEnum.VERTICAL_TO_VERTICAL.getCode().equals(move.getType())) {
                        // 更新移库明细、移库单
                        List<WmsMoveDetail> moveDetails = wmsMoveDetailManager.getByMoveId(move.getId());
                        // Details and order become COMPLETE, and the order is saved before the
                        // stock follows the task and is unlocked under T204.
                        moveDetails.forEach(moveDetail -> {
                            moveDetail.setState(StockMoveStateEnum.COMPLETE.getCode());
                        });
                        move.setState(StockMoveStateEnum.COMPLETE.getCode());
                        move.setFinishTime(LocalDateTime.now());
                        move.setMoveDetails(moveDetails);
                        super.update(move);

                        // 更新库存库位
                        wmsStockFeignClient.updateStockLocation(wcsTask);

                        // 解锁库存
                        wmsStockFeignClient.moveLockStockByLpnNo("unlock", move.getWhcenterId(), move.getProjectId(), move.getLpnNo(), WmsStockHistoryTypeDict.MOVE_UNLOCK.getCode(), BusinessTypeEnum.T204.getCode(), wmsBizOrderNo);

                        // 更新明细，解锁托盘、库位
                        wmsMoveDetailManager.updateBatchById(moveDetails);
                        // Details are saved next, and then moveUnLock frees the container and
                        // locations. With form ALL, the source ends at usage FREE, load FREE and
                        // the target at usage FREE, load USAGE.
                        moveUnLock(move, false, wmsBizOrderNo, BusinessTypeEnum.T204.getCode());
                        // 检验批次移库单进度
                        if (StringUtil.isNotEmpty(move.getBatchId())) {
                            // A batch is marked COMPLETE once no order with its batchId is in
                            // another state; the current order was already updated to COMPLETE
                            // above.
                            List<WmsMove> list = this.list(new LambdaQueryWrapper<WmsMove>()
                                    .eq(WmsMove::getBatchId, move.getBatchId())
                                    .ne(WmsMove::getState, StockMoveStateEnum.COMPLETE.getCode()));
                            if (BeanUtils.isEmpty(list)) {
                                WmsMoveBatch wmsMoveBatch = wmsMoveBatchManager.getById(move.getBatchId());
                                wmsMoveBatch.setState(StockMoveStateEnum.COMPLETE.getCode());
                                wmsMoveBatch.setFinishTime(LocalDateTime.now());
                                wmsMoveBatchManager.update(wmsMoveBatch);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * wcs移库任务取消监听
     *
     * @param wcsTask
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void cancelTask(WmsWcsTask wcsTask) {
        // A cancelled wcs task marks its order CANCEL and appends the cancel cause to the remark.
        // Locks and stock are not released here, and a missing order is only logged.
        String wmsBizTaskId = wcsTask.getWmsBizTaskId(); // wms 移库单，业务id

        // wms 移库单
        WmsMove move = getDetail(wmsBizTaskId);
        if (BeanUtils.isNotEmpty(move)) {
            move.setState(StockMoveStateEnum.CANCEL.getCode());
            move.setRemark(move.getRemark() + "|移库任务异常取消：" + wcsTask.getCancelCause());
            super.update(move);
        } else {
            log.error(String.format("wcs任务：%s取消，移库单不存在：%s", wcsTask.getWmsTaskCode(), wmsBizTaskId));
        }
    }

    @Override
    public List<WmsMove> queryByBatchId(String batchId) {
        // Returns every order of a batch, whatever its state.
        return list(new LambdaQueryWrapper<WmsMove>().eq(WmsMove::getBatchId, batchId));
    }

    /**
     * 创建移库单
     *
     * @param move
     * @return 移库任务号
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public CommonResult<String> wcsMove(WmsMove move) {
        // fromLocation、type、lpnNo、toLocationCode
        Assert.isTrue(BeanUtils.isNotEmpty(move), I18nUtil.getMessage("WMS_02136820",LocaleContextHolder.getLocale()));
        // The move must be present, and missing type, source id, source code or container returns
        // an error result instead of throwing, so nothing is written.
        if (
                StringUtil.isEmpty(move.getType())
                        || StringUtil.isEmpty(move.getFromLocationId()) || StringUtil.isEmpty(move.getFromLocationCode())
                        || StringUtil.isEmpty(move.getLpnNo())) {
            return CommonResult.error(I18nUtil.getMessage("WMS_1875F5F1",LocaleContextHolder.getLocale()));
        }

        CommonResult<WmsCargoLocations> fromCargoLocations = wmsCargoLocationsFeignClient.getCargoLocationsByCode(move.getFromLocationCode());
        WmsCargoLocations fromLocation = fromCargoLocations.getValue();
        // The source location must exist and must carry stock.
        Assert.isTrue(fromCargoLocations.getState() && BeanUtils.isNotEmpty(fromLocation), I18nUtil.getMessage("WMS_334510BE",LocaleContextHolder.getLocale()) + move.getFromLocationCode());

        // 查询源库位库存
        CommonResult<List<WmsStock>> stocksCommonResult = wmsStockFeignClient.queryUseStockByLocationCode(move.getFromLocationCode());
        Assert.isTrue(stocksCommonResult.getState(), stocksCommonResult.getMessage());
        Assert.isTrue(BeanUtils.isNotEmpty(stocksCommonResult.getValue()), I18nUtil.getMessage("WMS_4A0E7831",LocaleContextHolder.getLocale()) + move.getFromLocationCode());
        List<WmsStock> stocks = stocksCommonResult.getValue();
        Map<String, List<WmsStock>> lpnNoStockMap = new HashMap<>(); // 按托盘对应库存，用于生成移库明细
        // All stock on the source location is assigned to the order's container for the details,
        // without checking each record's lpnNo.
        lpnNoStockMap.put(move.getLpnNo(), stocks);

        // Region ids and codes are filled from the location records only when the caller left the
        // id empty.
        if (StringUtil.isEmpty(move.getFromRegionId())) {
            move.setFromRegionId(fromLocation.getRegionId());
            move.setFromRegionCode(fromLocation.getRegionCode());
        }

        // 验证目的库位是否可用
        Assert.isTrue(StringUtil.isNotEmpty(move.getToLocationCode()), I18nUtil.getMessage("WMS_5D6D0925",LocaleContextHolder.getLocale()));
        // The target must be given by code and passes the permission, usage FREE and non-virtual
        // checks, after which it is set to MOVE_ORDER; its load status is not checked on this
        // path.
        WmsCargoLocations toLocation = verifyAndLockTargetLocation(move.getToLocationCode(), move.getProjectId());
        if (StringUtil.isEmpty(move.getToRegionId())) {
            move.setToRegionId(toLocation.getRegionId());
            move.setToRegionCode(toLocation.getRegionCode());
        }

        // 校验源库位库存
        CommonResult<String> commonResult = wmsStockFeignClient.checkMoveStockByLocation(move.getWhcenterId(), "", move.getFromLocationCode(), "");
        // The stock check runs with an empty project argument, as in moveBatch.
        Assert.isTrue(commonResult.getState(), commonResult.getMessage());

        // The order gets a new id, UP state and the current start time, and is saved with a fixed
        // remark after its source id goes to redisLock.
        move.setId(UniqueIdUtil.getSuid());
        move.setStartTime(LocalDateTime.now());
        move.setState(StockMoveStateEnum.UP.getCode());

        redisLock.tryLock(move.getFromLocationId(), 100L);
        move.setRemark(I18nUtil.getMessage("WMS_64FDE0AB",LocaleContextHolder.getLocale()));
        super.save(move);

        // 锁定源库位库存
        wmsStockFeignClient.moveLockStockByLocation("lock", move.getWhcenterId(), move.getProjectId(), move.getFromLocationCode(), WmsStockHistoryTypeDict.MOVE_LOCK.getCode(), BusinessTypeEnum.T206.getCode(), move.getMoveNo());

        // 锁定源库位、托盘、目的库位
        updateLocationState(move.getFromLocationId(), CargoLocationsStatus.UsageStatus.MOVE_ORDER, null);
        // After the stock lock under T206, source, container and target are set to MOVE_ORDER. The
        // target update uses the caller's toLocationId, while the checks above used the code.
        updateContainersState(move.getLpnNo(), CargoLocationsStatus.UsageStatus.MOVE_ORDER.getCode(), null, false, "");
        updateLocationState(move.getToLocationId(), CargoLocationsStatus.UsageStatus.MOVE_ORDER, null);

        // 保存移库明细
        List<WmsMove> wmsMoves = new ArrayList<>();
        wmsMoves.add(move);
        // 生成明细
        createDetailBatch(wmsMoves, lpnNoStockMap);

        // 下发wcs
        String taskNo = createWcsMoveTask(move, fromCargoLocations.getValue(), toLocation);
        // The returned value is the wcs task code from createWcsMoveTask.
        return CommonResult.ok().value(taskNo);
    }

    /**
     * 取消移库单，解锁库存、托盘或源库位
     *
     * @param id
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void cancelMove(String id) {
        // The order must exist, and it and its details become CANCEL before any lock is released.
        // Stock on the source location is then unlocked under T205 for every type.
        WmsMove wmsMove = get(id);
        Assert.isTrue(BeanUtils.isNotEmpty(wmsMove), I18nUtil.getMessage("WMS_32AFA525",LocaleContextHolder.getLocale()));
        List<WmsMoveDetail> moveDetails = wmsMoveDetailManager.getByMoveId(wmsMove.getId());
        wmsMove.setMoveDetails(moveDetails);
        wmsMove.setState(StockMoveStateEnum.CANCEL.getCode());
        super.update(wmsMove);
        if (BeanUtils.isNotEmpty(moveDetails)) {
            moveDetails.forEach(moveDetail -> moveDetail.setState(StockMoveStateEnum.CANCEL.getCode()));
            wmsMoveDetailManager.updateBatchById(moveDetails);
        }

        // 解锁库存
        wmsStockFeignClient.moveLockStockByLocation("unlock", wmsMove.getWhcenterId(), wmsMove.getProjectId(), wmsMove.getFromLocationCode(), WmsStockHistoryTypeDict.MOVE_UNLOCK.getCode(), BusinessTypeEnum.T205.getCode(), "");

        // 平库到立库解锁托盘，其余解锁源库位
        if (StringUtil.isNotEmpty(wmsMove.getLpnNo())
                && StockMoveTypeEnum.FLAT_TO_VERTICAL.getCode().equals(wmsMove.getType())
        ) {
            // FLAT_TO_VERTICAL with a container frees that container with load FREE and leaves the
            // source location untouched.
            updateContainersState(wmsMove.getLpnNo(), CargoLocationsStatus.UsageStatus.FREE.getCode(), CargoLocationsStatus.LoadStatus.FREE.getCode(), false, null);
        } else {
            // Every other order, including FLAT_TO_VERTICAL without a container, sets its source
            // to usage FREE and load USAGE; target locations are left as they are.
            updateLocationState(wmsMove.getFromLocationId(), CargoLocationsStatus.UsageStatus.FREE, CargoLocationsStatus.LoadStatus.USAGE);
        }
    }

    /**
     * Cancels the order, re-reads it and sends an inbound task for its container. Both steps share
     * this transaction, so a failed task creation also rolls back the cancellation's database
     * writes.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void containerReturn(String id) {
        // 先取消移库单，再创建入库任务
        cancelMove(id);
        WmsMove wmsMove = get(id);
        createInWcsTask(wmsMove, null);
    }

    /**
     * Replaces an order's details. Existing rows are removed first, so sending no details leaves
     * the order with none.
     */
    private void addMoveDetail(WmsMove wmsMove) {
        //删除原有明细，再插入新明细
        wmsMoveDetailManager.removeByMoveId(wmsMove.getId());
        if (BeanUtils.isNotEmpty(wmsMove.getMoveDetails())) {
            List<WmsMoveDetail> moveDetails = wmsMove.getMoveDetails();
            // Each detail needs goods id, code and name, stock id and qty, and one incomplete
            // detail rejects them all.
            List<WmsMoveDetail> errorCollect = moveDetails.stream().filter(detail -> StringUtil.isEmpty(detail.getGoodsId())
                    || StringUtil.isEmpty(detail.getGoodsCode())
                    || StringUtil.isEmpty(detail.getGoodsName())
                    || StringUtil.isEmpty(detail.getStockId())
                    || BeanUtils.isEmpty(detail.getQty())
            ).collect(Collectors.toList());
            Assert.isTrue(BeanUtils.isEmpty(errorCollect), I18nUtil.getMessage("WMS_2187C8C2",LocaleContextHolder.getLocale()));
            for (WmsMoveDetail moveDetail : moveDetails) {
                // Each detail gets a new id, the order's id, project, warehouse and current state;
                // for form ALL its qty is set to totalQty, so the stored quantity always equals
                // the stock total.
                moveDetail.setId(UniqueIdUtil.getSuid());
                moveDetail.setMoveId(wmsMove.getId());
                moveDetail.setProjectId(wmsMove.getProjectId());
                moveDetail.setWhcenterId(wmsMove.getWhcenterId());
                moveDetail.setState(wmsMove.getState());
                if (StockMoveFormEnum.ALL.getCode().equals(wmsMove.getForm())) {
                    moveDetail.setQty(moveDetail.getTotalQty());
                }
            }
            wmsMoveDetailManager.saveBatch(moveDetails);
        }
    }
}
