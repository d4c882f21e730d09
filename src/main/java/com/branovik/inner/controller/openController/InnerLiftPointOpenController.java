/*
 * Gives outside callers three GET lookups over lift (hoist) points, and each one delegates
 * directly to the injected lift-point manager. Two of them find a point record from a point code,
 * one by the point code itself and one by the outer-entrance point code. The third combines a
 * target floor with an entrance point to give the code of the matching point on that floor. Every
 * result is wrapped in a success result.
 */
package com.branovik.inner.controller.openController;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.annotation.OpenApi;
import com.branovik.base.model.CommonResult;
import com.branovik.inner.manager.WmsInnerLiftPointManager;
import com.branovik.inner.model.WmsInnerLiftPoint;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * Description: 内部模块对外提供接口-提升机点位 Controller
 * </p>
 */
@RestController
@RequestMapping("/${openApi.prefix}/inner/liftPoint/v1/")
@Tag(name = "内部模块对外提供接口-提升机点位")
@ApiGroup(group = "group_inner")
@OpenApi(moduleName = "内部模块", function = "提升机点位对外操作接口")
public class InnerLiftPointOpenController  {

    /**
     * Injected by the container and shared by all three lookups; the controller holds no other
     * state.
     */
    @Resource
    private WmsInnerLiftPointManager wmsInnerLiftPointManager;

    /**
     * 根据点位编码获取提升机点位
     * @param pointCode 点位编码
     * @return 提升机点位
     */
    @GetMapping("/getByPointCode")
    @Operation(summary = "根据点位编码获取提升机点位", description = "根据点位编码获取提升机点位")
    @OpenApi(description = "根据点位编码获取提升机点位")
    public CommonResult<WmsInnerLiftPoint> getByPointCode(@Parameter(name = "pointCode", description = "点位编码", required = true) @RequestParam("pointCode") String pointCode) {
        // The record is returned as found; if the manager yields null, it is still wrapped as a
        // success rather than turned into an error.
        return CommonResult.success(wmsInnerLiftPointManager.getByPointCode(pointCode));
    }

    /**
     * 查询目标楼层的点位
     * @param toFloor 目标楼层
     * @param fromPoint 入口点位
     * @return 目标点位
     */
    @GetMapping("/queryFloorPoint")
    @Operation(summary = "查询目标楼层的点位", description = "根据入口点位和目标楼层查找目标点位")
    @OpenApi(description = "查询目标楼层的点位")
    public CommonResult<String> queryFloorPoint(@Parameter(name = "toFloor", description = "目标楼层", required = true) @RequestParam("toFloor") Integer toFloor,
                                                @Parameter(name = "fromPoint", description = "入口点位", required = true) @RequestParam("fromPoint") String fromPoint) {
        // Both parameters are required, so a missing value, or a toFloor that is not an integer,
        // fails binding before the manager is called. The manager resolves the pair to a single
        // point code string.
        return CommonResult.success(wmsInnerLiftPointManager.queryFloorPoint(toFloor, fromPoint));
    }

    /**
     * 根据外口点位编码获取提升机点位
     * @param pointCode 外口点位编码
     * @return 提升机点位
     */
    @GetMapping("/getByFirstPointCode")
    @Operation(summary = "根据外口点位编码获取提升机点位", description = "根据外口点位编码获取提升机点位")
    @OpenApi(description = "根据外口点位编码获取提升机点位")
    public CommonResult<WmsInnerLiftPoint> getByFirstPointCode(@Parameter(name = "pointCode", description = "点位编码", required = true) @RequestParam("pointCode") String pointCode) {
        // Uses the same pointCode parameter name as getByPointCode but calls a different manager
        // method. Callers choose the match rule by path, not by parameter name.
        return CommonResult.success(wmsInnerLiftPointManager.getByFirstPointCode(pointCode));
    }

}
