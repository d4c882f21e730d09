/*
 * Feign client for lift point lookups on the inner service: fetching a point by code or by first
 * point code, and resolving a floor point.
 */
package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.inner.model.WmsInnerLiftPoint;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 电梯点位信息调用内部服务api
 *
 */
@FeignClient(name = "${wms.eip-wms-inner.client-name:eip-wms-inner}",
        url = "${wms.eip-wms-inner.client-url:''}")
public interface InnerLiftPointFeignClient {


    /**
     * Passes pointCode as a query parameter and gets back the matching WmsInnerLiftPoint wrapped
     * in CommonResult.
     */
    @GetMapping("/inner/wmsInnerLiftPoint/v1/getByPointCode")
    CommonResult<WmsInnerLiftPoint> getByPointCode(@RequestParam(value = "pointCode") String pointCode);


    /**
     * Both toFloor and fromPoint are sent as query parameters, and the result is a point string.
     */
    @GetMapping("/inner/wmsInnerLiftPoint/v1/queryFloorPoint")
    CommonResult<String> queryFloorPoint(@RequestParam(value = "toFloor") Integer toFloor,
                                         @RequestParam(value = "fromPoint") String fromPoint);


    /**
     * Uses the same pointCode parameter as getByPointCode but a different endpoint path.
     */
    @GetMapping("/inner/wmsInnerLiftPoint/v1/getByFirstPointCode")
    CommonResult<WmsInnerLiftPoint> getByFirstPointCode(@RequestParam(value = "pointCode") String pointCode);

}
