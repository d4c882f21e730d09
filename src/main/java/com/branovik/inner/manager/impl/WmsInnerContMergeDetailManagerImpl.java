/*
 * Stores the detail rows of a container merge. Each row is a snapshot of one stock row from the
 * source or target container, tagged with the merge id and a data type saying which side it came
 * from. Single-record reads and saves delegate directly to the base manager.
 */
package com.branovik.inner.manager.impl;

import cn.hutool.core.bean.BeanUtil;

import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.inner.dao.WmsInnerContMergeDetailDao;
import com.branovik.inner.enums.MergeDataType;
import com.branovik.inner.manager.WmsInnerContMergeDetailManager;
import com.branovik.inner.model.WmsInnerContMergeDetail;
import com.branovik.store.model.WmsStock;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 内部事务-容器合并Detail实体Service接口实现
 */
@Service 
public class WmsInnerContMergeDetailManagerImpl extends BaseManagerImpl<WmsInnerContMergeDetailDao, WmsInnerContMergeDetail>  implements WmsInnerContMergeDetailManager {

	@Override
	public WmsInnerContMergeDetail getDetail(String id){
		WmsInnerContMergeDetail wmsInnerContMergeDetail = get(id);
		return wmsInnerContMergeDetail;
	}
	
	@Override
	@Transactional
	public void createOrUpdate(WmsInnerContMergeDetail wmsInnerContMergeDetail){
		saveOrUpdate(wmsInnerContMergeDetail);
	}

	/**
	 * Source rows are added before target rows and all are inserted in one saveBatch call; two
	 * empty lists produce an empty batch.
	 */
	@Override
	public void saveList(String mergeId, List<WmsStock> source, List<WmsStock> target) {
		List<WmsInnerContMergeDetail> list = new ArrayList<>();
		source.forEach(s -> {
			WmsInnerContMergeDetail detail = BeanUtil.copyProperties(s, WmsInnerContMergeDetail.class);
			// Clearing the copied stock id makes each snapshot insert as a new detail row instead
			// of matching the stock row's id.
			detail.setId(null);
			detail.setMergeId(mergeId);
			detail.setDataType(MergeDataType.SOURCE.getCode());
			// The stock row's creator and update values are dropped so the detail does not carry
			// them.
			clearUserTimeInfo(detail);
			list.add(detail);
		});
		target.forEach(s -> {
			WmsInnerContMergeDetail detail = BeanUtil.copyProperties(s, WmsInnerContMergeDetail.class);
			detail.setId(null);
			detail.setMergeId(mergeId);
			detail.setDataType(MergeDataType.TARGET.getCode());
			clearUserTimeInfo(detail);
			list.add(detail);
		});
		saveBatch(list);
	}

	/**
	 * Nulls all seven creator, organization and update fields copied from the stock row.
	 */
	private void clearUserTimeInfo(WmsInnerContMergeDetail detail) {
		detail.setCreatorName(null);
		detail.setCreateTime(null);
		detail.setCreateBy(null);
		detail.setCreateOrgId(null);
		detail.setUpdateTime(null);
		detail.setUpdateBy(null);
		detail.setUpdaterName(null);
	}
}
