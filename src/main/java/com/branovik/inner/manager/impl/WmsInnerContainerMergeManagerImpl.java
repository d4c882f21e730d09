/*
 * Merges the stock of one container into another when both containers are waiting on unfinished
 * inbound tasks of the same business type. The merge method validates the codes, loads each
 * container's stock and pending task, and checks the task types against an allowed set of three.
 * It then saves a merge header and detail snapshots and asks the stock service to move the stock.
 * Finally it frees the source container and cancels its task. Everything runs in one transaction
 * rolled back on any exception; getDetail and createOrUpdate are plain delegations.
 */
package com.branovik.inner.manager.impl;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.google.common.collect.Lists;
import com.branovik.base.annotation.DictType;
import com.branovik.base.context.WmsContext;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.manager.impl.ProjectBaseManagerImpl;
import com.branovik.base.model.CommonResult;
import com.branovik.inner.dao.WmsInnerContainerMergeDao;
import com.branovik.inner.manager.WmsInnerContMergeDetailManager;
import com.branovik.inner.manager.WmsInnerContainerMergeManager;
import com.branovik.inner.model.WmsInnerContainerMerge;
import com.branovik.inner.vo.ContainerMergeVO;
import com.branovik.store.constant.CargoLocationsStatus;
import com.branovik.store.feignclient.WmsContainersFeignClient;
import com.branovik.store.feignclient.WmsStockFeignClient;
import com.branovik.store.model.WmsStock;
import com.branovik.store.vo.ContainersStatusVo;
import com.branovik.wcs.enums.WcsTaskBizTypeEnum;
import com.branovik.wcs.feignclient.WcsFeignClient;
import com.branovik.wcs.model.WmsWcsTask;
import com.branovik.wcs.vo.CancelTaskRequest;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 内部事务-合并容器单Service接口实现
 */
@Service
public class WmsInnerContainerMergeManagerImpl extends ProjectBaseManagerImpl<WmsInnerContainerMergeDao, WmsInnerContainerMerge>  implements WmsInnerContainerMergeManager {

	@Resource
	WmsStockFeignClient wmsStockFeignClient;

	@Resource
	WcsFeignClient wcsFeignClient;

	@Resource
	WmsContext wmsContext;

	@Resource
	WmsInnerContMergeDetailManager wmsInnerContMergeDetailManager;

	@Resource
	WmsContainersFeignClient wmsContainersFeignClient;

	@Override
	public WmsInnerContainerMerge getDetail(String id){
		WmsInnerContainerMerge wmsInnerContainerMerge = get(id);
		return wmsInnerContainerMerge;
	}
	
