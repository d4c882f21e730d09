/*
 * Serves HTTP endpoints for WmsInventory records under /wmsInventory/v1/, using the baseService
 * supplied by BaseController for the WmsInventoryManager. The generic endpoints read, copy,
 * bulk-update one column, export, import and delete records. The workflow endpoints each pass a
 * body, id or id list straight to one manager method and return its CommonResult unchanged. Those
 * cover save or submit, creation from a location code, PC-side initial and repeat counts
 * (complete, cancel, confirm), starting a repeat count, and batch complete, cancel and confirm.
 * None of these workflow calls is checked or transformed here, so any state rules live in the
 * manager.
 */
package com.branovik.inner.controller;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.StringUtil;
import com.branovik.inner.manager.WmsInventoryManager;
import com.branovik.inner.model.WmsInventory;
import com.branovik.inner.vo.WmsStocktakingCreateExportVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import poi.easypoi.util.ExcelUtils;
import poi.util.ExcelUtil;

/**
 * 盘点单 前端控制器
 */
@RestController
@RequestMapping("/wmsInventory/v1/")
@Api(tags = {"盘点单"})
@ApiGroup(group = {"group_inner"})
public class WmsInventoryController extends BaseController<WmsInventoryManager, WmsInventory> {
    /**
     * 根据id查询盘点单数据表信息
     */
    @GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取盘点单数据详情", httpMethod = "GET", notes = "根据id获取盘点单数据详情")
    public CommonResult<WmsInventory> getDetail(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id) throws Exception {
        // Wraps the manager's getDetail result as the value of a success result.
        return CommonResult.ok().value(baseService.getDetail(id));
    }

    /**
     * 复制盘点单表信息，返回新的一条
     */
    @GetMapping("/copy")
    @ApiOperation(value = "复制一条数据", httpMethod = "GET", notes = "复制一条数据")
    public CommonResult<String> save(@ApiParam(name = "id", value = "盘点单对象主键", required = true) @RequestParam String id, @ApiParam(name = "ignoreFields", value = "忽略的字段", required = true) @RequestParam Optional<String> ignoreFields) throws Exception {
        // Loads the source row that is copied into a new one.
        WmsInventory wmsInventory = baseService.get(id);
        // A missing id yields an error result rather than an exception.
        if (BeanUtils.isEmpty(wmsInventory)) {
            //拷贝失败，找不到盘点单数据表
            return CommonResult.error().message(I18nUtil.getMessage("WMS_7C6E9C1C", LocaleContextHolder.getLocale()));
        } else {
            //清空主键
            wmsInventory.setId(null);
            //如果有忽略字段，进行置空
            if (StringUtil.isNotEmpty(ignoreFields.orElse(""))) {
                // ignoreFields is a comma-separated list of bean property names, each set to null
                // by reflection; e.g. "code,status" clears code and status. The isNotEmpty check
                // above skips this loop when the parameter is absent or blank.
                for (String field : ignoreFields.orElse("").split(",")) {
                    BeanUtils.setProperty(wmsInventory, field, null);
                }
            }
            // The id was cleared above, so save inserts a new row instead of overwriting the
            // source one.
            baseService.save(wmsInventory);
            // Only a message is returned; the new row's id is not included in the result.
            return CommonResult.ok().message(I18nUtil.getMessage("WMS_20A49536", LocaleContextHolder.getLocale()));
        }
    }

    /**
     * 根据id批量更新指定字段
     */
    @GetMapping("/updateData")
    @ApiOperation(value = "更新数据", httpMethod = "GET", notes = "更新数据")
    public CommonResult<String> updateData(
            @ApiParam(name = "ids", value = "主表信息对象主键", required = true) @RequestParam String ids,
            @ApiParam(name = "field", value = "要更新的字段", required = true) @RequestParam String field,
            @ApiParam(name = "value", value = "更新的值", required = true) @RequestParam Object value)
            throws Exception {
        //字段名直接拼入SQL，只允许合法的列名
        if (!field.matches("^[A-Za-z_][A-Za-z0-9_]*$")) {
            // Rejects anything that is not a plain identifier. For example, status_ passes, while
            // "status=1," or "a b" fails before any SQL is built.
            return CommonResult.error().message("非法的字段名");
        }
        // MyBatis-Plus puts the column name from set into the SQL text but binds the value as a
        // parameter, which is why only the field needed the check above.
        UpdateWrapper<WmsInventory> update = new UpdateWrapper<>();
        update.set(field, value);
        // Ids are split on commas, so ids=1,2 gives id_ IN ('1','2'), and every listed row
        // receives the same value.
        update.in("id_", Arrays.asList(ids.split(",")));
        // The update uses only the wrapper with no entity, so the single column set above is the
        // only one changed.
        baseService.update(update);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_33130F5C", LocaleContextHolder.getLocale()));
    }

