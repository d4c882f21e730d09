/*
 * Exposes REST endpoints for stock adjustment orders: issuing a sequence number, creating an
 * order, paged querying, and exporting every matching row as an Excel workbook.
 * WmsInnerAdjustManager handles creation and querying. The number comes from a sequence generator
 * keyed by "WMS_INNER_ADJUST". The export reuses the manager query with paging switched off,
 * copies the rows into an Excel view class and streams the workbook into the HTTP response.
 * User-facing texts are resolved through I18nUtil for the request's locale.
 */
package com.branovik.inner.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Assert;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.feign.PortalFeignService;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.id.MybatisPlusIdGenerator;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.PageBean;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.util.StringUtil;
import com.branovik.inner.manager.WmsInnerAdjustManager;
import com.branovik.inner.model.WmsInnerAdjust;
import com.branovik.inner.vo.AdjustCreateVO;
import com.branovik.inner.vo.WmsInnerAdjustExcelVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import poi.easypoi.util.ExcelUtils;
import poi.util.ExcelUtil;

/**
 * <p>
 * 库存调整单 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/inner/wmsInnerAdjust/v1/")
@Api(tags = "库存调整单")
@ApiGroup(group = "group_inner")
public class WmsInnerAdjustController {

    @Resource
    WmsInnerAdjustManager wmsInnerAdjustManager;
    @Resource
    PortalFeignService portalFeignService;


    /**
     * 生成订单号
     */
    @GetMapping("generateOrderNo")
    @ApiOperation("生成订单号")
    public CommonResult<String> generateOrderNo() {
        //生成库内调整流水号
        String nextIdByAlias = MybatisPlusIdGenerator.genSequenceNumber("WMS_INNER_ADJUST");
        // An empty sequence value fails the Hutool assertion, which throws
        // IllegalArgumentException with the localized message, so a blank number is never returned
        // as a success.
        Assert.isTrue(StringUtil.isNotEmpty(nextIdByAlias),
                I18nUtil.getMessage("WMS_9D866B86", LocaleContextHolder.getLocale()));
        return CommonResult.success(nextIdByAlias);
    }

    /**
     * 创建调整单
     */
    @PostMapping("saveOrder")
    @ApiOperation("创建调整单")
    public CommonResult<String> saveOrder(@RequestBody @Validated AdjustCreateVO adjustCreateVO) {
        // The @Validated body is checked by Spring before this call, so constraint violations on
        // AdjustCreateVO reject the request before the manager runs.
        wmsInnerAdjustManager.saveOrder(adjustCreateVO);
        // Success carries only a localized message; the new order's number is not echoed back.
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_23B62E9C", LocaleContextHolder.getLocale()));
    }

    /**
     * 查询调整单列表
     */
    @PostMapping("query")
    @ApiOperation("查询库存调整单列表")
    public PageList<WmsInnerAdjust> query(@RequestBody QueryFilter<WmsInnerAdjust> queryFilter) {
        return wmsInnerAdjustManager.query(queryFilter);
    }

    /**
     * Writes the workbook straight into the servlet response and returns nothing to the caller.
     */
    @PostMapping(value = "exportByFilter", produces="application/json; charset=utf-8")
    @ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST", notes = "根据QueryFilter导出数据")
    public void exportByFilter(HttpServletResponse response,
                               @ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields,
                               @ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsInnerAdjust> queryFilter) throws Exception {
        //默认查询全部数据
        queryFilter.setPageBean(new PageBean(1,PageBean.WITHOUT_PAGE));
        // The page bean set above (page 1, WITHOUT_PAGE) replaces any paging the caller sent, so a
        // single query returns every row matching the filter.
        PageList<WmsInnerAdjust> wmsInnerAdjustPageList = wmsInnerAdjustManager.query(queryFilter);
        // Rows are copied by matching property names into the Excel view class; view properties
        // with no counterpart on the entity stay unset.
        List<WmsInnerAdjustExcelVO> exportVOList = BeanUtil.copyToList(wmsInnerAdjustPageList.getRows(), WmsInnerAdjustExcelVO.class);
        // 导出excel
        String filename = I18nUtil.getMessage("WMS_2D7E2DCA", LocaleContextHolder.getLocale());
        // The one localized text serves as both the workbook title and the download file name.
        Workbook workbook = ExcelUtils.exportExcel(filename, WmsInnerAdjustExcelVO.class, exportVOList);
        ExcelUtil.downloadExcel(workbook,filename,response);
    }
}
