/*
 * Feign client that posts stock data to the inner service to record a freeze detail, resolving its
 * name and URL from the same wms.eip-wms-inner properties.
 */
package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.store.model.WmsStock;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 冻结调用内部服务api
 *
 */
@FeignClient(name = "${wms.eip-wms-inner.client-name:eip-wms-inner}"
        , url = "${wms.eip-wms-inner.client-url:''}"
)
public interface InnerFreezeFeignClient {


    /**
     * The whole WmsStock is serialized as the JSON request body, and the reply is a CommonResult
     * carrying a string.
     */
    @PostMapping("/inner/wmsInnerFreeze/v1/insertInnerFreezeDetail")
    CommonResult<String> insertInnerFreezeDetail(@RequestBody WmsStock wmsStock);

}
