/*
 * Exposes HTTP endpoints for stock move orders, handing nearly every action to the inherited
 * baseService, a WmsMoveManager, and wrapping its outcome in a CommonResult. Query and export both
 * pass the loaded rows through setBasicDataName. That method gathers the warehouse-center, owner
 * and project ids from the rows, resolves them in one remote call through wmsWhcenterFeignClient,
 * and writes the display names back onto the same row objects. The start, container-down and
 * confirm steps share one createOrUpdate entry point and differ only by an action constant.
 * Cancel, return, batch moves and the WCS callbacks call their own manager methods. The copy,
 * field-update, delete, import and export endpoints work on raw ids and property names supplied by
 * the caller.
 */
package com.branovik.inner.controller;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.annotation.ResourcePermissionCheck;
import com.branovik.base.controller.BaseController;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.PageBean;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.StringUtil;
import com.branovik.inner.manager.WmsMoveManager;
import com.branovik.inner.model.WmsMove;
import com.branovik.inner.vo.WmsMoveExcelVO;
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
 * <p>
 * 移库单头表控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/wmsMove/v1/")
@Api(tags = "移库单管理")
@ApiGroup(group = "group_inner")
public class WmsMoveController extends BaseController<WmsMoveManager, WmsMove> {

    /**
     * Remote basic-data client, injected by name; within this class only setBasicDataName reads
     * it, to turn ids into display names.
     */
    @Resource
    WmsWhcenterFeignClient wmsWhcenterFeignClient;

