/*
 * Manages the detail lines of a freeze order, each linking the order to a stock row with a
 * quantity to freeze. Lines are saved either as a full replacement list or one at a time. On
 * submission the stock service's freeze call is made, and its returned quantity is stored as
 * canFreezeQty. Lines can be removed by one freeze id or by several.
 */
package com.branovik.inner.manager.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Assert;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.model.CommonResult;
import com.branovik.inner.dao.WmsInnerFreezeDetailDao;
import com.branovik.inner.manager.WmsInnerFreezeDetailManager;
import com.branovik.inner.model.WmsInnerFreeze;
import com.branovik.inner.model.WmsInnerFreezeDetail;
import com.branovik.inner.vo.WmsInnerFreezeDetailVO;
import com.branovik.store.feignclient.WmsStockFeignClient;
import com.branovik.store.model.WmsStock;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 内部事务-冻结单明细Service接口实现
 */
@Service 
public class WmsInnerFreezeDetailManagerImpl extends BaseManagerImpl<WmsInnerFreezeDetailDao, WmsInnerFreezeDetail>  implements WmsInnerFreezeDetailManager {

	@Resource
	private WmsStockFeignClient wmsStockFeignClient;

	@Override
	public WmsInnerFreezeDetail getDetail(String id){
		WmsInnerFreezeDetail wmsInnerFreezeDetail = get(id);
		return wmsInnerFreezeDetail;
	}
	
	@Override
	@Transactional
	public void createOrUpdate(WmsInnerFreezeDetail wmsInnerFreezeDetail){
		saveOrUpdate(wmsInnerFreezeDetail);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void insertDetail(WmsInnerFreeze wmsInnerFreeze, WmsStock wmsStock) {
		WmsInnerFreezeDetail wmsInnerFreezeDetail = new WmsInnerFreezeDetail();
		wmsInnerFreezeDetail.setInnerFreezeId(wmsInnerFreeze.getId());
		wmsInnerFreezeDetail.setStockId(wmsStock.getId());
		wmsInnerFreezeDetail.setFrozenQty(wmsStock.getFrozenQty());
		wmsInnerFreezeDetail.setCanFreezeQty(wmsStock.getFrozenQty());
		wmsInnerFreezeDetail.setGoodsId(wmsStock.getGoodsId());
		wmsInnerFreezeDetail.setGoodsCode(wmsStock.getGoodsCode());
		wmsInnerFreezeDetail.setGoodsName(wmsStock.getGoodsName());
		wmsInnerFreezeDetail.setGoodsState(wmsStock.getGoodsState());
		wmsInnerFreezeDetail.setOwnerBatchNo(wmsStock.getOwnerBatchNo());
		wmsInnerFreezeDetail.setLocationCode(wmsStock.getLocationCode());
		wmsInnerFreezeDetail.setLpnNo(wmsStock.getLpnNo());
		create(wmsInnerFreezeDetail);
	}

	@Override
	public List<WmsInnerFreezeDetail> listByFreezeId(String id) {
		// Delegates to the mapper's own listByFreezeId query.
		return this.baseMapper.listByFreezeId(id);
	}

	@Override
	public void removeByFreezeId(String freezeId) {
		LambdaQueryWrapper<WmsInnerFreezeDetail> queryWrapper = new LambdaQueryWrapper<>();
		queryWrapper.eq(WmsInnerFreezeDetail::getInnerFreezeId, freezeId);
		// Deletes every detail of the freeze order; when none match, nothing is deleted.
		this.baseMapper.delete(queryWrapper);
	}

	@Transactional(rollbackFor = Exception.class)
	@Override
	public void saveList(String freezeId, boolean isSubmit, List<WmsInnerFreezeDetailVO> detailList) {
		// Deleting first makes the saved list replace the whole set, so a line missing from
		// detailList disappears. If a later step throws, the deletion rolls back with the
		// insertions.
		this.removeByFreezeId(freezeId);
		List<WmsInnerFreezeDetail> list = new ArrayList<>();
		detailList.forEach(e -> {
			WmsInnerFreezeDetail detail = new WmsInnerFreezeDetail();
			// When submitting, each line triggers a stock freeze and copies all VO fields.
			// Otherwise only the freeze id, stock id and frozen quantity are kept.
			if (isSubmit) {
				Long canFreezeQty = wmsStockFeignClient.freeze(e.getStockId(), e.getFrozenQty());
				BeanUtil.copyProperties(e, detail);
				detail.setCanFreezeQty(canFreezeQty);
			}
			// Set after the copy, so these three values always come from the arguments rather than
			// from copied fields.
			detail.setInnerFreezeId(freezeId);
			detail.setStockId(e.getStockId());
			detail.setFrozenQty(e.getFrozenQty());
			list.add(detail);
		});
		// An empty detailList leaves the order with no details.
		this.saveBatch(list);
	}

	@Override
	public void removeByFreezeIds(List<String> freezeIds) {
		LambdaQueryWrapper<WmsInnerFreezeDetail> queryWrapper = new LambdaQueryWrapper<>();
		queryWrapper.in(WmsInnerFreezeDetail::getInnerFreezeId, freezeIds);
		this.baseMapper.delete(queryWrapper);
	}

	@Override
	public void submit(WmsInnerFreezeDetail wmsInnerFreezeDetail) {
		CommonResult<WmsStock> commonResult = wmsStockFeignClient.getDetail(wmsInnerFreezeDetail.getStockId());
		// The stock row must exist, and the failure message appends the stock id.
		Assert.isTrue(commonResult.getState() && commonResult.getValue() != null, I18nUtil.getMessage("WMS_B0A68933", LocaleContextHolder.getLocale())+wmsInnerFreezeDetail.getStockId());
		WmsStock wmsStock = commonResult.getValue();
		// The freeze call comes before the field refresh. Its returned quantity and the stock's
		// goods and location fields are then written to the existing detail row by update.
		Long canFreezeQty = wmsStockFeignClient.freeze(wmsInnerFreezeDetail.getStockId(), wmsInnerFreezeDetail.getFrozenQty());
		this.copyProperties(wmsStock, wmsInnerFreezeDetail);
		wmsInnerFreezeDetail.setCanFreezeQty(canFreezeQty);
		this.update(wmsInnerFreezeDetail);
	}

	/**
	 * Copies only the seven goods, batch, location and container fields, leaving ids and
	 * quantities untouched.
	 */
	private void copyProperties(WmsStock wmsStock, WmsInnerFreezeDetail wmsInnerFreezeDetail) {
		wmsInnerFreezeDetail.setGoodsId(wmsStock.getGoodsId());
		wmsInnerFreezeDetail.setGoodsCode(wmsStock.getGoodsCode());
		wmsInnerFreezeDetail.setGoodsName(wmsStock.getGoodsName());
		wmsInnerFreezeDetail.setGoodsState(wmsStock.getGoodsState());
		wmsInnerFreezeDetail.setOwnerBatchNo(wmsStock.getOwnerBatchNo());
		wmsInnerFreezeDetail.setLocationCode(wmsStock.getLocationCode());
		wmsInnerFreezeDetail.setLpnNo(wmsStock.getLpnNo());
	}
}
