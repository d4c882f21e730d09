/*
 * Spring service for quality-task rows. It reads a task by id and saves one through the inherited
 * saveOrUpdate, and Spring's transaction wraps the save so that it commits or rolls back together
 * with the caller's work.
 */
package com.branovik.inner.manager.impl;

import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.inner.dao.WmsQualityTaskDao;
import com.branovik.inner.manager.WmsQualityTaskManager;
import com.branovik.inner.model.WmsQualityTask;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 * 描述：质量检测 处理实现类
 * </pre>
 */
@Service
public class WmsQualityTaskManagerImpl extends BaseManagerImpl<WmsQualityTaskDao, WmsQualityTask> implements WmsQualityTaskManager{

	@Override
	public WmsQualityTask getDetail(String id) {
		// The value comes from the inherited get and is returned as is.
		WmsQualityTask detail = this.get(id);
		return detail;
	}
	
	/**
	 * 添加或更新。
	 * @param wmsQualityTask 添加或更新的实体
	 */
	@Override
	@Transactional
	public void createOrUpdate(WmsQualityTask wmsQualityTask){
		//判断是更新还是新增
		this.saveOrUpdate(wmsQualityTask);
	}
}
