/*
 * Spring service for quality-inspection order rows built on BaseManagerImpl. A lookup by id and a
 * transactional save are its only operations, and both forward to the inherited methods without
 * extra checks.
 */
package com.branovik.inner.manager.impl;

import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.inner.dao.WmsQualityOrderDao;
import com.branovik.inner.manager.WmsQualityOrderManager;
import com.branovik.inner.model.WmsQualityOrder;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 * 描述：仓库质检单 处理实现类
 * </pre>
 */
@Service
public class WmsQualityOrderManagerImpl extends BaseManagerImpl<WmsQualityOrderDao, WmsQualityOrder> implements WmsQualityOrderManager{

	@Override
	public WmsQualityOrder getDetail(String id) {
		// This is the inherited lookup by id, with no added loading.
		WmsQualityOrder detail = this.get(id);
		return detail;
	}
	
	/**
	 * 添加或更新。
	 * @param wmsQualityOrder 添加或更新的实体
	 */
	@Override
	@Transactional
	public void createOrUpdate(WmsQualityOrder wmsQualityOrder){
		//判断是更新还是新增
		this.saveOrUpdate(wmsQualityOrder);
	}
}
