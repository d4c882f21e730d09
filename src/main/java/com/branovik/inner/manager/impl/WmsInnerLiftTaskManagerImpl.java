/*
 * Tracks lift (floor-exchange) tasks for a container through their lifecycle, keeping a local row
 * in step with a WCS task and, for AGV-type tasks, with the AGV service. createTask checks the
 * container and the floors, cancels any unfinished task for the same LPN, asks WCS for an
 * exchange-floor task and stores the WMS task code that WCS returns. The later callbacks find the
 * row by that code. applyInTask checks the port and floors and sets APPLIED, noticeTaskStarting
 * sets WORKING, noticeCompleteTask sets FINISH and cancelTask sets CANCEL. These callbacks
 * therefore depend on the code that createTask stored.
 */
package com.branovik.inner.manager.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.google.common.collect.Lists;
import com.branovik.agv.feignclient.AgvFeignClient;
import com.branovik.agv.vo.LiftTaskVO;
import com.branovik.agv.vo.UpdateWmsAgvPointContainerNo;
import com.branovik.base.context.WmsContext;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.base.model.CommonResult;
import com.branovik.base.util.BeanUtils;
import com.branovik.inner.dao.WmsInnerLiftTaskDao;
import com.branovik.inner.enums.LiftTaskStateEnum;
import com.branovik.inner.enums.LiftTaskTypeEnum;
import com.branovik.inner.manager.WmsInnerLiftPointManager;
import com.branovik.inner.manager.WmsInnerLiftTaskManager;
import com.branovik.inner.model.WmsInnerLiftPoint;
import com.branovik.inner.model.WmsInnerLiftTask;
import com.branovik.inner.vo.LiftTaskCreateVO;
import com.branovik.store.feignclient.WmsContainersFeignClient;
import com.branovik.store.model.WmsContainers;
import com.branovik.wcs.enums.TaskStatusEnum;
import com.branovik.wcs.enums.TaskTypeEnum;
import com.branovik.wcs.enums.WcsTaskBizTypeEnum;
import com.branovik.wcs.feignclient.WcsFeignClient;
import com.branovik.wcs.model.WmsWcsTask;
import com.branovik.wcs.vo.CancelTaskRequest;
import com.branovik.wcs.vo.CreateWcsTaskVo;

import java.time.LocalDateTime;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Desc 内部换层业务实现类
 */
@Service
public class WmsInnerLiftTaskManagerImpl extends BaseManagerImpl<WmsInnerLiftTaskDao, WmsInnerLiftTask> implements WmsInnerLiftTaskManager {
	/**
	 * Supplies the warehouse center id and the project id written into new tasks.
	 */
	@Resource
	WmsContext wmsContext;
	/**
	 * Creates exchange-floor tasks in WCS and cancels the WCS task behind an unfinished lift task.
	 */
	@Resource
	WcsFeignClient wcsFeignClient;
	/**
	 * Resolves port codes to lift points and checks that the target floor has a point at the port.
	 */
	@Resource
	WmsInnerLiftPointManager wmsInnerLiftPointManager;
	@Resource
	WmsContainersFeignClient wmsContainersFeignClient;

	/**
	 * Told to clear a point's container number when a task is applied, and told when an AGV-type
	 * task finishes.
	 */
	@Resource
	AgvFeignClient agvFeignClient;

