/*
 * Accepts a stock record from an outside caller as a JSON POST body and records it as a freeze
 * detail. The body arrives as an open-facing DTO and is copied into the internal WmsStock entity.
 * The entity is then handed to the freeze manager, and the caller gets a bare ok result once the
 * manager returns without throwing.
 */
package com.branovik.inner.controller.openController;

import cn.hutool.core.bean.BeanUtil;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.annotation.OpenApi;
import com.branovik.base.model.CommonResult;
import com.branovik.inner.dto.WmsStockOpenDto;
import com.branovik.inner.manager.WmsInnerFreezeManager;
import com.branovik.store.model.WmsStock;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.annotation.Resource;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * Description: 内部作业模块对外提供接口-冻结 Controller
 * </p>
 */
@RestController
@RequestMapping("/${openApi.prefix}/inner/freeze/v1/")
@Tag(name = "内部作业模块对外提供接口-冻结")
@ApiGroup(group = "group_inner")
@OpenApi(moduleName = "内部作业模块", function = "冻结对外操作接口")
public class InnerFreezeOpenController  {

    /**
     * Injected by the container; it does the actual freeze work, and this controller only adapts
     * the request to it.
     */
    @Resource
    private WmsInnerFreezeManager wmsInnerFreezeManager;

    /**
     * 新增冻结明细
     *
     * @param wmsStock 库存明细对象
     */
    @PostMapping(value = "/insertInnerFreezeDetail", produces = MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8")
    @Operation(summary = "新增冻结明细", description = "新增冻结明细")
    @OpenApi(description = "新增冻结明细")
    public CommonResult<String> insertInnerFreezeDetail(@Parameter(name = "wmsStock", description = "库存明细对象", required = true) @RequestBody WmsStockOpenDto wmsStock) {
        // Hutool's BeanUtil.toBean builds a new WmsStock and copies the properties whose names
        // match from the DTO. The manager therefore works only with the internal entity, and any
        // DTO field with no same-named WmsStock property is left out of the copy.
        wmsInnerFreezeManager.insertInnerFreezeDetail(BeanUtil.toBean(wmsStock, WmsStock.class));
        // No data is returned; success means only that the manager call finished without an
        // exception.
        return CommonResult.ok();
    }
}
