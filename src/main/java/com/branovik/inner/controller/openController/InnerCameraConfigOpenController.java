/*
 * Exposes one read-only GET endpoint that lets outside callers look up a camera URL by row number.
 * The controller keeps no state of its own: it passes the required rowNum query parameter straight
 * to the injected camera-config manager and wraps whatever comes back in a success result.
 */
package com.branovik.inner.controller.openController;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.annotation.OpenApi;
import com.branovik.base.model.CommonResult;
import com.branovik.inner.manager.WmsInnerCameraConfigManger;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.annotation.Resource;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * Description: 内部作业模块对外提供接口-摄像头配置 Controller
 * </p>
 */
@RestController
@RequestMapping("/${openApi.prefix}/inner/cameraConfig/v1/")
@Tag(name = "内部作业模块对外提供接口-摄像头配置")
@ApiGroup(group = "group_inner")
@OpenApi(moduleName = "内部作业模块", function = "摄像头配置对外查询接口")
public class InnerCameraConfigOpenController  {

    /**
     * Injected by the container; the lookup endpoint relies on this manager and does nothing else
     * itself.
     */
    @Resource
    private WmsInnerCameraConfigManger wmsInnerCameraConfigManger;

    /**
     * 根据排号获取摄像头URL
     * @param rowNum 排号
     * @return 摄像头URL
     */
    @GetMapping(value = "/getUrlByRowNum", produces = MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8")
    @Operation(summary = "根据排号获取摄像头URL", description = "根据排号获取摄像头URL")
    @OpenApi(description = "根据排号获取摄像头URL")
    public CommonResult<String> getUrlByRowNum(@Parameter(name = "rowNum", description = "排号", required = true) @RequestParam("rowNum") Long rowNum) {
        // Whatever the manager returns is wrapped as a success, including null. A missing or
        // non-numeric rowNum fails Spring's request binding before this line runs. An exception
        // from the manager is not caught here and goes to the framework.
        return CommonResult.success(wmsInnerCameraConfigManger.getUrlByRowNum(rowNum));
    }

}