	@Override
	public CommonResult<String> applyInTask(WmsWcsTask wmsWcsTask) {
		// Validation problems come back as an error result rather than an exception. Once
		// validation passes, the point lookup below cannot return null, because an unknown port is
		// rejected.
		String errorMessage = checkExchangeFloor(wmsWcsTask);
		if (StrUtil.isNotBlank(errorMessage)) {
			return CommonResult.error(errorMessage);
		}
		WmsInnerLiftPoint byPointCode = wmsInnerLiftPointManager.getByPointCode(wmsWcsTask.getPortCode());
		WmsInnerLiftTask innerLiftTask = getByWmsTaskNo(wmsWcsTask.getWmsTaskCode());
		if (Objects.isNull(innerLiftTask)) {
			return CommonResult.error(I18nUtil.getMessage("WMS_C0027978", LocaleContextHolder.getLocale()));
		}
		innerLiftTask.setState(LiftTaskStateEnum.APPLIED.getState());
		innerLiftTask.setFromPoint(wmsWcsTask.getPortCode());
		innerLiftTask.setLiftName(byPointCode.getLiftName());
		innerLiftTask.setLiftCode(byPointCode.getLiftCode());
		innerLiftTask.setStartTime(LocalDateTime.now());
		// The row is saved before the AGV call. For AGV tasks, the point named "JB-LK-" plus the
		// lift point's first point then gets its container number set to null.
		update(innerLiftTask);
		if (LiftTaskTypeEnum.AGV.getCode().equals(innerLiftTask.getTaskType())) {
			UpdateWmsAgvPointContainerNo updateWmsAgvPointContainerNo = new UpdateWmsAgvPointContainerNo().setContainerNo(null).setPointCode("JB-LK-" + byPointCode.getFirstPoint());
			agvFeignClient.updateContainerNo(updateWmsAgvPointContainerNo);
		}
		return CommonResult.ok();
	}

	@Override
	public void noticeTaskStarting(WmsWcsTask wmsWcsTask) {
		WmsInnerLiftTask innerLiftTask = getByWmsTaskNo(wmsWcsTask.getWmsTaskCode());
		// Hutool Assert throws IllegalArgumentException with the task code appended when no row
		// matches. Otherwise the state becomes WORKING without checking the previous state.
		Assert.notNull(innerLiftTask, I18nUtil.getMessage("WMS_1417E05A", LocaleContextHolder.getLocale()) + wmsWcsTask.getWmsTaskCode());
		innerLiftTask.setState(LiftTaskStateEnum.WORKING.getState());
		update(innerLiftTask);
	}

	/**
	 * Returns null when the request is valid, otherwise one localized message; a later check
	 * overwrites an earlier one. The port's floor must equal getLocationNo as text: floor 3
	 * matches "3" but not "03". putLocationNo must parse as an Integer, and queryFloorPoint must
	 * find a point for that floor at the port.
	 */
	private String checkExchangeFloor(WmsWcsTask wmsWcsTask) {
		String errorMsg = null;
		WmsInnerLiftPoint byPointCode = wmsInnerLiftPointManager.getByPointCode(wmsWcsTask.getPortCode());
		if (Objects.isNull(byPointCode)) {
			errorMsg = I18nUtil.getMessage("WMS_E8A4CCFB", LocaleContextHolder.getLocale()) + wmsWcsTask.getPortCode();
		}
		Integer fromFloor = byPointCode  != null ?byPointCode.getFloor() :null;
		// For an unknown port, fromFloor is null and so is its string form. A non-null
		// getLocationNo then replaces the unknown-port message with the floor-mismatch message.
		if(!Objects.equals(StrUtil.toStringOrNull(fromFloor),wmsWcsTask.getGetLocationNo())){
			errorMsg = String.format(I18nUtil.getMessage("WMS_D32F9CA4", LocaleContextHolder.getLocale()), wmsWcsTask.getGetLocationNo(),fromFloor);
		}
		// The target floor is only checked when the port and source floor passed, so an unknown
		// port never reaches queryFloorPoint.
		if (StrUtil.isBlank(errorMsg)) {
			String queryFloorPoint = wmsInnerLiftPointManager.queryFloorPoint(Integer.valueOf(wmsWcsTask.getPutLocationNo()), wmsWcsTask.getPortCode());
			if (StrUtil.isBlank(queryFloorPoint)) {
				errorMsg = String.format(I18nUtil.getMessage("WMS_B5E5663E", LocaleContextHolder.getLocale()), wmsWcsTask.getPutLocationNo());
			}
		}
		return errorMsg;
	}

