/*
 * Serves HTTP endpoints for move-order detail lines: fetch one line, create or update it, copy it
 * with chosen properties cleared, set one column across several ids, and export or import lines
 * through Excel. Every endpoint works through the inherited baseService, a WmsMoveDetailManager,
 * and most of them reply with a localized message for the caller's locale. No basic-data names are
 * resolved here, so exported rows carry only what the manager's query returns.
 */
package com.branovik.inner.controller;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.StringUtil;
import com.branovik.inner.manager.WmsMoveDetailManager;
import com.branovik.inner.model.WmsMoveDetail;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import poi.util.ExcelUtil;

/**
 * <p>
 * 移库单明细控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/wmsMoveDetail/v1/")
@Api(tags = "移库单明细")
@ApiGroup(group = "group_inner")
public class WmsMoveDetailController extends BaseController<WmsMoveDetailManager, WmsMoveDetail> {

    /**
     * 根据id获取移库单明细
     *
     * @param id
     * @return WmsMoveDetail
     */
    @GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取移库单明细数据详情", httpMethod = "GET", notes = "根据id获取移库单明细数据详情")
    public CommonResult<WmsMoveDetail> getDetail(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id) throws Exception {

        // The manager's getDetail result is returned as the value of an ok result.
        return CommonResult.ok().value(baseService.getDetail(id));

    }

    /**
     * 新增/更新移库单明细
     *
     * @param wmsMoveDetail
     * @return CommonResult
     */
    @PostMapping("/save")
    @ApiOperation(value = "新增,更新移库单明细数据", httpMethod = "POST", notes = "新增,更新移库单明细数据")
    public CommonResult<String> save(@ApiParam(name = "WmsMoveDetail", value = "移库单明细对象", required = true) @RequestBody WmsMoveDetail wmsMoveDetail) throws Exception {
        // The message is chosen from the incoming id before the save runs: an empty id picks the
        // first key and any other id picks the second.
        String msg = StringUtil.isEmpty(wmsMoveDetail.getId())? I18nUtil.getMessage("WMS_6DF0333F",LocaleContextHolder.getLocale()): I18nUtil.getMessage("WMS_A9D0B130",LocaleContextHolder.getLocale());
        // Creating versus updating is decided inside the manager; this endpoint only passes the
        // object through.
        baseService.createOrUpdate(wmsMoveDetail);
        return CommonResult.ok().message(msg);
    }


    /**
     * 复制一条数据
     *
     * @param id
     * @return CommonResult
     */
    @GetMapping("/copy")
    @ApiOperation(value = "复制一条数据", httpMethod = "GET", notes = "复制一条数据")
    public CommonResult<String> save(@ApiParam(name = "id", value = "移库单明细对象主键", required = true) @RequestParam String id,
                                     @ApiParam(name = "ignoreFields", value = "忽略的字段", required = true) @RequestParam Optional<String> ignoreFields) throws Exception {
        // Copying loads the stored line, clears its id and saves it again, so the copy does not
        // reuse the source line's key.
        WmsMoveDetail wmsMoveDetail = baseService.get(id);
        if (BeanUtils.isEmpty(wmsMoveDetail)) {
            return CommonResult.error().message(I18nUtil.getMessage("WMS_7C6E9C1C",LocaleContextHolder.getLocale()));
        }

        wmsMoveDetail.setId(null);
        // ignoreFields is a comma-separated list of property names, each set to null on the copy.
        // An absent parameter becomes "" and clears nothing.
        if (StringUtil.isNotEmpty(ignoreFields.orElse(""))) {
            for (String field : ignoreFields.orElse("").split(",")) {
                BeanUtils.setProperty(wmsMoveDetail, field, null);
            }
        }
        baseService.save(wmsMoveDetail);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_20A49536",LocaleContextHolder.getLocale()));

    }

    /**
     * 更新移库单明细数据
     *
     * @param ids
     * @param field
     * @param value
     * @return com.branovik.base.model.CommonResult<java.lang.String>
     */
    @GetMapping("/updateData")
    @ApiOperation(value = "更新数据", httpMethod = "GET", notes = "更新数据")
    public CommonResult<String> updateData(@ApiParam(name = "ids", value = "主表信息对象主键", required = true) @RequestParam String ids,
                                           @ApiParam(name = "field", value = "要更新的字段", required = true) @RequestParam String field,
                                           @ApiParam(name = "value", value = "更新的值", required = true) @RequestParam Object value) throws Exception {
        // 列名直接拼入SQL，只允许合法的列名字符
        if (field == null || !field.matches("[A-Za-z0-9_]+")) {
            return CommonResult.error().message("invalid field");
        }
        // The wrapper sets the validated column to value on every row whose id_ is among the
        // comma-separated ids, so "a,b" updates two lines in one statement.
        UpdateWrapper<WmsMoveDetail> update = new UpdateWrapper<>();
        update.set(field, value);
        update.in("id_", Arrays.asList(ids.split(",")));
        baseService.update(update);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_33130F5C",LocaleContextHolder.getLocale()));
    }

    /**
     * 根据QueryFilter导出数据
     *
     * @param response
     * @param ignoreFields
     * @param filter       业务对象查询数据
     * @return void
     */
    @PostMapping(value = "exportByFilter", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST", notes = "根据QueryFilter导出数据")
    public void exportByFilter(HttpServletResponse response,
                               @ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields,
                               @ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsMoveDetail> filter) throws Exception {
        // queryNoPage returns every matching line as a plain list, with no page bean applied by
        // this endpoint.
        List<WmsMoveDetail> queryData = baseService.queryNoPage(filter);
        // An absent ignoreFields is passed as "", and the sheet columns come from the
        // WmsMoveDetail class itself rather than from a separate export view.
        ExcelUtil.exportData(response, ignoreFields.orElse(""), queryData, WmsMoveDetail.class);
    }

    /**
     * 导入数据
     *
     * @param file
     * @return CommonResult<String>
     */
    @PostMapping(value = "importData", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "导入数据", httpMethod = "POST", notes = "导入数据")
    public CommonResult<String> importData(@ApiParam(name = "files", value = "上传的文件流") @RequestBody List<MultipartFile> file) throws Exception {
        // Only the first uploaded file is parsed; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        List<WmsMoveDetail> data = ExcelUtil.resolveData(file.get(0), WmsMoveDetail.class);
        // The parsed lines are written in a single saveOrUpdateBatch call.
        baseService.saveOrUpdateBatch(data);
        return new CommonResult(true, I18nUtil.getMessage("WMS_B6D16A81",LocaleContextHolder.getLocale()));
    }


}
