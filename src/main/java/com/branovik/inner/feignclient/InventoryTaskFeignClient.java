/*
 * Feign client that reports inventory task completion to the inner service and cancels tasks by
 * LPN number.
 */
package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.wcs.model.WmsWcsTask;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * inventory task feign client
 */
@FeignClient(name = "${wms.eip-wms-inner.client-name:eip-wms-inner}",
        url = "${wms.eip-wms-inner.client-url:''}")
public interface InventoryTaskFeignClient {


    /**
     * The path has no /inner prefix, unlike the lift and freeze clients, and the WCS task is sent
     * as JSON.
     */
    @PostMapping(value = "/wmsInventoryTask/v1/noticeCompleteTask")
    CommonResult<String> noticeCompleteTask(@RequestBody WmsWcsTask wmsWcsTask);


    /**
     * Sends lpnNo as a query parameter and returns a string result.
     */
    @GetMapping(value = "/wmsInventoryTask/v1/cancelTaskByLpnNo")
    CommonResult<String> cancelTaskByLpnNo(@RequestParam("lpnNo") String lpnNo);


}
