package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.inner.model.WmsMove;
import com.branovik.wcs.model.WmsWcsTask;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 移库作业 调用内部服务api
 *
 */
@FeignClient(name = "${wms.eip-wms-inner.client-name:eip-wms-inner}",
        url = "${wms.eip-wms-inner.client-url:''}")
public interface MoveFeignClient {

    /**
     * 通知移库任务完成
     */
    @PostMapping(value = "/wmsMove/v1/noticeCompleteTask")
    CommonResult<String> noticeCompleteTask(@RequestBody WmsWcsTask wmsWcsTask);


    /**
     * wcs 发起移库
     */
    @PostMapping(value = "/wmsMove/v1/wcsMove")
    CommonResult<String> wcsMove(@RequestBody WmsMove wmsMove);


}
