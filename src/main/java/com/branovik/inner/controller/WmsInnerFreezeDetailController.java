package com.branovik.inner.controller;

import com.branovik.base.annotation.ApiGroup;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 冻结单明细 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/inner/wmsInnerFreezeDetail/v1/")
@Api(tags = "冻结单明细")
@ApiGroup(group = {"group_inner"})
public class WmsInnerFreezeDetailController {
}
