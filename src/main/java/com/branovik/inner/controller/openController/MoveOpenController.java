/*
 * Handles WCS callbacks for warehouse transfer (move) work. Single-task completion and moves
 * requested while a task is running go to the move manager. Batch task completion goes to a
 * separate batch manager, on a path that reuses the name noticeCompleteTask under a /batch prefix.
 * Requests are JSON POST bodies, and the controller only delegates and shapes the reply.
 */
package com.branovik.inner.controller.openController;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.annotation.OpenApi;
import com.branovik.base.model.CommonResult;
import com.branovik.wcs.model.WmsWcsTask;
import com.branovik.inner.manager.WmsMoveBatchManager;
import com.branovik.inner.manager.WmsMoveManager;
import com.branovik.inner.model.WmsMove;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.annotation.Resource;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * Description: 内部作业模块对外提供接口-移库 Controller
 * </p>
 */
@RestController
@RequestMapping("/${openApi.prefix}/inner/move/v1/")
@Tag(name = "内部作业模块对外提供接口-移库")
@ApiGroup(group = "group_inner")
@OpenApi(moduleName = "内部作业模块", function = "移库对外操作接口")
public class MoveOpenController  {

    /**
     * Handles the single-task completion callback and the in-task move request.
     */
    @Resource
    private WmsMoveManager wmsMoveManager;
    /**
     * Used only by the batch completion endpoint, which keeps batch completion handling apart from
     * the single-task path.
     */
    @Resource
    private WmsMoveBatchManager wmsMoveBatchManager;

    /**
     * WCS回调通知任务完成
     * @param wcsTask WCS任务
     */
    @PostMapping(value = "/noticeCompleteTask", produces = MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8")
    @Operation(summary = "WCS回调通知任务完成", description = "WCS回调通知任务完成")
    @OpenApi(description = "WCS回调通知任务完成")
    public CommonResult<String> noticeCompleteTask(@Parameter(name = "wcsTask", description = "WCS任务", required = true) @RequestBody WmsWcsTask wcsTask) {
        // Any return value is ignored; success is reported once this call completes without an
        // exception.
        wmsMoveManager.noticeCompleteTask(wcsTask);
        // A bare ok with no data, the same acknowledgement the batch endpoint gives.
        return CommonResult.ok();
    }

    /**
     * WCS任务过程中移库
     * @param wmsMove 移库单对象
     */
    @PostMapping(value = "/wcsMove", produces = MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8")
    @Operation(summary = "WCS任务过程中移库", description = "WCS任务过程中移库")
    @OpenApi(description = "WCS任务过程中移库")
    public CommonResult<String> wcsMove(@Parameter(name = "wmsMove", description = "移库单对象", required = true) @RequestBody WmsMove wmsMove) throws Exception {
        // Passes the manager's result straight back so it can report its own outcome. The method
        // declares throws Exception, so checked exceptions from the manager reach the framework
        // without being wrapped here.
        return wmsMoveManager.wcsMove(wmsMove);
    }

    /**
     * WCS回调通知批量任务完成
     * @param wcsTask WCS任务
     */
    @PostMapping(value = "/batch/noticeCompleteTask", produces = MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8")
    @Operation(summary = "WCS回调通知批量任务完成", description = "WCS回调通知批量任务完成")
    @OpenApi(description = "WCS回调通知批量任务完成")
    public CommonResult<String> batchNoticeCompleteTask(@Parameter(name = "wcsTask", description = "WCS任务", required = true) @RequestBody WmsWcsTask wcsTask) {
        // The body type is the same WmsWcsTask as the single-task callback; the path alone sends
        // it to the batch manager instead of the move manager.
        wmsMoveBatchManager.noticeCompleteTask(wcsTask);
        // Acknowledges with no data once the batch manager returns normally.
        return CommonResult.ok();
    }

}