    /**
     * 导出
     *
     * @param filter 过滤条件
     */
    @PostMapping(value = "exportByFilter", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST", notes = "根据QueryFilter导出数据")
    public void exportByFilter(HttpServletResponse response, @ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields, @ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody com.branovik.base.query.QueryFilter<WmsInventory> filter) throws Exception {
        // Fetches every row matching the filter through queryNoPage. ignoreFields is not used in
        // building the export.
        List<WmsInventory> queryData = baseService.queryNoPage(filter);
        // Hutool copies same-named properties into the export VO type used for the sheet columns.
        List<WmsStocktakingCreateExportVO> wmsStocktakingCreateExportVOList = BeanUtil.copyToList(queryData, WmsStocktakingCreateExportVO.class);
        // The VO class and list go through I18nUtil.replaceExportVale before the workbook is
        // built, so any value changes it makes appear in the sheet.
        I18nUtil.replaceExportVale(WmsStocktakingCreateExportVO.class, wmsStocktakingCreateExportVOList);
        String filename = I18nUtil.getMessage("WMS_6A740C02", LocaleContextHolder.getLocale());
        // The localized title is passed to exportExcel and reused below as the download file name.
        Workbook workbook = ExcelUtils.exportExcel(filename, WmsStocktakingCreateExportVO.class, wmsStocktakingCreateExportVOList);
        //输出
        ExcelUtil.downloadExcel(workbook, filename, response);
    }

    /**
     * 导入
     *
     * @param file 文件上传对象
     */
    @PostMapping(value = "importData", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "导入数据", httpMethod = "POST", notes = "导入数据")
    public CommonResult<String> importData(@ApiParam(name = "files", value = "上传的文件流") @RequestBody List<MultipartFile> file) throws Exception {
        // Only the first uploaded file is parsed; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        List<WmsInventory> data = ExcelUtil.resolveData(file.get(0), WmsInventory.class);
        // MyBatis-Plus saveOrUpdateBatch inserts rows with no id and updates rows whose id already
        // exists.
        baseService.saveOrUpdateBatch(data);
        return new CommonResult<>(true, I18nUtil.getMessage("WMS_B6D16A81", LocaleContextHolder.getLocale()));
    }

    /**
     * 删除
     */
    @DeleteMapping("/deleteByIds")
    @ApiOperation("根据id集合批量删除")
    public CommonResult<String> deleteByIds(@ApiParam(name = "ids", value = "实体集合") @RequestParam String ids) {
        // Ids are comma-separated, e.g. "a,b" deletes a and b; the returned result is built with
        // the no-argument constructor and carries no message.
        baseService.deleteByIds(Arrays.asList(ids.split(",")));
        return new CommonResult<>();
    }

    /**
     * 保存盘点单
     */
    @PostMapping("/saveSheet")
    @ApiOperation(value = "创建盘点单", httpMethod = "POST", notes = "创建盘点单")
    public CommonResult<String> saveSheet(@ApiParam(name = "WmsInventory", value = "盘点单对象", required = true) @RequestBody WmsInventory wmsInventory) throws Exception {
        // False is the only difference from submitSheet, which passes true to the same manager
        // method.
        return baseService.saveSheet(wmsInventory, false);
    }

    /**
     * 保存并提交盘点单
     */
    @PostMapping("/submitSheet")
    @ApiOperation(value = "创建盘点单", httpMethod = "POST", notes = "创建盘点单")
    public CommonResult<String> submitSheet(@ApiParam(name = "WmsInventory", value = "盘点单对象", required = true) @RequestBody WmsInventory wmsInventory) throws Exception {
        // Same body and manager call as saveSheet, with the flag set to true.
        return baseService.saveSheet(wmsInventory, true);
    }

    /**
     * 通过库位编码创建盘点单
     */
    @PostMapping("/createByLocationCode")
    @ApiOperation(value = "通过库位编码创建盘点单", httpMethod = "POST", notes = "通过库位编码创建盘点单")
    public CommonResult<String> createByLocationCode(@ApiParam(name = "locationCode", value = "库位编码", required = true) @RequestParam String locationCode) throws Exception {
        // The location code comes as a request parameter, not a body; the manager builds and
        // returns the whole result.
        return baseService.createByLocationCode(locationCode);
    }

    /**
     * 保存盘点单
     */
    @PostMapping("/pc/saveInventory")
    @ApiOperation(value = "pc端保存盘点单", httpMethod = "POST", notes = "pc端保存盘点单")
    public CommonResult<String> saveInventory(@ApiParam(name = "wmsInventory", value = "盘点单对象", required = true) @RequestBody WmsInventory wmsInventory) throws Exception {
        // The whole WmsInventory body goes to the manager as received.
        return baseService.pcSaveInventory(wmsInventory);
    }

    /**
     * 完成初盘
     */
    @PostMapping("/pc/initialComplete")
    @ApiOperation(value = "pc端完成初盘", httpMethod = "POST", notes = "pc端完成初盘")
    public CommonResult<String> initialComplete(@ApiParam(name = "wmsInventory", value = "盘点单对象", required = true) @RequestBody WmsInventory wmsInventory) throws Exception {
        // Passes the full body, so whatever count data it carries reaches the manager.
        return baseService.pcInitialComplete(wmsInventory);
    }

    /**
     * 取消初盘
     */
    @PostMapping("/pc/initialCancel")
    @ApiOperation(value = "pc端取消初盘", httpMethod = "POST", notes = "pc端取消初盘")
    public CommonResult<String> initialCancel(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id) throws Exception {
        // Only the id is sent, so the manager must load the record itself.
        return baseService.pcInitialCancel(id);
    }

    /**
     * 初盘确认
     */
    @PostMapping("/pc/initialConfirmed")
    @ApiOperation(value = "pc端初盘确认", httpMethod = "POST", notes = "pc端初盘确认")
    public CommonResult<String> initialConfirmed(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id) throws Exception {
        // The id is forwarded unchanged and the manager's result is returned as is.
        return baseService.pcInitialConfirmed(id);
    }

    /**
     * 发起复盘
     */
    @PostMapping("/pc/replay")
    @ApiOperation(value = "pc发起复盘", httpMethod = "POST", notes = "pc发起复盘")
    public CommonResult<String> replay(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id) throws Exception {
        // Starts a repeat count for one record by id and returns the manager's result unchanged.
        return baseService.replay(id);
    }

    /**
     * 完成复盘
     */
    @PostMapping("/pc/replayComplete")
    @ApiOperation(value = "pc端完成复盘", httpMethod = "POST", notes = "pc端完成复盘")
    public CommonResult<String> replayComplete(@ApiParam(name = "wmsInventory", value = "盘点单对象", required = true) @RequestBody WmsInventory wmsInventory) throws Exception {
        // Takes the full entity, like initialComplete, rather than only an id.
        return baseService.pcReplayComplete(wmsInventory);
    }

    /**
     * 取消复盘
     */
    @PostMapping("/pc/replayCancel")
    @ApiOperation(value = "pc端取消复盘", httpMethod = "POST", notes = "pc端取消复盘")
    public CommonResult<String> replayCancel(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id) throws Exception {
        // The id is forwarded unchanged and the manager's result is returned as is.
        return baseService.pcReplayCancel(id);
    }

    /**
     * 复盘确认
     */
    @PostMapping("/pc/replayConfirmed")
    @ApiOperation(value = "pc端复盘确认", httpMethod = "POST", notes = "pc端复盘确认")
    public CommonResult<String> replayConfirmed(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id) throws Exception {
        // The id is forwarded unchanged and the manager's result is returned as is.
        return baseService.pcReplayConfirmed(id);
    }

    /**
     * 批量完成盘点
     */
    @PostMapping("/pc/completeBatch")
    @ApiOperation(value = "pc端批量完成盘点", httpMethod = "POST", notes = "pc端批量完成盘点")
    public CommonResult<String> completeBatch(@ApiParam(name = "ids", value = "盘点单id列表", required = true) @RequestBody List<String> ids) throws Exception {
        // Ids come as a JSON array body, unlike deleteByIds, which takes a comma-separated
        // parameter.
        return baseService.completeBatch(ids);
    }

    /**
     * 批量取消盘点
     */
    @PostMapping("/pc/cancelBatch")
    @ApiOperation(value = "pc端批量取消盘点", httpMethod = "POST", notes = "pc端批量取消盘点")
    public CommonResult<String> cancelBatch(@ApiParam(name = "ids", value = "盘点单id列表", required = true) @RequestBody List<String> ids) throws Exception {
        // The whole id list goes to the manager in one call.
        return baseService.cancelBatch(ids);
    }

    /**
     * 批量盘点结果确认
     */
    @PostMapping("/pc/confirmedBatch")
    @ApiOperation(value = "pc端批量盘点结果确认", httpMethod = "POST", notes = "pc端批量盘点结果确认")
    public CommonResult<String> confirmedBatch(@ApiParam(name = "ids", value = "盘点单id列表", required = true) @RequestBody List<String> ids) throws Exception {
        // The whole id list goes to the manager in one call, and its result is returned unchanged.
        return baseService.confirmedBatch(ids);
    }
}
