/*
 * Manages the detail rows of an inner thaw order, each naming a stock record and a quantity to
 * thaw. saveList replaces all details of an order; on submit it calls the stock service to thaw
 * each row and records the frozen quantity it returns. submit does the same for one existing row
 * after loading its stock and copying the goods fields from it. Removal works by one or several
 * thaw ids.
 */
package com.branovik.inner.manager.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Assert;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.model.CommonResult;
import com.branovik.inner.dao.WmsInnerThawDetailDao;
import com.branovik.inner.manager.WmsInnerThawDetailManager;
import com.branovik.inner.model.WmsInnerThawDetail;
import com.branovik.inner.vo.WmsInnerThawDetailVO;
import com.branovik.store.feignclient.WmsStockFeignClient;
import com.branovik.store.model.WmsStock;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * （内部spanThawDetail）内部解冻单明细manager接口实现
 */
@Service
public class WmsInnerThawDetailManagerImpl extends BaseManagerImpl<WmsInnerThawDetailDao, WmsInnerThawDetail> implements WmsInnerThawDetailManager {

	/**
	 * thaw returns a Long that is stored as the detail's frozen quantity.
	 */
	@Resource
	private WmsStockFeignClient wmsStockFeignClient;
	@Override
	public WmsInnerThawDetail getDetail(String id) {
		WmsInnerThawDetail wmsInnerThawDetail = this.get(id);
		return wmsInnerThawDetail;
	}

	@Override
	@Transactional
	public void createOrUpdate(WmsInnerThawDetail wmsInnerThawDetail) {
		this.saveOrUpdate(wmsInnerThawDetail);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void saveList(String thawId, boolean isSubmit, List<WmsInnerThawDetailVO> detailList) {
		// 保存
		removeByThawId(thawId);
		List<WmsInnerThawDetail> list = new ArrayList<>();
		detailList.forEach(e -> {
			WmsInnerThawDetail detail = new WmsInnerThawDetail();
			// On submit, all same-named VO properties are copied first and the three fields below
			// then overwrite theirs. Without submit, only the thaw id, stock id and thaw quantity
			// are kept.
			if (isSubmit) {
				// 解冻
				Long frozenQty = wmsStockFeignClient.thaw(e.getStockId(), e.getThawQty());
				BeanUtil.copyProperties(e, detail);
				detail.setFrozenQty(frozenQty);
			}
			detail.setInnerThawId(thawId);
			detail.setStockId(e.getStockId());
			detail.setThawQty(e.getThawQty());
			list.add(detail);
		});

		this.saveBatch(list);
	}

	@Override
	public void removeByThawId(String thawId) {
		LambdaQueryWrapper<WmsInnerThawDetail> wrapper = new LambdaQueryWrapper<>();
		wrapper.eq(WmsInnerThawDetail::getInnerThawId, thawId);
		this.baseMapper.delete(wrapper);
	}

	@Override
	public void removeByThawIds(List<String> thawIds) {
		LambdaQueryWrapper<WmsInnerThawDetail> wrapper = new LambdaQueryWrapper<>();
		wrapper.in(WmsInnerThawDetail::getInnerThawId, thawIds);
		this.baseMapper.delete(wrapper);
	}

	@Override
	public List<WmsInnerThawDetail> listByThawId(String thawId) {
		return this.baseMapper.listByThawId(thawId);
	}

	@Override
	public void submit(WmsInnerThawDetail wmsInnerThawDetail) {
		CommonResult<WmsStock> stockResult = wmsStockFeignClient.getDetail(wmsInnerThawDetail.getStockId());
		// Fails with the stock id appended when the lookup reports failure or returns no stock.
		// The thaw then uses the loaded stock's own id.
		Assert.isTrue(stockResult.getState() && stockResult.getValue() != null, I18nUtil.getMessage("WMS_B0A68933", LocaleContextHolder.getLocale()) + wmsInnerThawDetail.getStockId());
		WmsStock wmsStock = stockResult.getValue();
		// 解冻
		Long frozenQty = wmsStockFeignClient.thaw(wmsStock.getId(), wmsInnerThawDetail.getThawQty());

		copyProperties(wmsStock, wmsInnerThawDetail);
		wmsInnerThawDetail.setFrozenQty(frozenQty);
		update(wmsInnerThawDetail);
	}

	/**
	 * Copies only the goods and location fields listed, so the detail's id, quantities and thaw id
	 * stay as they were.
	 */
	private void copyProperties(WmsStock wmsStock, WmsInnerThawDetail wmsInnerThawDetail) {
		wmsInnerThawDetail.setGoodsId(wmsStock.getGoodsId());
		wmsInnerThawDetail.setGoodsName(wmsStock.getGoodsName());
		wmsInnerThawDetail.setGoodsCode(wmsStock.getGoodsCode());
		wmsInnerThawDetail.setGoodsState(wmsStock.getGoodsState());
		wmsInnerThawDetail.setOwnerBatchNo(wmsStock.getOwnerBatchNo());
		wmsInnerThawDetail.setLocationCode(wmsStock.getLocationCode());
		wmsInnerThawDetail.setLpnNo(wmsStock.getLpnNo());
	}
}
