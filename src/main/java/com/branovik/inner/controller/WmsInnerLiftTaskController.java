/*
 * Serves the lift task endpoints for two kinds of caller. WCS calls in to apply for inbound tasks
 * and to report that a task has started or finished, while the other endpoints create, cancel,
 * query and export tasks. All task logic sits in WmsInnerLiftTaskManager. applyInTask and
 * createTask return the manager's CommonResult as it is, while the notice and cancel endpoints
 * answer with a plain success once the manager call returns without throwing.
 */
package com.branovik.inner.controller;

import cn.hutool.core.bean.BeanUtil;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.PageBean;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.inner.manager.WmsInnerLiftTaskManager;
import com.branovik.inner.model.WmsInnerLiftTask;
import com.branovik.inner.vo.LiftTaskCreateVO;
import com.branovik.inner.vo.WmsInnerLiftTaskExcelVO;
import com.branovik.wcs.model.WmsWcsTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import poi.easypoi.util.ExcelUtils;
import poi.util.ExcelUtil;

/**
 * <p>
 * 提升机任务 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/inner/wmsInnerLiftTask/v1/")
@Api(tags = "提升机任务")
@ApiGroup(group = {"group_inner"})
public class WmsInnerLiftTaskController {

    // This injected manager is the only dependency, and every endpoint except applyLocation calls
    // it.
    @Resource
    private WmsInnerLiftTaskManager wmsInnerLiftTaskManager;

    /**
     * WCS请求该接口，申请入库的任务
     * @param wmsWcsTask
     * @return
     */
    @PostMapping("/applyInTask")
    public CommonResult<String> applyInTask(@RequestBody WmsWcsTask wmsWcsTask){
        // The manager builds the CommonResult itself, so its success flag, message and value reach
        // WCS unchanged.
        return wmsInnerLiftTaskManager.applyInTask(wmsWcsTask);
    }

    /**
     * WCS请求该接口，通知当前任务启动中
     * @param wmsWcsTask
     * @return
     */
    @PostMapping("/noticeTaskStarting")
    public CommonResult<String> noticeTaskStarting(@RequestBody WmsWcsTask wmsWcsTask){
        // Any exception from the manager propagates, and success is reported only after the call
        // completes.
        wmsInnerLiftTaskManager.noticeTaskStarting(wmsWcsTask);
        return CommonResult.ok();
    }

    /**
     * 创建提升机任务
     * @param liftTaskCreateVO
     * @return
     */
    @PostMapping("/createTask")
    @ApiOperation("创建提升机任务")
    public CommonResult<String> createTask(@RequestBody LiftTaskCreateVO liftTaskCreateVO){
        // This is the same pass-through as applyInTask, so the manager alone decides what the
        // caller is told.
        return wmsInnerLiftTaskManager.createTask(liftTaskCreateVO);
    }

    /**
     * 申请巷道回调，目前直接返回空值
     */
    @GetMapping("/applyLocation")
    @ApiOperation("申请巷道回调")
    public CommonResult<WmsInnerLiftTask> applyLocation(
            @RequestParam(value = "wmsTaskNo") String wmsTaskNo,
            @RequestParam(value = "fromPoint") String fromPoint
    ){
        // Both request parameters are still required by @RequestParam, so a call without wmsTaskNo
        // or fromPoint is rejected before this method runs.
        return CommonResult.ok().value(null);
    }

    /**
     * WCS完成任务之后，回传任务完成
     * @param wmsWcsTask
     * @return
     */
    @PostMapping("/noticeCompleteTask")
    @ApiOperation("回传任务完成接口")
    public CommonResult<String> noticeCompleteTask(@RequestBody WmsWcsTask wmsWcsTask){
        // Completion is reported with the full WCS task body, and the plain ok follows only after
        // the manager has handled it.
        wmsInnerLiftTaskManager.noticeCompleteTask(wmsWcsTask);
        return CommonResult.ok();
    }

    /**
     * 任务取消
     * @param wmsTaskNo wms任务号
     * @return
     */
    @GetMapping("/cancelTask")
    @ApiOperation("提升任务取消")
    public CommonResult<String> cancelTask(
            @RequestParam(value = "wmsTaskNo") String wmsTaskNo
    ){
        // The task is found only by its WMS task number, and any failure surfaces as an exception,
        // not as an unsuccessful result.
        wmsInnerLiftTaskManager.cancelTask(wmsTaskNo);
        return CommonResult.ok();
    }



    /**
     * 查询提升机任务
     * @param queryFilter
     * @return
     */
    @PostMapping("/query")
    @ApiOperation("查询提升机任务")
    public CommonResult<PageList<WmsInnerLiftTask>> query(@RequestBody QueryFilter<WmsInnerLiftTask> queryFilter) {
        // The page is wrapped as the value of a CommonResult instead of being returned bare.
        return CommonResult.ok().value(wmsInnerLiftTaskManager.query(queryFilter));
    }

    /**
     * 根据过滤条件导出数据
     * @param queryFilter 实体自定义过滤器
     * @param response HttpServletResponse
     */
    @PostMapping(value = "exportByFilter", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST", notes = "根据QueryFilter导出数据")
    public void exportByFilter(HttpServletResponse response,
                               @ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields,
                               @ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsInnerLiftTask> queryFilter)
            throws Exception {

        // Page 1 with WITHOUT_PAGE overrides the client's paging, so all rows matching the filter
        // are exported.
        queryFilter.setPageBean(new PageBean(1, PageBean.WITHOUT_PAGE));
        PageList<WmsInnerLiftTask> wmsInnerLiftTaskPageList = wmsInnerLiftTaskManager.query(queryFilter);
        // Properties are copied by name onto WmsInnerLiftTaskExcelVO, and that class's fields
        // decide which columns appear.
        List<WmsInnerLiftTaskExcelVO> exportVOList = BeanUtil.copyToList(wmsInnerLiftTaskPageList.getRows(), WmsInnerLiftTaskExcelVO.class);
        String filename = I18nUtil.getMessage("WMS_3DD4C9B4", LocaleContextHolder.getLocale());
        Workbook workbook = ExcelUtils.exportExcel(filename, WmsInnerLiftTaskExcelVO.class, exportVOList);
        // The localized name from the line above serves as both the sheet title and the file name,
        // and the workbook is written straight into the servlet response.
        ExcelUtil.downloadExcel(workbook, filename, response);
    }
}
