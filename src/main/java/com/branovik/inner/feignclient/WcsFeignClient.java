/*
 * Feign client for the device service, whose name resolves from wms.server.wcs with
 * wms-device-server as default. It creates one or many WCS tasks, cancels a task, and looks up an
 * unfinished inbound task by container, each answer wrapped in CommonResult. Paths use a literal
 * /openApi prefix instead of the ${openApi.prefix} placeholder used by the store clients, so
 * changing that property does not move these calls.
 */
package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.inner.dto.CancelTaskRequestOpenDto;
import com.branovik.inner.dto.CreateWcsTaskVoOpenDto;
import com.branovik.inner.dto.WmsWcsTaskOpenDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 任务管理表对外接口FeignClient
 *
 */
@FeignClient(name = "${wms.server.wcs:wms-device-server}",contextId = "innerWcsFeignClient")
public interface WcsFeignClient {

    /**
     * 任务管理新增
     *
     * @param wmsWcsTaskGenOpenDto vo
     * @return 新建的任务
     */
    @PostMapping(value = "/openApi/wcs/wcsTask/v1/createWcsTask")
    CommonResult<WmsWcsTaskOpenDto> createWcsTask(@RequestBody CreateWcsTaskVoOpenDto wmsWcsTaskGenOpenDto);

    /**
     * Batch form of createWcsTask: posts the whole list in one request body and receives the
     * created tasks back as a list.
     */
    @PostMapping(value = "/openApi/wcs/wcsTask/v1/createWcsTaskBatch")
    CommonResult<List<WmsWcsTaskOpenDto>> createWcsTaskBatch(@RequestBody List<CreateWcsTaskVoOpenDto> vos);

    /**
     * 任务管理取消
     *
     * @param cancelRequest 取消请求
     * @return 取消结果
     */
    @PostMapping(value = "/openApi/wcs/wcsTask/v1/cancelTask")
    CommonResult<String> cancelTask(@RequestBody CancelTaskRequestOpenDto cancelRequest);

    /**
     * 根据货箱查询任务是否在途
     *
     * @param containerCode 货箱编码
     * @return 存在返回任务对象 不存在返回null
     */
    @GetMapping(value = "/openApi/wcs/wcsTask/v1/getUnFinishInTaskByContainerCode")
    CommonResult<WmsWcsTaskOpenDto> getUnFinishInTaskByContainerCode(@RequestParam("containerCode") String containerCode);



}
