/*
 * Serves the REST endpoints for move-batch records, and each handler passes its work to the
 * inherited baseService. The paged query fills in display names for the warehouse center, owner
 * and project. It gets them through one remote lookup for the whole page, not one lookup per row.
 * Other handlers fetch a detail, save, copy a record with chosen fields cleared, set one column
 * across many ids, export and import Excel, and take the WCS task-completion callback.
 */
package com.branovik.inner.controller;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.annotation.ResourcePermissionCheck;
import com.branovik.base.controller.BaseController;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.StringUtil;
import com.branovik.inner.manager.WmsMoveBatchManager;
import com.branovik.inner.model.WmsMoveBatch;
import com.branovik.store.feignclient.WmsWhcenterFeignClient;
import com.branovik.store.model.WmsPartner;
import com.branovik.store.model.WmsProject;
import com.branovik.store.model.WmsWhcenter;
import com.branovik.store.vo.BasicDataQueryVO;
import com.branovik.store.vo.BasicDataResultVO;
import com.branovik.wcs.model.WmsWcsTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Resource;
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
 * The BaseController type parameters make baseService a WmsMoveBatchManager working on
 * WmsMoveBatch. Each mapping below is resolved under the /wmsMoveBatch/v1/ prefix.
 */
@RestController
@RequestMapping("/wmsMoveBatch/v1/")
@Api(tags = "一键移库单")
@ApiGroup(group = "group_inner")
public class WmsMoveBatchController
        extends BaseController<WmsMoveBatchManager, WmsMoveBatch> {

    /**
     * Only setBasicDataName uses this client, and only to turn ids into names.
     */
    @Resource
    WmsWhcenterFeignClient wmsWhcenterFeignClient;


    @PostMapping(value = "/query", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "分页查询结果")
    @ResourcePermissionCheck
    public PageList<WmsMoveBatch> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<WmsMoveBatch> queryFilter) {
        // Names are added only when the page result is not empty. Otherwise the page goes back
        // exactly as the manager built it.
        PageList<WmsMoveBatch> query = this.baseService.query(queryFilter);
        if (BeanUtils.isNotEmpty(query)) {
            List<WmsMoveBatch> wmsMoves = setBasicDataName(query.getRows());
            // setBasicDataName returns the same list it was given, so this puts back the same
            // rows, now with their names set.
            query.setRows(wmsMoves);
        }
        return query;
    }

    /**
     * Collects the ids into sets, so repeated values are sent once. For example, ten rows that
     * share two centers send two center ids. It then makes a single remote call and fills every
     * row's names from the returned maps. An empty or null list skips all of this and is returned
     * unchanged.
     */
    private List<WmsMoveBatch> setBasicDataName(List<WmsMoveBatch> rows) {
        if (BeanUtils.isNotEmpty(rows)) {
            Set<String> centerIds = new HashSet<>();
            Set<String> ownerIds = new HashSet<>();
            Set<String> projectIds = new HashSet<>();

            // 一次业务循环获取所有 ID
            rows.forEach(move -> {
                centerIds.add(move.getWhcenterId());
                ownerIds.add(move.getOwnerId());
                projectIds.add(move.getProjectId());
            });

            // 构建查询 VO
            BasicDataQueryVO queryVO = new BasicDataQueryVO();
            queryVO.setCenterIds(new ArrayList<>(centerIds));
            queryVO.setOwnerIds(new ArrayList<>(ownerIds));
            queryVO.setProjectIds(new ArrayList<>(projectIds));

            // 查询基础数据
            BasicDataResultVO basicDataResultVO = wmsWhcenterFeignClient.queryBasicData(queryVO);

            // 二次业务循环填充名称
            for (WmsMoveBatch move : rows) {
                WmsWhcenter wmsWhcenter = basicDataResultVO.getCenterMap().get(move.getWhcenterId());
                // An id missing from the map gives an empty name, not null. The same rule applies
                // to the owner and project names below.
                move.setWhcenterName(BeanUtils.isNotEmpty(wmsWhcenter) ? wmsWhcenter.getWhName() : "");

                WmsPartner wmsPartner = basicDataResultVO.getOwnerMap().get(move.getOwnerId());
                move.setOwnerName(BeanUtils.isNotEmpty(wmsPartner) ? wmsPartner.getPartnerName() : "");

                WmsProject wmsProject = basicDataResultVO.getProjectMap().get(move.getProjectId());
                move.setProjectName(BeanUtils.isNotEmpty(wmsProject) ? wmsProject.getProjectName() : "");
            }
        }
        return rows;
    }


    @GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取一键移库单数据详情", httpMethod = "GET", notes = "根据id获取一键移库单数据详情")
    public CommonResult<WmsMoveBatch> getDetail(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id) throws Exception {
        // Delegates to the manager and wraps its detail result in a success response.
        return CommonResult.ok().value(this.baseService.getDetail(id));
    }

    @PostMapping("/save")
    @ApiOperation(value = "新增,更新一键移库单数据", httpMethod = "POST", notes = "新增,更新一键移库单数据")
    public CommonResult<String> save(@ApiParam(name = "WmsMoveBatch", value = "一键移库单对象", required = true) @RequestBody WmsMoveBatch wmsMoveBatch) throws Exception {
        // Picks the message before the save runs, based on whether the incoming id was empty: an
        // empty id gets the create message, any other id gets the update message.
        String msg = StringUtil.isEmpty(wmsMoveBatch.getId()) ? I18nUtil.getMessage("WMS_F20F0293", LocaleContextHolder.getLocale()) : I18nUtil.getMessage("WMS_92760C94", LocaleContextHolder.getLocale());
        this.baseService.createOrUpdate(wmsMoveBatch);
        return CommonResult.ok().message(msg);
    }

    /**
     * Loads the source record and clears its id so that the save below stores a new row. Each
     * comma-separated name in ignoreFields is then set to null. For example, "code,status" clears
     * those two properties on the copy. A missing source record returns an error and nothing is
     * saved.
     */
    @GetMapping("/copy")
    @ApiOperation(value = "复制一条数据", httpMethod = "GET", notes = "复制一条数据")
    public CommonResult<String> save(@ApiParam(name = "id", value = "一键移库单对象主键", required = true) @RequestParam String id, @ApiParam(name = "ignoreFields", value = "忽略的字段", required = true) @RequestParam Optional<String> ignoreFields) throws Exception {
        WmsMoveBatch wmsMoveBatch = this.baseService.get(id);
        if (BeanUtils.isEmpty(wmsMoveBatch)) {
            return CommonResult.error().message(I18nUtil.getMessage("WMS_7C6E9C1C", LocaleContextHolder.getLocale()));
        } else {
            wmsMoveBatch.setId(null);  // 主键置空用于新增

            // An absent parameter becomes an empty string, so no fields are cleared.
            if (StringUtil.isNotEmpty(ignoreFields.orElse(""))) {
                for (String field : ignoreFields.orElse("").split(",")) {
                    BeanUtils.setProperty(wmsMoveBatch, field, null);
                }
            }

            this.baseService.save(wmsMoveBatch);

            return CommonResult.ok().message(I18nUtil.getMessage("WMS_20A49536", LocaleContextHolder.getLocale()));
        }
    }

    @GetMapping("/updateData")
    @ApiOperation(value = "更新数据", httpMethod = "GET", notes = "更新数据")
    public CommonResult<String> updateData(@ApiParam(name = "ids", value = "主表信息对象主键", required = true) @RequestParam String ids, @ApiParam(name = "field", value = "要更新的字段", required = true) @RequestParam String field, @ApiParam(name = "value", value = "更新的值", required = true) @RequestParam Object value) throws Exception {

        // 字段名直接拼入 SQL，只允许合法的列名
        if (field == null || !field.matches("[A-Za-z0-9_]+")) {
            // Returns before any update wrapper is built, so a rejected field name changes
            // nothing.
            return CommonResult.error().message("Invalid field");
        }

        UpdateWrapper<WmsMoveBatch> update = new UpdateWrapper<>();

        // Every matched row gets the same value in the named column.
        update.set(field, value);

        // ids is a comma-separated list matched against the id_ column. For example, "a,b" gives
        // id_ IN ('a','b').
        update.in("id_", Arrays.asList(ids.split(",")));

        // All listed ids are changed in one update call through the manager.
        this.baseService.update(update);

        return CommonResult.ok().message(I18nUtil.getMessage("WMS_33130F5C", LocaleContextHolder.getLocale()));
    }


    @PostMapping(value = "exportByFilter", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST", notes = "根据QueryFilter导出数据")
    public void exportByFilter(HttpServletResponse response, @ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields, @ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsMoveBatch> filter) throws Exception {
        // Loads every row that matches the filter, with no paging. An absent ignoreFields is
        // passed to the exporter as an empty string.
        List<WmsMoveBatch> queryData = baseService.queryNoPage(filter);
        ExcelUtil.exportData(response, ignoreFields.orElse(""), queryData, WmsMoveBatch.class);
    }

    @PostMapping(value = "importData", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "导入数据", httpMethod = "POST", notes = "导入数据")
    public CommonResult<String> importData(@ApiParam(name = "files", value = "上传的文件流") @RequestBody List<MultipartFile> file) throws Exception {
        // Only the first uploaded file is read. An empty list fails here before anything is saved.
        List<WmsMoveBatch> data = ExcelUtil.resolveData(file.get(0), WmsMoveBatch.class);
        // Stores all parsed rows with one batch call.
        this.baseService.saveOrUpdateBatch(data);
        return new CommonResult<>(true, I18nUtil.getMessage("WMS_B6D16A81", LocaleContextHolder.getLocale()));
    }

    @PostMapping(value = "/noticeCompleteTask")
    @ApiOperation(value = "WCS回调通知任务完成")
    public CommonResult<String> noticeCompleteTask(@RequestBody WmsWcsTask wcsTask) {
        // Called back by WCS when a task finishes. The manager handles the task, and the response
        // carries no data beyond success.
        baseService.noticeCompleteTask(wcsTask);
        return CommonResult.ok();
    }
}
