/*
 * Feign client that asks the inner service for a camera URL by row number, with the service name
 * and base URL taken from the wms.eip-wms-inner properties.
 */
package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 摄像头配置信息调用内部服务api
 *
 */
@FeignClient(name = "${wms.eip-wms-inner.client-name:eip-wms-inner}"
        , url = "${wms.eip-wms-inner.client-url:''}")
public interface InnerCameraConfigFeignClient {

    /**
     * Sends rowNum as a query parameter and returns the URL string inside CommonResult.
     */
    @GetMapping("/inner/wmsInnerCameraConfig/v1/getUrlByRowNum")
    CommonResult<String> getUrlByRowNum(@RequestParam(value = "rowNum") Long rowNum);

}
