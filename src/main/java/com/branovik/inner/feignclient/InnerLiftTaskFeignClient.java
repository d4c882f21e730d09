/*
 * Feign client driving lift tasks on the inner service. It applies for and creates tasks, requests
 * a location, and reports start, completion or cancellation. POST methods send a task object as
 * JSON, while GET methods send task numbers and points as query parameters.
 */
package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.inner.model.WmsInnerLiftTask;
import com.branovik.inner.vo.LiftTaskCreateVO;
import com.branovik.wcs.model.WmsWcsTask;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 电梯调用内部服务api
 *
 */
@FeignClient(name = "${wms.eip-wms-inner.client-name:eip-wms-inner}",
        url = "${wms.eip-wms-inner.client-url:''}")
public interface InnerLiftTaskFeignClient {

    /**
     * Posts the WCS task as JSON to apply for an inbound lift task.
     */
    @PostMapping("/inner/wmsInnerLiftTask/v1/applyInTask")
    CommonResult<String> applyInTask(@RequestBody WmsWcsTask wmsWcsTask);

    /**
     * Creates a lift task from the fields of LiftTaskCreateVO.
     */
    @PostMapping("/inner/wmsInnerLiftTask/v1/createTask")
    CommonResult<String> createTask(@RequestBody LiftTaskCreateVO liftTaskCreateVO);

    /**
     * Looks up a WmsInnerLiftTask by the wmsTaskNo and fromPoint query parameters.
     */
    @GetMapping("/inner/wmsInnerLiftTask/v1/applyLocation")
    CommonResult<WmsInnerLiftTask> applyLocation(@RequestParam(value = "wmsTaskNo") String wmsTaskNo,
                                                 @RequestParam(value = "fromPoint") String fromPoint);

    /**
     * Reports completion by posting the same WmsWcsTask type used for applyInTask.
     */
    @PostMapping("/inner/wmsInnerLiftTask/v1/noticeCompleteTask")
    CommonResult<String> noticeCompleteTask(@RequestBody WmsWcsTask wmsWcsTask);

    /**
     * Cancellation uses a GET with only the task number as a query parameter.
     */
    @GetMapping("/inner/wmsInnerLiftTask/v1/cancelTask")
    CommonResult<String> cancelTask(@RequestParam(value = "wmsTaskNo") String wmsTaskNo);

    @PostMapping("/inner/wmsInnerLiftTask/v1/noticeTaskStarting")
    CommonResult<String> noticeTaskStarting(@RequestBody WmsWcsTask wmsWcsTask);
}
