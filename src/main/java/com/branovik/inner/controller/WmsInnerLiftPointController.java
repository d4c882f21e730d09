/*
 * Exposes lift point lookups and saving over REST through BaseController, whose baseService is
 * typed as WmsInnerLiftPointManager by the generic parameter. Every endpoint passes its request
 * parameters to one manager method and wraps the answer in a CommonResult, with no extra checks in
 * between.
 */
package com.branovik.inner.controller;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.model.CommonResult;
import com.branovik.base.util.StringUtil;
import com.branovik.inner.manager.WmsInnerLiftPointManager;
import com.branovik.inner.model.WmsInnerLiftPoint;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 提升机的点位 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/inner/wmsInnerLiftPoint/v1/")
@Api(tags = "提升机的点位")
@ApiGroup(group = {"group_inner"})
public class WmsInnerLiftPointController extends BaseController<WmsInnerLiftPointManager, WmsInnerLiftPoint> {


    @GetMapping("/queryFloorPoint")
    public CommonResult<String> queryFloorPoint(
            @RequestParam(value = "toFloor") Integer toFloor,
            @RequestParam(value = "fromPoint") String fromPoint
    ) {

        // Both parameters are required, and the string the manager works out from the target floor
        // and the starting point is returned as the success value.
        return CommonResult.success(baseService.queryFloorPoint(toFloor,fromPoint));
    }

    @GetMapping("/getByPointCode")
    public CommonResult<WmsInnerLiftPoint> getByPointCode(
            @RequestParam(value = "pointCode") String pointCode
    ) {
        // The controller adds no not-found handling, so whatever the manager returns for the code
        // is wrapped as a success.
        WmsInnerLiftPoint wmsInnerLiftPoint = baseService.getByPointCode(pointCode);
        return CommonResult.success(wmsInnerLiftPoint);
    }
    @GetMapping("/getByFirstPointCode")
    public CommonResult<WmsInnerLiftPoint> getByFirstPointCode(
            @RequestParam(value = "pointCode") String pointCode
    ) {
        // This endpoint takes the same parameter name as getByPointCode but calls a different
        // manager lookup, getByFirstPointCode.
        WmsInnerLiftPoint wmsInnerLiftPoint = baseService.getByFirstPointCode(pointCode);
        return CommonResult.success(wmsInnerLiftPoint);
    }

    @GetMapping("/floorList")
    @ApiOperation("楼层")
    public CommonResult<List<Integer>> floorList(){
        // The floor numbers go out as the result value with no message.
        List<Integer> list = baseService.floorList();
        return CommonResult.ok().value(list);
    }


    /**
     * 新增,更新wmsInnerLiftPoint数据
     *
     * @param wmsInnerLiftPoint 实体对象
     * @return
     * @throws Exception
     */
    @PostMapping("/save")
    @ApiOperation(value = "新增,更新wmsInnerLiftPoint数据", httpMethod = "POST", notes = "新增,更新提升机点位数据")
    public CommonResult<String> save(@ApiParam(name = "wmsInnerLiftPoint", value = "提升机点位", required = true) @RequestBody WmsInnerLiftPoint wmsInnerLiftPoint) throws Exception {
        // The message is picked before createOrUpdate runs, so a blank id picks key WMS_828A4AD2
        // and any other id picks WMS_C678A0DE; checking afterwards could go wrong if the save
        // writes an id into the same object.
        String msg = StringUtil.isEmpty(wmsInnerLiftPoint.getId()) ? I18nUtil.getMessage("WMS_828A4AD2", LocaleContextHolder.getLocale()) : I18nUtil.getMessage("WMS_C678A0DE", LocaleContextHolder.getLocale());
        baseService.createOrUpdate(wmsInnerLiftPoint);
        return CommonResult.ok().message(msg);
    }

}
