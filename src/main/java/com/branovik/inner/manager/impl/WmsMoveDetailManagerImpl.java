/*
 * Spring service for move-order detail rows: it reads one row by id, saves a row inside a Spring
 * transaction, and deletes or lists all rows whose move id matches. The last two methods build the
 * filter with a MyBatis-Plus lambda query and pass it to methods inherited from BaseManagerImpl.
 */
package com.branovik.inner.manager.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.inner.dao.WmsMoveDetailDao;
import com.branovik.inner.manager.WmsMoveDetailManager;
import com.branovik.inner.model.WmsMoveDetail;

import java.io.Serializable;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <pre>
 * 描述：仓库移库单 处理实现类
 * </pre>
 */
@Service
public class WmsMoveDetailManagerImpl extends BaseManagerImpl<WmsMoveDetailDao, WmsMoveDetail> implements WmsMoveDetailManager{

	@Override
	public WmsMoveDetail getDetail(String id) {
		// The id goes straight to the inherited get, and its result is returned unchanged.
		WmsMoveDetail detail = this.get(id);
		return detail;
	}
	
	/**
	 * 添加或更新。
	 * @param wmsMoveDetail 添加或更新的实体
	 */
	@Override
	@Transactional
	public void createOrUpdate(WmsMoveDetail wmsMoveDetail){
		//判断是更新还是新增
		this.saveOrUpdate(wmsMoveDetail);
	}
	
	@Override
	public void removeByMoveId(String moveId) {
		// The method reference names the move id column, so MyBatis-Plus takes the column from the
		// entity mapping instead of a hard-coded string.
		LambdaQueryWrapper<WmsMoveDetail> qw = new LambdaQueryWrapper<WmsMoveDetail>()
				.eq(WmsMoveDetail::getMoveId, moveId);
		
		this.remove(qw);
	}
	
	@Override
	public List<WmsMoveDetail> getByMoveId(String moveId) {
		// This is the same move id filter as the delete above; list returns each matching row
		// rather than just the first.
		LambdaQueryWrapper<WmsMoveDetail> qw = new LambdaQueryWrapper<WmsMoveDetail>()
				.eq(WmsMoveDetail::getMoveId, moveId);
		
		return this.list(qw);
	}
	
	
	
}
