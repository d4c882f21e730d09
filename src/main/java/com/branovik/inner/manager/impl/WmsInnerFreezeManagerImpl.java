/*
 * Maintains freeze orders (header plus detail lines) that start out as drafts and become
 * submitted, with every detail-line operation delegated to the injected detail manager. Stock rows
 * arriving from an inbound order are grouped under one freeze order per inbound-order id, created
 * on first use already submitted. Manual saves run saveOrderCheck first, write the header and then
 * pass its id to the detail manager to save the lines. Deleting and batch-submitting both refuse
 * the whole request unless every loaded order is still a draft.
 */
package com.branovik.inner.manager.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.util.AuthenticationUtil;
import com.branovik.inner.dao.WmsInnerFreezeDao;
import com.branovik.inner.enums.FreezeStateEnum;
import com.branovik.inner.enums.FreezeTypeEnum;
import com.branovik.inner.manager.WmsInnerFreezeDetailManager;
import com.branovik.inner.manager.WmsInnerFreezeManager;
import com.branovik.inner.model.WmsInnerFreeze;
import com.branovik.inner.model.WmsInnerFreezeDetail;
import com.branovik.inner.vo.WmsInnerFreezeDetailVO;
import com.branovik.inner.vo.WmsInnerFreezeVO;
import com.branovik.store.model.WmsStock;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 库内冻结单 服务实现类
 * </p>
 *
 */
@Service
public class WmsInnerFreezeManagerImpl extends BaseManagerImpl<WmsInnerFreezeDao, WmsInnerFreeze> implements WmsInnerFreezeManager {

    /**
     * Detail manager that owns the detail lines; header methods here call it after saving or
     * before removing headers.
     */
    @Resource
    private WmsInnerFreezeDetailManager innerFreezeDetailManager;

    /**
     * 根据id获取详情
     *
     * @param id
     * @return
     */
    @Override
    public WmsInnerFreeze getDetail(String id) {
        WmsInnerFreeze wmsInnerFreeze = this.get(id);
        return wmsInnerFreeze;
    }

    /**
     * 添加或更新
     *
     * @param wmsInnerFreeze
     */
    @Transactional
    @Override
    public void createOrUpdate(WmsInnerFreeze wmsInnerFreeze) {
        this.saveOrUpdate(wmsInnerFreeze);
    }

    /**
     * 根据收货单号插入库内冻结明细
     * @param wmsStock
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void insertInnerFreezeDetail(WmsStock wmsStock) {
        String inOrderId = wmsStock.getInOrderId();
        // A blank inbound-order id means the stock row is skipped: no header is looked up or
        // created and no detail is inserted.
        if(StrUtil.isNotBlank(inOrderId)){
            // Reuses an existing header so several stock rows from the same inbound order are
            // placed under one freeze order.
            WmsInnerFreeze wmsInnerFreeze = this.getByInOrderId(inOrderId);
            if(wmsInnerFreeze == null){
                wmsInnerFreeze = createFromInOrder(wmsStock);
            }
            innerFreezeDetailManager.insertDetail(wmsInnerFreeze, wmsStock);
        }
    }

    /**
     * 根据收货单创建库内冻结
     * @param wmsStock
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public WmsInnerFreeze createFromInOrder(WmsStock wmsStock) {
        WmsInnerFreeze wmsInnerFreeze = new WmsInnerFreeze();
        wmsInnerFreeze.setInOrderId(wmsStock.getInOrderId());
        // Orders built from an inbound order get the bad-goods type and go straight to SUBMITTED,
        // never passing through DRAFT.
        wmsInnerFreeze.setFreezeType(FreezeTypeEnum.BAD_GOODS.getType());
        wmsInnerFreeze.setFreezeReason(I18nUtil.getMessage("WMS_E393877C", LocaleContextHolder.getLocale()));
        wmsInnerFreeze.setState(FreezeStateEnum.SUBMITTED.getState());
        wmsInnerFreeze.setOwnerId(wmsStock.getOwnerId());
        wmsInnerFreeze.setProjectId(wmsStock.getProjectId());
        wmsInnerFreeze.setWhcenterId(wmsStock.getWhcenterId());
        // Audit fields are copied from the stock row's creator only when there is no authenticated
        // user.
        if(AuthenticationUtil.authenticationEmpty()){
            wmsInnerFreeze.setCreateBy(wmsStock.getCreateBy());
            wmsInnerFreeze.setCreatorName(wmsStock.getCreatorName());
            wmsInnerFreeze.setUpdateBy(wmsStock.getCreateBy());
            wmsInnerFreeze.setUpdaterName(wmsStock.getCreatorName());
        }
        this.create(wmsInnerFreeze);
        // The same instance passed to create is returned, so the caller hands it on to
        // insertDetail.
        return wmsInnerFreeze;
    }

    /**
     * 根据入库单号获取库内冻结单
     *
     * @param inOrderId
     * @return
     */
    @Override
    public WmsInnerFreeze getByInOrderId(String inOrderId){
        LambdaQueryWrapper<WmsInnerFreeze> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(WmsInnerFreeze::getInOrderId,inOrderId);
        // With false, getOne does not throw when several rows match; it returns the first one, or
        // null when none match.
        return this.getOne(wrapper,false);
    }

