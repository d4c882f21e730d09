/*
 * Receives the WCS callbacks that drive a lift task through its life: applying for an inbound
 * task, reporting its start and completion, a lane-application callback, and cancellation. The
 * POST endpoints take the WCS task as a JSON body, and the GET endpoints take the WMS task number
 * as a query parameter. Every endpoint except applyLocation passes its input to the injected
 * lift-task manager. The order in which WCS calls these endpoints, and any state checks, are left
 * to the manager; the controller enforces no sequence.
 */
package com.branovik.inner.controller.openController;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.annotation.OpenApi;
import com.branovik.base.model.CommonResult;
import com.branovik.wcs.model.WmsWcsTask;
import com.branovik.inner.manager.WmsInnerLiftTaskManager;
import com.branovik.inner.model.WmsInnerLiftTask;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.annotation.Resource;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * Description: 内部作业模块对外提供接口-提升机 Controller
 * </p>
 */
@RestController
@RequestMapping("/${openApi.prefix}/inner/liftTask/v1/")
@Tag(name = "内部作业模块对外提供接口-提升机")
@ApiGroup(group = "group_inner")
@OpenApi(moduleName = "内部作业模块", function = "提升机任务对外操作接口")
public class InnerLiftTaskOpenController  {

    /**
     * Injected by the container; every endpoint that does work goes through this single manager.
     */
    @Resource
    private WmsInnerLiftTaskManager wmsInnerLiftTaskManager;

    /**
     * 申请入库任务
     * @param wmsWcsTask WCS任务
     */
    @PostMapping(value = "/applyInTask", produces = MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8")
    @Operation(summary = "申请入库任务", description = "申请入库任务")
    @OpenApi(description = "申请入库任务")
    public CommonResult<String> applyInTask(@Parameter(name = "wmsWcsTask", description = "WCS任务", required = true) @RequestBody WmsWcsTask wmsWcsTask) {
        // Returns the manager's own CommonResult unchanged. Success, failure and any message for
        // the inbound application are therefore decided entirely by the manager, not by this
        // controller.
        return wmsInnerLiftTaskManager.applyInTask(wmsWcsTask);
    }

    /**
     * 通知任务完成
     *
     * @param wcsTask WCS任务
     */
    @PostMapping(value = "/noticeCompleteTask", produces = MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8")
    @Operation(summary = "回传任务完成", description = "回传任务完成")
    @OpenApi(description = "回传任务完成")
    public CommonResult<String> noticeCompleteTask(@Parameter(name = "wcsTask", description = "WCS任务", required = true) @RequestBody WmsWcsTask wcsTask) {
        // Any value the manager returns is not used; the caller learns only whether the call
        // threw.
        wmsInnerLiftTaskManager.noticeCompleteTask(wcsTask);
        // A plain ok reaches WCS only after the manager's completion handling has returned
        // normally.
        return CommonResult.ok();
    }

    /**
     * 通知任务开始
     *
     * @param wcsTask WCS任务
     */
    @PostMapping(value = "/noticeTaskStarting", produces = MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8")
    @Operation(summary = "通知任务开始", description = "通知任务开始")
    @OpenApi(description = "通知任务开始")
    public CommonResult<String> noticeTaskStarting(@Parameter(name = "wcsTask", description = "WCS任务", required = true) @RequestBody WmsWcsTask wcsTask) {
         // Same shape as the completion callback: delegate first, then acknowledge.
         wmsInnerLiftTaskManager.noticeTaskStarting(wcsTask);
        // The acknowledgement carries no data; an exception from the manager reaches the framework
        // instead of this result.
        return CommonResult.ok();
    }

    /**
     * 申请巷道回调，当前不返回任务数据
     * @param wmsTaskNo     任务号
     * @param fromPoint     起点
     * @return 值为空的结果
     */
    @GetMapping(value = "/applyLocation", produces = MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8")
    @Operation(summary = "申请巷道回调", description = "申请巷道回调")
    @OpenApi(description = "申请巷道回调")
    public CommonResult<WmsInnerLiftTask> applyLocation(@Parameter(name = "wmsTaskNo", description = "WMS任务号", required = true) @RequestParam("wmsTaskNo") String wmsTaskNo,
                                                        @Parameter(name = "fromPoint", description = "起点", required = true) @RequestParam("fromPoint") String fromPoint) {
        // Neither parameter is read and no manager is called, so this callback changes no state.
        // Every valid request gets an ok result whose value is null.
        return CommonResult.ok().value(null);
    }

    /**
     * 取消任务
     * @param wmsTaskNo 任务号
     */
    @GetMapping(value = "/cancelTask", produces = MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8")
    @Operation(summary = "取消任务", description = "取消任务")
    @OpenApi(description = "取消任务")
    public CommonResult<String> cancelTask(@Parameter(name = "wmsTaskNo", description = "WMS任务号", required = true) @RequestParam("wmsTaskNo") String wmsTaskNo) {
        // The cancellation is looked up only by the WMS task number. Although it is a GET, it goes
        // to a manager method that acts on the task.
        wmsInnerLiftTaskManager.cancelTask(wmsTaskNo);
        // Returns ok once the manager returns without throwing, whatever the task's prior state
        // was.
        return CommonResult.ok();
    }

}
