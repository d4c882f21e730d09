/*
 * Registers a REST controller under /inner/wmsInnerThawDetail/v1/ in the group_inner API group. It
 * holds an injected WmsInnerThawDetailManager and declares no endpoints of its own.
 */
package com.branovik.inner.controller;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.inner.manager.WmsInnerThawDetailManager;

import io.swagger.annotations.Api;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 解冻单明细 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/inner/wmsInnerThawDetail/v1/")
@Api(tags = "解冻单明细")
@ApiGroup(group = {"group_inner"})
public class WmsInnerThawDetailController {

    @Resource
    private WmsInnerThawDetailManager wmsInnerThawDetailManager;

}