    /**
     * id获取库内冻结单详情
     * @param id
     * @return
     */
    @Override
    public WmsInnerFreezeVO getDetailById(String id) {
        WmsInnerFreeze wmsInnerFreeze = this.getDetail(id);
        // An unknown id fails here with an IllegalArgumentException before any detail lines are
        // queried.
        Assert.notNull(wmsInnerFreeze, I18nUtil.getMessage("WMS_2698A393", LocaleContextHolder.getLocale()));
        WmsInnerFreezeVO wmsInnerFreezeVO = new WmsInnerFreezeVO();
        BeanUtil.copyProperties(wmsInnerFreeze,wmsInnerFreezeVO);
        List<WmsInnerFreezeDetail> wmsInnerFreezeDetails = innerFreezeDetailManager.listByFreezeId(id);
        // Detail lines are loaded by the same id and copied into view objects attached to the
        // header copy.
        List<WmsInnerFreezeDetailVO> wmsInnerFreezeDetailVOS = BeanUtil.copyToList(wmsInnerFreezeDetails, WmsInnerFreezeDetailVO.class);
        wmsInnerFreezeVO.setDetailList(wmsInnerFreezeDetailVOS);
        return wmsInnerFreezeVO;
    }

    /**
     * 新增或更新
     * @param freezeVO
     * @param isSubmit true 提交、false 保存
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public WmsInnerFreeze saveOrder(WmsInnerFreezeVO freezeVO,boolean isSubmit) {
        // Validation runs before any lookup or write, so a rejected detail list changes nothing.
        this.saveOrderCheck(freezeVO);
        WmsInnerFreeze wmsInnerFreeze;
        if (StrUtil.isNotBlank(freezeVO.getId())) {
            wmsInnerFreeze = this.getById(freezeVO.getId());
            Assert.notNull(wmsInnerFreeze, I18nUtil.getMessage("WMS_2698A393", LocaleContextHolder.getLocale()));
            // Only drafts may be edited; a submitted order fails here before any field is
            // overwritten.
            Assert.isTrue(Objects.equals(wmsInnerFreeze.getState(),FreezeStateEnum.DRAFT.getState()),
                    I18nUtil.getMessage("WMS_A503D2C9", LocaleContextHolder.getLocale()));
            BeanUtil.copyProperties(freezeVO, wmsInnerFreeze);
        } else {
            wmsInnerFreeze = new WmsInnerFreeze();
            BeanUtil.copyProperties(freezeVO, wmsInnerFreeze);
            // A new order keeps no order number that the incoming view object carried.
            wmsInnerFreeze.setOrderNo(null);
        }
        // isSubmit true stores SUBMITTED and false stores DRAFT, so saving an edited draft with
        // false leaves it editable.
        FreezeStateEnum stateEnum = isSubmit ? FreezeStateEnum.SUBMITTED : FreezeStateEnum.DRAFT;
        wmsInnerFreeze.setState(stateEnum.getState());
        // The header is written first because the detail save on the next line needs its id, which
        // a new record only has after saving.
        this.saveOrUpdate(wmsInnerFreeze);
        // 新增或更新库内冻结明细
        innerFreezeDetailManager.saveList(wmsInnerFreeze.getId(), isSubmit, freezeVO.getDetailList());
        return wmsInnerFreeze;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeByOrderIds(List<String> ids) {
        List<WmsInnerFreeze> wmsInnerFreezeList = this.listByIds(ids);
        // Example: ids [A, B] where B is submitted gives count 1, so the exception is thrown and
        // nothing is removed; ids that load no row are not counted.
        long count = wmsInnerFreezeList.stream().filter(f -> !Objects.equals(f.getState(), FreezeStateEnum.DRAFT.getState())).count();
        if(count > 0){
            throw new RuntimeException(I18nUtil.getMessage("WMS_905FEC8A", LocaleContextHolder.getLocale()));
        }
        this.removeByIds(ids);
        // Headers and their details are removed in the same transaction, so a failure in either
        // rolls back both.
        innerFreezeDetailManager.removeByFreezeIds(ids);
    }

    private void saveOrderCheck(WmsInnerFreezeVO freezeVO) {
        List<WmsInnerFreezeDetailVO> detailList = freezeVO.getDetailList();
        // Example: a line with frozenQty 0 or null is counted, and any count above zero fails the
        // save.
        long count = detailList.stream().filter(f -> f.getFrozenQty() == null || f.getFrozenQty() <= 0).count();
        Assert.isTrue(count == 0, I18nUtil.getMessage("WMS_DBF37A9E", LocaleContextHolder.getLocale()));
        // 明细不能存在相同库存
        Set<String> stockSet = detailList.stream().map(WmsInnerFreezeDetailVO::getStockId).collect(Collectors.toSet());
        // Example: two lines with the same stockId collapse to one set entry, so set size 1
        // against list size 2 fails the check.
        Assert.isTrue(stockSet.size() == detailList.size(), I18nUtil.getMessage("WMS_21C75DD4", LocaleContextHolder.getLocale()));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchFreeze(List<String> ids) {
        List<WmsInnerFreeze> wmsInnerFreezes = this.listByIds(ids);
        long count = wmsInnerFreezes.stream().filter(f -> !Objects.equals(f.getState(), FreezeStateEnum.DRAFT.getState())).count();
        // Every loaded order must be a draft; otherwise the call fails before any state or detail
        // is touched.
        Assert.isTrue(count == 0, I18nUtil.getMessage("WMS_64934219", LocaleContextHolder.getLocale()));
        // 提交状态
        wmsInnerFreezes.forEach(wmsInnerFreeze -> {
            // The state is changed only in memory here and is written by the single batch update
            // after the loop.
            wmsInnerFreeze.setState(FreezeStateEnum.SUBMITTED.getState());
            List<WmsInnerFreezeDetail> wmsInnerFreezeDetails = innerFreezeDetailManager.listByFreezeId(wmsInnerFreeze.getId());
            // Each detail line of the order is submitted one at a time through the detail manager.
            wmsInnerFreezeDetails.forEach(wmsInnerFreezeDetail -> innerFreezeDetailManager.submit(wmsInnerFreezeDetail));
        });
        this.updateBatchById(wmsInnerFreezes);
    }
}
