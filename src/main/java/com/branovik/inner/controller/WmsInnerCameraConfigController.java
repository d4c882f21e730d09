/*
 * Serves camera configuration records through the generic endpoints inherited from BaseController
 * and adds one lookup that returns the URL configured for a given row number, delegated to the
 * manager's getUrlByRowNum.
 */
package com.branovik.inner.controller;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.model.CommonResult;
import com.branovik.inner.manager.WmsInnerCameraConfigManger;
import com.branovik.inner.model.WmsInnerCameraConfig;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 摄像头配置表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping( "/inner/wmsInnerCameraConfig/v1/" )
@Api(tags = "摄像头配置表")
@ApiGroup(group = "group_inner")
public class WmsInnerCameraConfigController  extends BaseController<WmsInnerCameraConfigManger, WmsInnerCameraConfig> {

    @GetMapping("getUrlByRowNum")
    public CommonResult<String> getUrlByRowNum(@ApiParam(value = "排号", required = true) @RequestParam("rowNum") Long rowNum){
        // rowNum is required, so Spring rejects a request without it before this runs; whatever
        // the manager returns, null included, is wrapped as the success value.
        return CommonResult.success( baseService.getUrlByRowNum(rowNum));
    }
}
