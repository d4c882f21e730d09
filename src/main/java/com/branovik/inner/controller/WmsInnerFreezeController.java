/*
 * Serves the REST endpoints for freeze orders, and every endpoint hands its work to
 * WmsInnerFreezeManager. The query and Excel export endpoints scope results the same way: a
 * non-admin user's filter is limited to the projects tied to their user id, and a user with no
 * projects gets an error instead of rows. Saving and submitting both call the manager's saveOrder
 * and differ only in the boolean passed, false to save and true to submit. The export runs the
 * same query without paging, copies the rows into Excel view objects and streams the workbook back
 * through the servlet response.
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
import com.branovik.inner.manager.WmsInnerFreezeManager;
import com.branovik.inner.model.WmsInnerFreeze;
import com.branovik.inner.vo.WmsInnerFreezeExcelVO;
import com.branovik.inner.vo.WmsInnerFreezeVO;
import com.branovik.store.model.WmsStock;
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
 * 冻结单 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/inner/wmsInnerFreeze/v1/")
@Api(tags = "冻结单")
@ApiGroup(group = {"group_inner"})
public class WmsInnerFreezeController {

    // The injected manager is the only state here, so the controller adds nothing beyond request
    // mapping, project scoping and the response wrapping.
    @Resource
    private WmsInnerFreezeManager wmsInnerFreezeManager;

    @PostMapping("/insertInnerFreezeDetail")
    @ApiOperation(value = "插入冻结单明细-来自入库单的插入")
    public CommonResult<String> insertInnerFreezeDetail(@RequestBody WmsStock wmsStock){
        // The whole stock record goes to the manager as received, and the response is a bare
        // success with no message or value.
        wmsInnerFreezeManager.insertInnerFreezeDetail(wmsStock);
        return CommonResult.ok();
    }

    /**
     * 查询冻结单
     * @param queryFilter
     * @return
     */
    @PostMapping("/query")
    @ApiOperation("查询冻结单")
    public PageList<WmsInnerFreeze> query(@RequestBody QueryFilter<WmsInnerFreeze> queryFilter) {
        // 超级管理员不过滤
        if(!ContextUtil.getCurrentUser().isAdmin()){
            // 增加项目相关的过滤查询
            String currentUserId = ProjectQueryFilterUtil.getCurrentFromSystemUserId();
            // The user id comes from ProjectQueryFilterUtil, and the project list for that id
            // decides which freeze orders the caller may see.
            List<String> projectIds = ProjectUtils.getProjectIdsByUserId(currentUserId);
            // Hutool's isEmpty treats null and an empty list alike, so both cases throw a
            // RuntimeException carrying a localized message rather than returning an empty page.
            if (CollUtil.isEmpty(projectIds)){
                throw new RuntimeException(I18nUtil.getMessage("WMS_B596D6D3", LocaleContextHolder.getLocale()));
            }
            // The IN condition is joined with AND, so filters the client sent can narrow the
            // result further but cannot reach outside the user's projects; for example, projects
            // [A, B] allow only rows whose PROJECT_ID_ is A or B.
            queryFilter.addFilter("PROJECT_ID_", projectIds, QueryOP.IN, FieldRelation.AND, "project");
        }

        // Admins skip the block above, so their filter reaches the manager unchanged.
        return wmsInnerFreezeManager.query(queryFilter);
    }


    @GetMapping("/getDetailById")
    @ApiOperation("根据冻结单的id获取冻结单详情")
    public WmsInnerFreezeVO getDetailById(@ApiParam(value = "冻结单id", required = true) @RequestParam("id") String id) {
        return wmsInnerFreezeManager.getDetailById(id);
    }


    @PostMapping("/saveOrder")
    @ApiOperation("保存冻结单")
    public CommonResult<String> saveOrder(@RequestBody @Validated WmsInnerFreezeVO freezeVO){
        // The false flag tells the manager to save without submitting, and the response value
        // carries the saved order's id, which getDetailById accepts.
        WmsInnerFreeze wmsInnerFreeze = wmsInnerFreezeManager.saveOrder(freezeVO, false);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_3B108349", LocaleContextHolder.getLocale())).value(wmsInnerFreeze.getId());
    }


    @PostMapping("/submit")
    @ApiOperation("提交冻结单")
    public CommonResult<String> submit(@RequestBody @Validated WmsInnerFreezeVO freezeVO){
        // Because of @Validated, a body that fails validation is rejected before this point; a
        // valid one is saved through the same manager call with the flag set to true.
        WmsInnerFreeze wmsInnerFreeze = wmsInnerFreezeManager.saveOrder(freezeVO, true);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_23B62E9C", LocaleContextHolder.getLocale())).value(wmsInnerFreeze.getId());
    }



    /**
     * 根据id集合批量删除实体
     * @param ids 实体id（数组）
     * @return 删除结果
     */
    @DeleteMapping("/deleteByIds")
    @ApiOperation(value = "根据id集合批量删除")
    public CommonResult<String> deleteByIds(@ApiParam(name = "ids", value = "实体集合") @RequestParam String... ids){
        // The ids arrive as repeated request parameters, and Arrays.asList wraps the array as a
        // fixed-size list.
        wmsInnerFreezeManager.removeByOrderIds(Arrays.asList(ids));
        // The result is built directly with a true success flag and a localized message, since
        // CommonResult.ok() is not used here.
        return new CommonResult(true, I18nUtil.getMessage("WMS_0007D170", LocaleContextHolder.getLocale()));
    }


    @PostMapping("/batchFreeze")
    @ApiOperation("批量冻结")
    public CommonResult<String> batchFreeze(@RequestBody List<String> ids){
        // Unlike deleteByIds, the ids here come from a JSON array in the request body.
        wmsInnerFreezeManager.batchFreeze(ids);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_007F0E64", LocaleContextHolder.getLocale()));
    }


    /**
     * 根据过滤条件导出数据
     * @param queryFilter 实体自定义过滤器
     * @param response HttpServletResponse
     */
    @PostMapping(value = "exportByFilter", produces = "application/json; charset=utf-8")
    @ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST", notes = "根据QueryFilter导出数据")
    public void exportByFilter(HttpServletResponse response,
            @ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields,
            @ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsInnerFreeze> queryFilter)
            throws Exception {

        // 超级管理员不过滤
        if(!ContextUtil.getCurrentUser().isAdmin()){
            // 增加项目相关的过滤查询
            String currentUserId = ProjectQueryFilterUtil.getCurrentFromSystemUserId();
            List<String> projectIds = ProjectUtils.getProjectIdsByUserId(currentUserId);
            if (CollUtil.isEmpty(projectIds)){
                throw new RuntimeException(I18nUtil.getMessage("WMS_B596D6D3", LocaleContextHolder.getLocale()));
            }
            queryFilter.addFilter("PROJECT_ID_", projectIds, QueryOP.IN, FieldRelation.AND, "project");
        }

        // Page 1 with PageBean.WITHOUT_PAGE replaces any paging the client sent, so every row that
        // passes the project filter is exported.
        queryFilter.setPageBean(new PageBean(1, PageBean.WITHOUT_PAGE));
        PageList<WmsInnerFreeze> wmsInnerFreezePageList = wmsInnerFreezeManager.query(queryFilter);
        // Hutool copies matching properties by name, so only fields that WmsInnerFreezeExcelVO
        // declares reach the sheet.
        List<WmsInnerFreezeExcelVO> exportVOList = BeanUtil.copyToList(wmsInnerFreezePageList.getRows(), WmsInnerFreezeExcelVO.class);
        // The same localized string is used both as the sheet title and as the download file name.
        String filename = I18nUtil.getMessage("WMS_80507933", LocaleContextHolder.getLocale());
        Workbook workbook = ExcelUtils.exportExcel(filename, WmsInnerFreezeExcelVO.class, exportVOList);
        // The workbook is written straight into the response, which is why the method returns
        // void.
        ExcelUtil.downloadExcel(workbook, filename, response);
    }




}