	@Override
	@Transactional
	public void createOrUpdate(WmsInnerContainerMerge wmsInnerContainerMerge){
		saveOrUpdate(wmsInnerContainerMerge);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void merge(ContainerMergeVO mergeVO) {
		// Either code being blank is rejected before any remote call is made.
		if (StrUtil.isBlank(mergeVO.getSourceContainerCode()) || StrUtil.isBlank(mergeVO.getTargetContainerCode())){
			throw new RuntimeException(I18nUtil.getMessage("WMS_88D2FB09", LocaleContextHolder.getLocale()));
		}
		// Merging a container into itself is rejected.
		if (Objects.equals(mergeVO.getSourceContainerCode(), mergeVO.getTargetContainerCode())){
			throw new RuntimeException(I18nUtil.getMessage("WMS_BA2A5B95", LocaleContextHolder.getLocale()));
		}

		// Hutool's Assert.notEmpty throws IllegalArgumentException when the list is null or empty,
		// so both containers must hold stock in the current project.
		CommonResult<List<WmsStock>> sourceStockRes = wmsStockFeignClient.queryCurrentProjectByLpnNo(mergeVO.getSourceContainerCode());
		Assert.notEmpty(sourceStockRes.getValue(), I18nUtil.getMessage("WMS_378FC8C0", LocaleContextHolder.getLocale()));
		CommonResult<List<WmsStock>> targetStockRes = wmsStockFeignClient.queryCurrentProjectByLpnNo(mergeVO.getTargetContainerCode());
		Assert.notEmpty(targetStockRes.getValue(), I18nUtil.getMessage("WMS_FF1AC8BC", LocaleContextHolder.getLocale()));

		// Each container must also have an unfinished inbound task; a null value fails the
		// assertion.
		CommonResult<WmsWcsTask> sourceTaskRes = wcsFeignClient.getUnFinishInTaskByContainerCode(mergeVO.getSourceContainerCode());
		Assert.notNull(sourceTaskRes.getValue(), I18nUtil.getMessage("WMS_A027B61D", LocaleContextHolder.getLocale()));
		CommonResult<WmsWcsTask> targetTaskRes = wcsFeignClient.getUnFinishInTaskByContainerCode(mergeVO.getTargetContainerCode());
		Assert.notNull(targetTaskRes.getValue(), I18nUtil.getMessage("WMS_C1E0FA0F", LocaleContextHolder.getLocale()));

		// Only these three inbound business types allow a merge.
		List<WcsTaskBizTypeEnum> bizTypeEnums = Lists.newArrayList(WcsTaskBizTypeEnum.ADMIN_IN,WcsTaskBizTypeEnum.CLOUT_IN,WcsTaskBizTypeEnum.STOCKTAKE_IN);
		List<String> bizTypes = bizTypeEnums.stream().map(WcsTaskBizTypeEnum::getCode).collect(Collectors.toList());
		// If either task's type is outside the allowed set, the error lists the localized names of
		// all three allowed types, joined with commas after the message.
		if (!bizTypes.contains(sourceTaskRes.getValue().getWmsBizTypeCode()) || !bizTypes.contains(targetTaskRes.getValue().getWmsBizTypeCode())){
			List<String> bizNames = bizTypeEnums.stream().map(WcsTaskBizTypeEnum::getName).collect(Collectors.toList());
			// Translation keys are built as the enum's DictType type, a dot, and each enum name.
			List<String> bizI18nNames = I18nUtil.getI18nName(WcsTaskBizTypeEnum.class.getAnnotation(DictType.class).type().toString()+".", bizNames);
			throw new RuntimeException(I18nUtil.getMessage("WMS_202C1010", LocaleContextHolder.getLocale())+ StrUtil.join(",", bizI18nNames));
		}

		// Both types may be allowed yet differ; for example, source ADMIN_IN with target
		// STOCKTAKE_IN passes the check above but falls to the else branch and throws.
		if (Objects.equals(sourceTaskRes.getValue().getWmsBizTypeCode(),targetTaskRes.getValue().getWmsBizTypeCode())){
			WmsInnerContainerMerge wmsInnerContainerMerge = new WmsInnerContainerMerge();
			wmsInnerContainerMerge.setSourceContainerCode(mergeVO.getSourceContainerCode());
			wmsInnerContainerMerge.setTargetContainerCode(mergeVO.getTargetContainerCode());
			wmsInnerContainerMerge.setProjectId(wmsContext.getCurrentProjectId(true));
			wmsInnerContainerMerge.setSourceTaskCode(sourceTaskRes.getValue().getWmsTaskCode());
			wmsInnerContainerMerge.setTargetTaskCode(targetTaskRes.getValue().getWmsTaskCode());
			// With no id set, saveOrUpdate inserts the header, which gives it the id the detail
			// rows below link to.
			this.saveOrUpdate(wmsInnerContainerMerge);

			// The snapshots use the stock lists loaded before the stock service merge, so they
			// record the contents as they were before the merge.
			wmsInnerContMergeDetailManager.saveList(wmsInnerContainerMerge.getId(), sourceStockRes.getValue(),targetStockRes.getValue());
			// 修改物料数据
			wmsStockFeignClient.merge(mergeVO.getSourceContainerCode(), mergeVO.getTargetContainerCode(), wmsInnerContainerMerge.getMergeTaskCode());

			// The emptied source container is marked free for both usage and load, with its
			// location updated and the location id set to null.
			ContainersStatusVo containersStatusVo = new ContainersStatusVo()
					.setLpnNos(Lists.newArrayList(mergeVO.getSourceContainerCode()))
					.setUsageStatus(CargoLocationsStatus.UsageStatus.FREE.getCode())
					.setLoadStatus(CargoLocationsStatus.LoadStatus.FREE.getCode())
					.setUpdateLocation(true)
					.setWmsTaskCode(I18nUtil.getMessage("WMS_F5E2CB2E", LocaleContextHolder.getLocale()))
					.setLocationId(null);
			wmsContainersFeignClient.updateStatus(containersStatusVo);
			// 取消源容器未完成的入库任务
			CancelTaskRequest cancelTaskRequest = new CancelTaskRequest()
					.setWmsTaskCodeList(Lists.newArrayList(sourceTaskRes.getValue().getWmsTaskCode()))
					.setCause(I18nUtil.getMessage("WMS_E4AB7C8D", LocaleContextHolder.getLocale()));
			// The source container's pending inbound task is cancelled, with a localized cause,
			// because its contents now sit in the target container.
			wcsFeignClient.cancelTask(cancelTaskRequest);
		}else {
			throw new RuntimeException(I18nUtil.getMessage("WMS_9FC79AE7", LocaleContextHolder.getLocale()));
		}
	}


}
