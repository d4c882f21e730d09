/*
 * Records a stock quantity adjustment. It fetches the stock row through the stock service client
 * and asks that service to set the requested target quantity. It then saves an adjustment record
 * that carries the stock's fields, the requested target and the quantity returned as the previous
 * one. The whole flow runs in one transaction that rolls back on any exception.
 */
package com.branovik.inner.manager.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Assert;

import com.branovik.base.context.WmsContext;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.model.CommonResult;
import com.branovik.inner.dao.WmsInnerAdjustDao;
import com.branovik.inner.manager.WmsInnerAdjustManager;
import com.branovik.inner.model.WmsInnerAdjust;
import com.branovik.inner.vo.AdjustCreateVO;
import com.branovik.store.feignclient.WmsStockFeignClient;
import com.branovik.store.model.WmsStock;
import com.branovik.store.vo.StockAdjustData;

import javax.annotation.Resource;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 内部事务-调整单Service接口实现
 */
@Service
public class WmsInnerAdjustManagerImpl extends BaseManagerImpl<WmsInnerAdjustDao, WmsInnerAdjust> implements WmsInnerAdjustManager  {

	@Resource
	private WmsStockFeignClient wmsStockFeignClient;

	@Resource
	private WmsContext wmsContext;

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void saveOrder(AdjustCreateVO adjustCreateVO) {
		// 获取库存对象实体，校验库存对象是否存在
		CommonResult<WmsStock> result = wmsStockFeignClient.getDetail(adjustCreateVO.getStockId());
		// Hutool's Assert.isTrue throws IllegalArgumentException, with the message localized for
		// the current locale, when the remote call reports failure or returns no stock.
		Assert.isTrue(result.getState() && result.getValue() != null, I18nUtil.getMessage("WMS_4627A2B1", LocaleContextHolder.getLocale()));
		WmsStock wmsStock = result.getValue();

		// 修改库存数量，并返回原数量
		StockAdjustData stockAdjustData = new StockAdjustData()
				.setStockId(wmsStock.getId())
				.setTargetQty(adjustCreateVO.getTargetQty())
				.setOwnerBatchNo(adjustCreateVO.getOwnerBatchNo())
				.setRemark(adjustCreateVO.getRemark());
		// Per the call's own comment, the return value is the quantity before the change; it
		// becomes sourceQty below.
		Long originQty = wmsStockFeignClient.adjust(stockAdjustData);

		// 创建调整单数据并保存
		WmsInnerAdjust wmsInnerAdjust = new WmsInnerAdjust();
		// The stock's same-named fields seed the record, and the id is cleared next so create
		// inserts a new row instead of reusing the stock row's id.
		BeanUtil.copyProperties(wmsStock, wmsInnerAdjust);
		wmsInnerAdjust.setId(null);

		// These values are set after the copy so they override same-named stock fields; for
		// example, remark and owner batch number come from the request, not the stock row.
		wmsInnerAdjust.setOrderNo(adjustCreateVO.getOrderNo());
		wmsInnerAdjust.setStockId(adjustCreateVO.getStockId());
		wmsInnerAdjust.setTargetQty(adjustCreateVO.getTargetQty());
		wmsInnerAdjust.setSourceQty(originQty);
		wmsInnerAdjust.setRemark(adjustCreateVO.getRemark());
		wmsInnerAdjust.setOwnerBatchNo(adjustCreateVO.getOwnerBatchNo());

		create(wmsInnerAdjust);
	}

}
