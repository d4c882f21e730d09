/*
 * Spring service for inspection-order detail rows whose two methods delegate to BaseManagerImpl.
 * One fetches a row by id; the other saves a row inside a Spring transaction, joining any
 * transaction the caller already has open.
 */
package com.branovik.inner.manager.impl;

import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.inner.dao.WmsQualityOrderDetailDao;
import com.branovik.inner.manager.WmsQualityOrderDetailManager;
import com.branovik.inner.model.WmsQualityOrderDetail;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 * 描述：采购检验单 处理实现类
 * </pre>
 */
@Service
public class WmsQualityOrderDetailManagerImpl extends BaseManagerImpl<WmsQualityOrderDetailDao, WmsQualityOrderDetail> implements WmsQualityOrderDetailManager{

	@Override
	public WmsQualityOrderDetail getDetail(String id) {
		// The inherited get gives the result, which is passed back untouched.
		WmsQualityOrderDetail detail = this.get(id);
		return detail;
	}
	
	/**
	 * 添加或更新。
	 * @param wmsQualityOrderDetail 添加或更新的实体
	 */
	@Override
	@Transactional
	public void createOrUpdate(WmsQualityOrderDetail wmsQualityOrderDetail){
		//判断是更新还是新增
		this.saveOrUpdate(wmsQualityOrderDetail);
	}
}
