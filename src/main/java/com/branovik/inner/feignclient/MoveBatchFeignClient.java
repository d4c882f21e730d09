/*
 * Feign client that notifies the inner service that a batch move task tied to a WCS task has
 * completed.
 */
package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.wcs.model.WmsWcsTask;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * move batch task feign client
 *
 */

@FeignClient(name = "${wms.eip-wms-inner.client-name:eip-wms-inner}",
        url = "${wms.eip-wms-inner.client-url:''}")
public interface MoveBatchFeignClient {


    /**
     * Posts the WmsWcsTask as the JSON body to /wmsMoveBatch/v1/noticeCompleteTask.
     */
    @PostMapping(value = "/wmsMoveBatch/v1/noticeCompleteTask")
    CommonResult<String> noticeCompleteTask(@RequestBody WmsWcsTask wmsWcsTask);


}