	@Override
	public WmsInnerLiftTask getUnfinished(String lpnNo) {
		LambdaQueryWrapper<WmsInnerLiftTask> queryWrapper = new LambdaQueryWrapper<>();
		queryWrapper.eq(WmsInnerLiftTask::getLpnNo, lpnNo);
		queryWrapper.in(WmsInnerLiftTask::getState, LiftTaskStateEnum.unFinished());
		// With throwEx false, MyBatis-Plus returns one row instead of throwing when several match.
		// It returns null when none match.
		return getOne(queryWrapper, false);
	}

	@Override
	public WmsInnerLiftTask getByWmsTaskNo(String wmsTaskNo) {
		LambdaQueryWrapper<WmsInnerLiftTask> queryWrapper = new LambdaQueryWrapper<>();
		queryWrapper.eq(WmsInnerLiftTask::getWmsTaskNo, wmsTaskNo);
		return getOne(queryWrapper, false);
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void noticeCompleteTask(WmsWcsTask wmsWcsTask) {
		// The end time, FINISH state and end location are saved first. Because of the rollback
		// rule, an exception from the AGV notification undoes this update.
		WmsInnerLiftTask innerLiftTask = getByWmsTaskNo(wmsWcsTask.getWmsTaskCode());
		Assert.notNull(innerLiftTask, I18nUtil.getMessage("WMS_1417E05A", LocaleContextHolder.getLocale()) + wmsWcsTask.getWmsTaskCode());
		innerLiftTask.setEndTime(LocalDateTime.now());
		innerLiftTask.setState(LiftTaskStateEnum.FINISH.getState());
		innerLiftTask.setToPoint(wmsWcsTask.getEndLocation());
		update(innerLiftTask);
		if (LiftTaskTypeEnum.AGV.getCode().equals(innerLiftTask.getTaskType())) {
			// The AGV service gets a LiftTaskVO filled by matching property names from the updated
			// row.
			agvFeignClient.noticeCompleteLiftTask(BeanUtil.toBean(innerLiftTask, LiftTaskVO.class));
		}
	}

	@Override
	public void cancelTask(String wmsTaskNo) {
		WmsInnerLiftTask innerLiftTask = getByWmsTaskNo(wmsTaskNo);
		// Only the local row is marked CANCEL; WCS is not called here.
		Assert.notNull(innerLiftTask, I18nUtil.getMessage("WMS_1417E05A", LocaleContextHolder.getLocale()) + wmsTaskNo);
		innerLiftTask.setState(LiftTaskStateEnum.CANCEL.getState());
		update(innerLiftTask);
	}

	/**
	 * 创建换层任务
	 *
	 * @param createVO
	 * @return
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public CommonResult<String> createTask(LiftTaskCreateVO createVO) {
		CommonResult<WmsContainers> containerByCode = wmsContainersFeignClient.getContainerByCode(createVO.getLpnNo());
		// The container must exist and the lookup must report success. An enabled value of 0 then
		// rejects it.
		Assert.isTrue(containerByCode.getState() && BeanUtils.isNotEmpty(containerByCode.getValue()), I18nUtil.getMessage("WMS_D8588F44", LocaleContextHolder.getLocale()));
		if (Objects.equals(containerByCode.getValue().getEnabled(), 0)) {
			throw new RuntimeException(I18nUtil.getMessage("WMS_0830CD9A", LocaleContextHolder.getLocale()));
		}
		// Objects.equals also rejects the request when both floors are null.
		if (Objects.equals(createVO.getFromFloor(), createVO.getToFloor())) {
			throw new RuntimeException(I18nUtil.getMessage("WMS_A9174CB1", LocaleContextHolder.getLocale()));
		}
		WmsInnerLiftTask unfinished = getUnfinished(createVO.getLpnNo());
		String message = I18nUtil.getMessage("WMS_3799BDAE", LocaleContextHolder.getLocale());
		// If the unfinished task has a WMS task code, WCS is asked to cancel it, but only while it
		// is NEW, NOT_START or START; the local row is not changed here. Without a code, the row
		// is marked CANCEL directly. Either way the caller gets a different message.
		if (unfinished != null) {
			if (StrUtil.isNotBlank(unfinished.getWmsTaskNo())) {
				CancelTaskRequest cancelTaskRequest = new CancelTaskRequest()
					.setWmsTaskCodeList(Lists.newArrayList(unfinished.getWmsTaskNo()))
					.setTaskStatusEnumList(Lists.newArrayList(TaskStatusEnum.NEW, TaskStatusEnum.NOT_START, TaskStatusEnum.START))
					.setCause(I18nUtil.getMessage("WMS_83DFEC5D", LocaleContextHolder.getLocale()));
				wcsFeignClient.cancelTask(cancelTaskRequest);
			} else {
				unfinished.setState(LiftTaskStateEnum.CANCEL.getState());
				update(unfinished);
			}
			message = I18nUtil.getMessage("WMS_40E9CFE2", LocaleContextHolder.getLocale());
		}
		WmsInnerLiftTask wmsInnerLiftTask = new WmsInnerLiftTask();
		wmsInnerLiftTask.setLpnNo(createVO.getLpnNo());
		wmsInnerLiftTask.setFromFloor(createVO.getFromFloor());
		wmsInnerLiftTask.setToFloor(createVO.getToFloor());
		wmsInnerLiftTask.setState(LiftTaskStateEnum.NEW.getState());
		wmsInnerLiftTask.setWhcenterId(wmsContext.getCurrentWhcenterId(true));
		wmsInnerLiftTask.setTaskType(createVO.getTaskType());
		wmsInnerLiftTask.setBizId(createVO.getBizId());
		CreateWcsTaskVo createWcsTaskVo = buildWcsTaskVo(wmsInnerLiftTask);
		// The WCS task is created before the local insert. A failed result aborts with the WCS
		// message if there is one, otherwise with a default message.
		CommonResult<WmsWcsTask> wcsTask = wcsFeignClient.createWcsTask(createWcsTaskVo);
		Assert.isTrue(wcsTask.getState() && wcsTask.getValue() != null, StrUtil.isNotBlank(wcsTask.getMessage()) ? wcsTask.getMessage() : I18nUtil.getMessage("WMS_BB519126", LocaleContextHolder.getLocale()));
		// This code is the key that applyInTask and the notice methods later look up.
		wmsInnerLiftTask.setWmsTaskNo(wcsTask.getValue().getWmsTaskCode());
		create(wmsInnerLiftTask);

		return new CommonResult(true, message);
	}

	/**
	 * Floors double as location numbers: fromFloor 2 and toFloor 5 give getLocationNo "2" and
	 * putLocationNo "5". checkExchangeFloor later compares the first against the port's floor and
	 * parses the second back to an Integer. Line and level are fixed at 0.
	 */
	private CreateWcsTaskVo buildWcsTaskVo(WmsInnerLiftTask wmsInnerLiftTask) {
		CreateWcsTaskVo createWcsTaskVo = new CreateWcsTaskVo();
		createWcsTaskVo.setWcsTaskBizType(WcsTaskBizTypeEnum.EXCHANGE_FLOOR);
		createWcsTaskVo.setTaskType(TaskTypeEnum.EXCHANGE_FLOOR);
		createWcsTaskVo.setContainerNo(wmsInnerLiftTask.getLpnNo());
		createWcsTaskVo.setLineNo(0);
		createWcsTaskVo.setLevel(0);
		createWcsTaskVo.setGetLocationNo(String.valueOf(wmsInnerLiftTask.getFromFloor()));
		createWcsTaskVo.setGetFloorNo(wmsInnerLiftTask.getFromFloor());
		createWcsTaskVo.setPutLocationNo(String.valueOf(wmsInnerLiftTask.getToFloor()));
		createWcsTaskVo.setPutFloorNo(wmsInnerLiftTask.getToFloor());
		createWcsTaskVo.setWhcenterId(wmsInnerLiftTask.getWhcenterId());
		createWcsTaskVo.setProjectId(wmsContext.getCurrentProjectId(false));
		return createWcsTaskVo;
	}
}
