/*
 * Serves HTTP endpoints for WmsInnerThaw records and hands each call to WmsInnerThawManager: paged
 * query, detail lookup, save or submit, delete, batch processing and Excel export. Query limits
 * non-admin users to rows whose PROJECT_ID_ is in the projects linked to them, and fails when they
 * have none. Export reuses query with paging turned off, so the same project limit applies to
 * exported rows. Success responses carry localized messages, looked up by key for the request's
 * locale.
 */
package com.branovik.inner.controller;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.FieldRelation;
import com.branovik.base.query.PageBean;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.query.QueryOP;
import com.branovik.base.util.wms.ProjectQueryFilterUtil;
import com.branovik.base.util.wms.ProjectUtils;
import com.branovik.inner.manager.WmsInnerThawManager;
import com.branovik.inner.model.WmsInnerThaw;
import com.branovik.inner.vo.WmsInnerThawExcelVO;
import com.branovik.inner.vo.WmsInnerThawVO;
import com.branovik.uc.api.impl.util.ContextUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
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
 * 解冻单 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/inner/wmsInnerThaw/v1/")
@Api(tags = "解冻单")
@ApiGroup(group = {"group_inner"})
public class WmsInnerThawController {

    // Injected by name through @Resource. All endpoints below delegate their data work to this
    // manager.
    @Resource
    private WmsInnerThawManager wmsInnerThawManager;

    @PostMapping("/query")
    @ApiOperation("查询解冻单")
    public PageList<WmsInnerThaw> query(@RequestBody QueryFilter<WmsInnerThaw> queryFilter) {
        // Admins skip the project restriction entirely and see every row the incoming filter
        // matches.
        if (!ContextUtil.getCurrentUser().isAdmin()) {
            // The user id used to look up projects comes from ProjectQueryFilterUtil, not from the
            // ContextUtil user checked just above.
            String currentUserId = ProjectQueryFilterUtil.getCurrentFromSystemUserId();
            List<String> projectIdsByUserId = ProjectUtils.getProjectIdsByUserId(currentUserId);
            // A non-admin with no linked projects gets an exception instead of an unfiltered
            // result, so they never fall through to seeing all rows.
            if (CollUtil.isEmpty(projectIdsByUserId)) {
                throw new RuntimeException(I18nUtil.getMessage("WMS_B596D6D3", LocaleContextHolder.getLocale()));
            } else {
                // The IN condition is ANDed with whatever filters the client sent, so it can only
                // narrow the result. For example, projects [p1, p2] keep only rows with
                // PROJECT_ID_ p1 or p2.
                queryFilter.addFilter("PROJECT_ID_", projectIdsByUserId, QueryOP.IN, FieldRelation.AND, "project");
            }
        }
        // The filter is mutated in place above, so the manager receives the client's conditions
        // plus the project condition.
        return wmsInnerThawManager.query(queryFilter);
    }

    // Required id query parameter; the manager builds the full VO returned to the client.
    @GetMapping("/getDetailById")
    @ApiOperation("根据解冻单的id获取解冻单详情")
    public WmsInnerThawVO getDetailById(@ApiParam(value = "解冻单id", required = true) @RequestParam("id") String id) {
        return wmsInnerThawManager.getDetailById(id);
    }

    // @Validated runs bean validation on the VO before the method body, so invalid input never
    // reaches the manager.
    @PostMapping("/saveOrder")
    @ApiOperation("保存解冻单")
    public CommonResult<String> saveOrder(@RequestBody @Validated WmsInnerThawVO thawVO) {
        // Save and submit share this manager method; save passes false here while submit passes
        // true. The saved entity's id is returned in the result value.
        WmsInnerThaw wmsInnerThaw = wmsInnerThawManager.saveOrder(thawVO, false);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_3B108349", LocaleContextHolder.getLocale())).value(wmsInnerThaw.getId());
    }

    // Same validation and manager call as saveOrder, differing only in the boolean flag and the
    // success message.
    @PostMapping("/submit")
    @ApiOperation("提交解冻单")
    public CommonResult<String> submit(@RequestBody @Validated WmsInnerThawVO thawVO) {
        // True is the only difference from saveOrder's call; the id of the returned entity is sent
        // back the same way.
        WmsInnerThaw wmsInnerThaw = wmsInnerThawManager.saveOrder(thawVO, true);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_23B62E9C", LocaleContextHolder.getLocale())).value(wmsInnerThaw.getId());
    }

    // Ids arrive as a String varargs request parameter, so Spring can bind repeated ids parameters
    // or one comma-separated value.
    @DeleteMapping("/deleteByIds")
    @ApiOperation("根据id集合批量删除")
    public CommonResult<String> deleteByIds(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids) {
        // The whole id list goes to the manager in one call, e.g. ids=a,b becomes ["a","b"].
        wmsInnerThawManager.removeByOrderIds(Arrays.asList(ids));
        return new CommonResult(true, I18nUtil.getMessage("WMS_0007D170", LocaleContextHolder.getLocale()));
    }

    // Ids come as a JSON array in the request body; the manager does all per-id work.
    @PostMapping("/batchThaw")
    @ApiOperation("批量解冻")
    public CommonResult<String> batchThaw(@RequestBody List<String> ids) {
        wmsInnerThawManager.batchThaw(ids);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_EB0F2289", LocaleContextHolder.getLocale()));
    }

    // The ignoreFields parameter is declared here; the export below builds every column defined by
    // WmsInnerThawExcelVO.
    @PostMapping(value = "exportByFilter", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST", notes = "根据QueryFilter导出数据")
    public void exportByFilter(HttpServletResponse response,
                               @ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields,
                               @ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsInnerThaw> queryFilter) throws Exception {
        // Replaces any paging the client sent with page 1 and PageBean.WITHOUT_PAGE, so the export
        // is not limited to one screen page.
        queryFilter.setPageBean(new PageBean(1, PageBean.WITHOUT_PAGE));
        // Calling query in this class applies the same admin check and project filter as the query
        // endpoint.
        PageList<WmsInnerThaw> wmsInnerThawPageList = query(queryFilter);
        // Hutool copies properties with matching names from each entity into a new Excel VO;
        // properties absent on one side are skipped.
        List<WmsInnerThawExcelVO> exportVOList = BeanUtil.copyToList(wmsInnerThawPageList.getRows(), WmsInnerThawExcelVO.class);
        // The same localized text is passed to exportExcel and used as the download's file name.
        String filename = I18nUtil.getMessage("WMS_6AE2A1AC", LocaleContextHolder.getLocale());
        Workbook workbook = ExcelUtils.exportExcel(filename, WmsInnerThawExcelVO.class, exportVOList);
        // Writes the workbook into the servlet response, so the method returns nothing.
        ExcelUtil.downloadExcel(workbook, filename, response);
    }

}