    /**
     * 分页查询结果
     *
     * @param queryFilter 分页查询信息
     * @return com.branovik.base.query.PageList<com.branovik.inner.model.WmsMove>
     */
    @PostMapping(value = "/query", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "分页查询结果")
    @ResourcePermissionCheck
    public PageList<WmsMove> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<WmsMove> queryFilter) {
        // Filtering and paging are done by the manager; this endpoint only decorates the returned
        // rows with names.
        PageList<WmsMove> query = baseService.query(queryFilter);
        // Names are filled only when BeanUtils judges the page result non-empty, so an empty
        // result skips the remote lookup.
        if (BeanUtils.isNotEmpty(query)) {
            List<WmsMove> wmsMoves = setBasicDataName(query.getRows());
            // setBasicDataName edits the rows in place and returns the same list, so this
            // assignment leaves the page unchanged apart from the filled names.
            query.setRows(wmsMoves);
        }
        return query;
    }

    /**
     * 设置基础数据名称
     * @param rows
     * @return
     */
    private List<WmsMove> setBasicDataName(List<WmsMove> rows){
        // An empty or null list is returned as it came, with no remote call made.
        if (BeanUtils.isNotEmpty(rows)){
            // The sets collapse repeated ids: a page of 20 moves that all share one warehouse
            // center sends that center id once.
            Set<String> centerIds = new HashSet<>();
            Set<String> ownerIds = new HashSet<>();
            Set<String> projectIds = new HashSet<>();
            rows.forEach(row->{
                centerIds.add(row.getWhcenterId());
                ownerIds.add(row.getOwnerId());
                projectIds.add(row.getProjectId());
            });
            // All three id lists travel in one request, so a page costs a single round trip
            // however many rows it has.
            BasicDataQueryVO queryVO = new BasicDataQueryVO();
            queryVO.setCenterIds(new ArrayList<>(centerIds));
            queryVO.setOwnerIds(new ArrayList<>(ownerIds));
            queryVO.setProjectIds(new ArrayList<>(projectIds));
            BasicDataResultVO basicDataResultVO = wmsWhcenterFeignClient.queryBasicData(queryVO);
            for (WmsMove move : rows) {
                // Each id is looked up in the matching map of the response. An id with no entry
                // gets an empty string rather than leaving the name null: an owner id absent from
                // ownerMap sets ownerName to "".
                WmsWhcenter wmsWhcenter = basicDataResultVO.getCenterMap().get(move.getWhcenterId());
                move.setWhcenterName(BeanUtils.isNotEmpty(wmsWhcenter) ? wmsWhcenter.getWhName() : "");

                WmsPartner wmsPartner = basicDataResultVO.getOwnerMap().get(move.getOwnerId());
                move.setOwnerName(BeanUtils.isNotEmpty(wmsPartner) ? wmsPartner.getPartnerName() : "");

                WmsProject wmsProject = basicDataResultVO.getProjectMap().get(move.getProjectId());
                move.setProjectName(BeanUtils.isNotEmpty(wmsProject) ? wmsProject.getProjectName() : "");
            }
        }
        return rows;
    }


    /**
     * 根据id获取移库单
     *
     * @param id
     * @return WmsMove
     */
    @GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取移库单数据详情", httpMethod = "GET", notes = "根据id获取移库单数据详情")
    public CommonResult<WmsMove> getDetail(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id) throws Exception {

        // The manager's getDetail result is returned as the value of an ok result.
        return CommonResult.ok().value(baseService.getDetail(id));

    }

    /**
     * 根据id集合批量删除
     *
     * @param ids
     * @return CommonResult
     */
    @DeleteMapping("/deleteByIds")
    @ApiOperation(value = "根据id集合批量删除")
    public CommonResult<String> deleteByIds(@ApiParam(name = "ids", value = "实体集合") @RequestParam String ids) {
        // Ids arrive as one comma-separated string, so "a,b" deletes two records. String.split
        // drops trailing empty pieces, so "a,b," also yields two ids, while an empty string yields
        // one empty id.
        baseService.deleteByIds(Arrays.asList(ids.split(",")));
        return new CommonResult();
    }

    /**
     * 开始移库
     *
     * @param wmsMove
     * @return CommonResult
     */
    @PostMapping("/startMove")
    @ApiOperation(value = "开始移库", httpMethod = "POST", notes = "开始移库")
    public CommonResult<String> startMove(@ApiParam(name = "WmsMove", value = "移库单对象", required = true) @RequestBody WmsMove wmsMove) throws Exception {
        // Start, container-down and confirm all go through createOrUpdate, and the action constant
        // is the only thing that tells these three endpoints apart.
        return baseService.createOrUpdate(wmsMove, WmsMove.ACTION_START_MOVE);
    }


    @PostMapping("/containerDown")
    @ApiOperation(value = "容器下架", httpMethod = "POST", notes = "容器下架")
    public CommonResult<String> containerDown(@ApiParam(name = "WmsMove", value = "移库单对象", required = true) @RequestBody WmsMove wmsMove) throws Exception {
        return baseService.createOrUpdate(wmsMove, WmsMove.ACTION_CONTAINER_DOWN);
    }

    /**
     * The container numbers come in the JSON body, while the project and floor come from query
     * parameters.
     */
    @PostMapping("/pc/containerBatchDown")
    @ApiOperation(value = "容器批量下架（立库移平库）", httpMethod = "POST", notes = "容器批量下架（立库移平库）")
    public CommonResult<String> containerBatchDown(@ApiParam(name = "lpnNos", value = "容器批量下架", required = true) @RequestBody List<String> lpnNos,
                                                   @ApiParam(name = "projectId", value = "项目id", required = true) @RequestParam String projectId,
                                                   @ApiParam(name = "floor", value = "出库楼层", required = true) @RequestParam String floor) throws Exception {
        // The manager receives floor before projectId, the reverse of the order in which the
        // parameters are declared above.
        return baseService.containerBatchDown(lpnNos,floor,projectId);
    }



    @PostMapping("/confirmMove")
    @ApiOperation(value = "确认移库", httpMethod = "POST", notes = "确认移库")
    public CommonResult<String> confirmMove(@ApiParam(name = "WmsMove", value = "移库单对象", required = true) @RequestBody WmsMove wmsMove) throws Exception {
        return baseService.createOrUpdate(wmsMove, WmsMove.ACTION_CONFIRM_MOVE);
    }


    @GetMapping("/cancelMove")
    @ApiOperation(value = "取消移库", httpMethod = "GET", notes = "取消移库")
    public CommonResult<String> cancelMove(@ApiParam(name = "id", value = "移库单id", required = true) @RequestParam String id) throws Exception {
        // The localized success text is built only after cancelMove returns; if the manager
        // throws, the exception propagates and no message is sent.
        baseService.cancelMove(id);
        return CommonResult.success(I18nUtil.getMessage("WMS_79416ED9",LocaleContextHolder.getLocale()));
    }


    @GetMapping("/containerReturn")
    @ApiOperation(value = "容器回库", httpMethod = "GET", notes = "容器回库")
    public CommonResult<String> containerReturn(@ApiParam(name = "id", value = "移库单id", required = true) @RequestParam String id) throws Exception {
        // The same pattern as cancelMove: the manager call must finish without throwing before the
        // localized confirmation is returned.
        baseService.containerReturn(id);
        return CommonResult.success(I18nUtil.getMessage("WMS_EA3EDBBF",LocaleContextHolder.getLocale()));
    }


    @PostMapping("/moveBatch")
    @ApiOperation(value = "PC端一键移库", httpMethod = "POST", notes = "PC端一键移库")
    public CommonResult<String> moveBatch(@ApiParam(name = "WmsMove", value = "移库单对象", required = true) @RequestBody List<WmsMove> wmsMoves) throws Exception {
        // The whole list goes to the manager in one call, and a single localized message for the
        // request locale answers the whole batch.
        baseService.moveBatch(wmsMoves);
        return CommonResult.success(I18nUtil.getMessage("WMS_02A8194C",LocaleContextHolder.getLocale()));
    }





    /**
     * 复制一条数据
     *
     * @param id
     * @return CommonResult
     */
    @GetMapping("/copy")
    @ApiOperation(value = "复制一条数据", httpMethod = "GET", notes = "复制一条数据")
    public CommonResult<String> save(@ApiParam(name = "id", value = "移库单对象主键", required = true) @RequestParam String id,
                                     @ApiParam(name = "ignoreFields", value = "忽略的字段", required = true) @RequestParam Optional<String> ignoreFields) throws Exception {
        // Copying loads the stored record, clears its id and saves it again, so the saved copy
        // does not carry the source record's key.
        WmsMove wmsMove = baseService.get(id);
        if (BeanUtils.isEmpty(wmsMove)) {
            return CommonResult.error().message(I18nUtil.getMessage("WMS_7C6E9C1C",LocaleContextHolder.getLocale()));
        }
        wmsMove.setId(null);
        // ignoreFields holds property names: "code,status" nulls both properties on the copy
        // before saving. An absent parameter becomes "" and skips the loop.
        if (StringUtil.isNotEmpty(ignoreFields.orElse(""))) {
            for (String field : ignoreFields.orElse("").split(",")) {
                BeanUtils.setProperty(wmsMove, field, null);
            }
        }
        baseService.save(wmsMove);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_20A49536",LocaleContextHolder.getLocale()));

    }

    /**
     * 更新移库单数据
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
        // The MyBatis-Plus UpdateWrapper sets the named column to value on every row whose id_ is
        // in the list, so one request can change the same column on many records.
        UpdateWrapper<WmsMove> update = new UpdateWrapper<>();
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
     * @param queryFilter  业务对象查询数据
     * @return void
     */
    @PostMapping(value = "exportByFilter", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST", notes = "根据QueryFilter导出数据")
    public void exportByFilter(HttpServletResponse response,
                               @ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields,
                               @ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsMove> queryFilter) throws Exception {
        // Any paging the client sent is replaced with page 1 and PageBean.WITHOUT_PAGE before
        // querying, and names are then filled the same way as in query.
        queryFilter.setPageBean(new PageBean(1,PageBean.WITHOUT_PAGE));
        PageList<WmsMove> query = baseService.query(queryFilter);
        if (BeanUtils.isNotEmpty(query)) {
            List<WmsMove> wmsMoves = setBasicDataName(query.getRows());
            query.setRows(wmsMoves);
        }

        // Hutool copies properties with matching names into the Excel view objects, so the filled
        // names reach the sheet only where WmsMoveExcelVO declares matching properties.
        List<WmsMoveExcelVO> exportVOList = BeanUtil.copyToList(query.getRows(), WmsMoveExcelVO.class);

        // The same localized text serves as both the workbook title and the download file name.
        String filename = I18nUtil.getMessage("WMS_0FA92622",LocaleContextHolder.getLocale());
        Workbook workbook = ExcelUtils.exportExcel(filename, WmsMoveExcelVO.class, exportVOList);
        ExcelUtil.downloadExcel(workbook, filename, response);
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
        List<WmsMove> data = ExcelUtil.resolveData(file.get(0), WmsMove.class);
        // The parsed rows are written in a single saveOrUpdateBatch call.
        baseService.saveOrUpdateBatch(data);
        return new CommonResult(true, I18nUtil.getMessage("WMS_B6D16A81",LocaleContextHolder.getLocale()));
    }


    /**
     * wcs回调任务完成通知
     *
     * @param wcsTask
     */
    @PostMapping("/noticeCompleteTask")
    @ApiOperation(value = "WCS回调通知任务完成")
    public CommonResult<String> noticeCompleteTask(@RequestBody WmsWcsTask wcsTask) {
        // Callback endpoints answer with a bare ok result once the manager returns; any exception
        // from the manager propagates to the caller instead.
        baseService.noticeCompleteTask(wcsTask);
        return CommonResult.ok();
    }

    /**
     * wcs回调任务取消
     *
     * @param wcsTask
     */
    @PostMapping("/cancelTask")
    @ApiOperation(value = "WCS回调通知任务取消")
    public CommonResult<String> cancelTask(@RequestBody WmsWcsTask wcsTask) {
        baseService.cancelTask(wcsTask);
        return CommonResult.ok();
    }


    @PostMapping("/wcsMove")
    @ApiOperation(value = "WCS任务过程中移库", httpMethod = "POST", notes = "WCS任务过程中移库")
    public CommonResult<String> wcsMove(@ApiParam(name = "WmsMove", value = "移库单对象", required = true) @RequestBody WmsMove wmsMove) throws Exception {
        // As with startMove, the manager's CommonResult is returned unchanged.
        return baseService.wcsMove(wmsMove);
    }
}
