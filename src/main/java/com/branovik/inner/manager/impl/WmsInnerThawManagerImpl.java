/*
 * Manages thaw orders and their detail lines, delegating all line work to
 * WmsInnerThawDetailManager. saveOrder validates the lines, writes the header as draft or
 * submitted, then hands the lines to the detail manager under the header's id. An order can be
 * edited only while it is a draft. Deletion and batch thawing both require every selected order to
 * still be a draft, and each runs in one transaction, so a rejected or failing step rolls back the
 * whole batch.
 */
package com.branovik.inner.manager.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.inner.dao.WmsInnerThawDao;
import com.branovik.inner.enums.ThawStateEnum;
import com.branovik.inner.manager.WmsInnerThawDetailManager;
import com.branovik.inner.manager.WmsInnerThawManager;
import com.branovik.inner.model.WmsInnerThaw;
import com.branovik.inner.model.WmsInnerThawDetail;
import com.branovik.inner.vo.WmsInnerThawDetailVO;
import com.branovik.inner.vo.WmsInnerThawVO;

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
 * 解冻表 服务实现类
 * </p>
 *
 */
@Service
public class WmsInnerThawManagerImpl extends BaseManagerImpl<WmsInnerThawDao, WmsInnerThaw> implements WmsInnerThawManager {
    /**
     * Detail-line manager through which header and lines are kept in step.
     */
    @Resource
    private WmsInnerThawDetailManager wmsInnerThawDetailManager;

    @Override
    public WmsInnerThaw getDetail(String id) {
        WmsInnerThaw wmsInnerThaw = get(id);
        return wmsInnerThaw;
    }

    @Override
    @Transactional
    public void createOrUpdate(WmsInnerThaw wmsInnerThaw) {
        saveOrUpdate(wmsInnerThaw);
    }

    /**
     * Builds a view of one order together with its lines, and fails with a localized assertion
     * error when the id matches no order.
     */
    @Override
    public WmsInnerThawVO getDetailById(String id) {
        WmsInnerThaw wmsInnerThaw = getDetail(id);
        Assert.notNull(wmsInnerThaw, I18nUtil.getMessage("WMS_0E576775", LocaleContextHolder.getLocale()));
        WmsInnerThawVO wmsInnerThawVO = new WmsInnerThawVO();
        BeanUtil.copyProperties(wmsInnerThaw, wmsInnerThawVO);
        // Lines are looked up by the same id, so the view only carries lines belonging to this
        // header.
        List<WmsInnerThawDetail> wmsInnerThawDetails = wmsInnerThawDetailManager.listByThawId(id);
        List<WmsInnerThawDetailVO> wmsInnerThawDetailVOS = BeanUtil.copyToList(wmsInnerThawDetails, WmsInnerThawDetailVO.class);
        wmsInnerThawVO.setDetailList(wmsInnerThawDetailVOS);
        return wmsInnerThawVO;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public WmsInnerThaw saveOrder(WmsInnerThawVO thawVO, boolean isSubmit) {
        // Validation runs before any read or write, so bad lines reject the call with nothing
        // saved.
        saveOrderCheck(thawVO);
        WmsInnerThaw wmsInnerThaw;
        // A non-blank id means editing an existing order, which must exist and still be a draft,
        // so a submitted order cannot be overwritten.
        if (StrUtil.isNotBlank(thawVO.getId())) {
            wmsInnerThaw = getById(thawVO.getId());
            Assert.notNull(wmsInnerThaw, I18nUtil.getMessage("WMS_0E576775", LocaleContextHolder.getLocale()));
            Assert.isTrue(Objects.equals(wmsInnerThaw.getState(), ThawStateEnum.DRAFT.getState()), I18nUtil.getMessage("WMS_A503D2C9", LocaleContextHolder.getLocale()));
            BeanUtil.copyProperties(thawVO, wmsInnerThaw);
        } else {
            wmsInnerThaw = new WmsInnerThaw();
            BeanUtil.copyProperties(thawVO, wmsInnerThaw);
            //新增置空编号
            wmsInnerThaw.setOrderNo(null);
        }

        // isSubmit decides the stored state: true saves straight to submitted, and false keeps the
        // order as a draft for later editing.
        ThawStateEnum stateEnum = isSubmit ? ThawStateEnum.SUBMITTED : ThawStateEnum.DRAFT;
        wmsInnerThaw.setState(stateEnum.getState());
        saveOrUpdate(wmsInnerThaw);
        // Runs after saveOrUpdate so the header id can be passed on, and the detail manager
        // receives the same isSubmit flag.
        wmsInnerThawDetailManager.saveList(wmsInnerThaw.getId(), isSubmit, thawVO.getDetailList());

        return wmsInnerThaw;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void removeByOrderIds(List<String> ids) {
        // Only orders that exist are loaded, so ids with no row are simply absent from the draft
        // check.
        List<WmsInnerThaw> wmsInnerThawList = listByIds(ids);
        // Any order past draft aborts the whole call before anything is removed; for example,
        // three ids where one order is submitted give a count of 1, and nothing is deleted.
        long count = wmsInnerThawList.stream().filter(f -> !Objects.equals(f.getState(), ThawStateEnum.DRAFT.getState())).count();
        if (count > 0) {
            throw new RuntimeException(I18nUtil.getMessage("WMS_905FEC8A", LocaleContextHolder.getLocale()));
        }
        removeByIds(ids);
        // Lines are removed by the same header ids inside the same transaction.
        wmsInnerThawDetailManager.removeByThawIds(ids);
    }

    /**
     * Rejects lines with a missing or non-positive thaw quantity, and lines that repeat a stock
     * id.
     */
    private void saveOrderCheck(WmsInnerThawVO thawVO) {
        List<WmsInnerThawDetailVO> detailList = thawVO.getDetailList();
        long count = detailList.stream().filter(f -> f.getThawQty() == null || f.getThawQty() <= 0).count();
        Assert.isTrue(count == 0, I18nUtil.getMessage("WMS_01565C72", LocaleContextHolder.getLocale()));
        // Duplicates are found by size: lines with stock ids A, A and B give a set of 2 against a
        // list of 3, so the check fails.
        Set<String> stockSet = detailList.stream().map(WmsInnerThawDetailVO::getStockId).collect(Collectors.toSet());
        Assert.isTrue(stockSet.size() == detailList.size(), I18nUtil.getMessage("WMS_21C75DD4", LocaleContextHolder.getLocale()));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchThaw(List<String> ids) {
        List<WmsInnerThaw> wmsInnerThaws = listByIds(ids);
        long count = wmsInnerThaws.stream().filter(e -> !Objects.equals(e.getState(), ThawStateEnum.DRAFT.getState())).count();
        Assert.isTrue(count == 0, I18nUtil.getMessage("WMS_64934219", LocaleContextHolder.getLocale()));
        // Each order is marked submitted in memory, and each of its lines is submitted through the
        // detail manager; the headers are written together afterwards.
        wmsInnerThaws.forEach(wmsInnerThaw -> {
            wmsInnerThaw.setState(ThawStateEnum.SUBMITTED.getState());
            List<WmsInnerThawDetail> wmsInnerThawDetails = wmsInnerThawDetailManager.listByThawId(wmsInnerThaw.getId());
            wmsInnerThawDetails.forEach(wmsInnerThawDetail -> wmsInnerThawDetailManager.submit(wmsInnerThawDetail));
        });

        // One batch update stores the new states, and if a line submission threw earlier, the
        // transaction rolls back so no state change persists.
        updateBatchById(wmsInnerThaws);
    }
}
