/*
 * Exposes REST endpoints for inventory-count tasks, handing most work to the injected task manager
 * (baseService) and reading per-task stock detail rows through a second manager. The paged query
 * marks each returned task as cancellable or not by looking up its stock rows in one batch. The
 * location and container lookups load the matching task, then attach its stock rows through
 * getByTask, ordered by state. The remaining endpoints pass straight to the manager: save or
 * submit, confirm, review, cancel, copy, single-field update, Excel import and export, and delete.
 */
package com.branovik.inner.controller;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.annotation.ResourcePermissionCheck;
import com.branovik.base.controller.BaseController;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.PageList;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.util.BeanUtils;
import com.branovik.base.util.StringUtil;
import com.branovik.inner.enums.InventoryStatusEnum;
import com.branovik.inner.enums.InventoryTaskStateEnum;
import com.branovik.inner.manager.WmsInventoryStockManager;
import com.branovik.inner.manager.WmsInventoryTaskManager;
import com.branovik.inner.model.WmsInventoryStock;
import com.branovik.inner.model.WmsInventoryTask;
import com.branovik.wcs.model.WmsWcsTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import poi.util.ExcelUtil;

/**
 * <pre>
 * 描述：盘点任务 处理类
 * </pre>
 */
@RestController
@RequestMapping("/wmsInventoryTask/v1/")
@Api(tags = "盘点任务")
@ApiGroup(group = {"group_inner"})
public class WmsInventoryTaskController extends BaseController<WmsInventoryTaskManager, WmsInventoryTask> {

    // Stock detail rows linked to tasks by taskId; read by query to decide cancellability and by
    // getByTask to fill a task's inventoryStocks.
    @Resource
    WmsInventoryStockManager wmsInventoryStockManager;

    /**
     * 分页查询结果
     *
     * @param queryFilter 分页参数
     * @return 列表
     */
    @PostMapping(value = "/query", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "分页查询结果")
    @ResourcePermissionCheck
    public PageList<WmsInventoryTask> query(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<WmsInventoryTask> queryFilter) {
        // Loads one page of tasks with the caller's filter; the loop below only sets flags on
        // these rows and never removes or reorders them.
        PageList<WmsInventoryTask> queryPage = baseService.query(queryFilter);
        // A null page or one with no rows is returned untouched, so canCancel keeps whatever value
        // the entity was loaded with.
        if (BeanUtils.isNotEmpty(queryPage) && BeanUtils.isNotEmpty(queryPage.getRows())) {
            // Only tasks in SUBMIT or ING state can become cancellable, so only their ids are sent
            // to the stock query.
            List<String> taskIds = queryPage.getRows().stream()
                    .filter(task -> InventoryTaskStateEnum.SUBMIT.getCode().equals(task.getState()) 
                            || InventoryTaskStateEnum.ING.getCode().equals(task.getState()))
                    .map(WmsInventoryTask::getId).collect(Collectors.toList());

            // If no task on the page is in either state, no stock query runs and no row gets
            // canCancel set.
            if (BeanUtils.isNotEmpty(taskIds)) {
                // A single IN query fetches stock rows for all candidate tasks at once instead of
                // one query per task.
                List<WmsInventoryStock> stocks = wmsInventoryStockManager.list(new LambdaQueryWrapper<WmsInventoryStock>().in(WmsInventoryStock::getTaskId, taskIds));
                
                // Starts as an empty map so the lookup below returns null rather than failing when
                // no stock rows exist.
                Map<String, List<WmsInventoryStock>> taskStocks = new HashMap<>();
                if (BeanUtils.isNotEmpty(stocks)) {
                    // Groups the stock rows by task id; a task with no rows has no key, and get
                    // returns null for it.
                    taskStocks = stocks.stream().collect(Collectors.groupingBy(WmsInventoryStock::getTaskId));
                }
                
                // The lambda needs an effectively final variable, and taskStocks is reassigned
                // above.
                Map<String, List<WmsInventoryStock>> finalTaskStocks = taskStocks;
                queryPage.getRows().forEach(task -> {
                    // A task is cancellable only if it is in SUBMIT or ING and has no stock rows.
                    // Example: A in SUBMIT with no rows gets true; B in ING with two rows gets
                    // false; C in any other state gets false.
                    if ((InventoryTaskStateEnum.SUBMIT.getCode().equals(task.getState()) 
                            || InventoryTaskStateEnum.ING.getCode().equals(task.getState()))
                            && BeanUtils.isEmpty(finalTaskStocks.get(task.getId()))) {
                        task.setCanCancel(true);
                    } else {
                        task.setCanCancel(false);
                    }
                });
            }
        }
        
        return queryPage;
    }

    /**
     * 根据id获取盘点任务数据详情
     *
     * @param id 业务对象主键
     * @return CommonResult<WmsInventoryTask> 通用返回对象
     */
    @GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取盘点任务数据详情", httpMethod = "GET",
            notes = "根据id获取盘点任务数据详情")
    public CommonResult<WmsInventoryTask> getDetail(@ApiParam(name = "id", value = "业务对象主键", required = true)
                                                      @RequestParam(required = true) String id) throws Exception {
        // Wraps the manager's detail object in a success result without checking it.
        return CommonResult.ok().value(baseService.getDetail(id));
    }



    /**
     * 根据盘点单ID获取盘点任务列表
     *
     * @param inventoryId 盘点单id
     * @return List<WmsInventoryTask> 盘点任务列表
     */
    @GetMapping("/getByInventoryId")
    @ApiOperation(value = "根据盘点单ID获取盘点任务列表", httpMethod = "GET",
            notes = "根据盘点单ID获取盘点任务列表")
    public List<WmsInventoryTask> getByInventoryId(@ApiParam(name = "inventoryId", value = "盘点单id", required = true)
                                                 @RequestParam(required = true) String inventoryId) throws Exception {

        // Returns every task whose inventoryId matches; no match gives an empty list, not an
        // error.
        return baseService.list(new LambdaQueryWrapper<WmsInventoryTask>().eq(WmsInventoryTask::getInventoryId, inventoryId));
    }


    /**
     * 保存任务数据
     * @param wmsInventoryTask 盘点任务对象
     * @return CommonResult<String> 通用返回对象
     */
    @PostMapping("/save")
    @ApiOperation(value = "保存任务数据", httpMethod = "POST",
            notes = "保存任务数据")
    public CommonResult<String> save(@ApiParam(name = "WmsInventoryTask", value = "盘点任务对象", required = true)
                                     @RequestBody WmsInventoryTask wmsInventoryTask) throws Exception {
        // Save and submit share one manager method: here the flag is false and no status is
        // passed, while submit passes true and INITIAL_COMPLETE.
        baseService.saveOrSubmit(wmsInventoryTask, false, null);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_3B108349", LocaleContextHolder.getLocale()));
    }


    /**
     * 提交任务
     * @param wmsInventoryTask 盘点任务对象
     * @return CommonResult<String> 通用返回对象
     */
    @PostMapping("/submit")
    @ApiOperation(value = "提交任务", httpMethod = "POST",
            notes = "提交任务")
    public CommonResult<String> submit(@ApiParam(name = "WmsInventoryTask", value = "盘点任务对象", required = true)
                                     @RequestBody WmsInventoryTask wmsInventoryTask) throws Exception {
        // Submitting passes the flag true and moves the status to INITIAL_COMPLETE inside the same
        // manager call that save uses.
        baseService.saveOrSubmit(wmsInventoryTask, true, InventoryStatusEnum.INITIAL_COMPLETE);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_23B62E9C", LocaleContextHolder.getLocale()));
    }



    /**
     * 任务确认
     * @param ids 盘点任务id
     * @return CommonResult<String> 通用返回对象
     */
    @PostMapping("/confirm")
    @ApiOperation(value = "任务确认", httpMethod = "POST",
            notes = "任务确认")
    public CommonResult<String> confirm(@ApiParam(name = "ids", value = "盘点任务id", required = true)
                                     @RequestBody List<String> ids) throws Exception {
        // The manager builds the whole result for the id list, including any failure message.
        return baseService.confirm(ids);
    }

    /**
     * 任务复盘
     * @param ids 盘点任务id
     * @return CommonResult<String> 通用返回对象
     */
    @PostMapping("/review")
    @ApiOperation(value = "任务复盘", httpMethod = "POST",
            notes = "任务复盘")
    public CommonResult<String> review(@ApiParam(name = "ids", value = "盘点任务id", required = true)
                                     @RequestBody List<String> ids) throws Exception {
        // Like confirm, the manager's result for these ids is returned unchanged.
        return baseService.review(ids);
    }

    /**
     * 取消任务
     * @param ids 盘点任务id
     * @return CommonResult<String> 通用返回对象
     */
    @PostMapping("/cancel")
    @ApiOperation(value = "取消任务", httpMethod = "POST",
            notes = "取消任务")
    public CommonResult<String> cancel(@ApiParam(name = "ids", value = "盘点任务id", required = true)
                                     @RequestBody List<String> ids) throws Exception {
        // Cancellation rules live in the manager; this controller sends the id list as given.
        return baseService.cancel(ids);
    }


    /**
     * 根据容器编号取消盘点任务
     * @param lpnNo 容器编号
     * @return CommonResult<String> 通用返回对象
     */
    @GetMapping("/cancelTaskByLpnNo")
    @ApiOperation(value = "根据容器编号取消盘点任务", httpMethod = "GET",
            notes = "根据容器编号取消盘点任务")
    public CommonResult<String> cancelTaskByLpnNo(@ApiParam(name = "lpnNo", value = "容器编号", required = true)
            @RequestParam String lpnNo) throws Exception {
        // An empty or null lpnNo fails here with an IllegalArgumentException carrying the
        // localized message, before the manager is called.
        Assert.isTrue(StringUtil.isNotEmpty(lpnNo), I18nUtil.getMessage("WMS_B5140A5F", LocaleContextHolder.getLocale()));
        return baseService.cancelTaskByLpnNo(lpnNo);
    }


    /**
     * 复制一条数据
     *
     * @param id 盘点任务对象主键
     * @param ignoreFields 忽略的字段
     * @return CommonResult<String> 通用返回对象
     */
    @GetMapping("/copy")
    @ApiOperation(value = "复制一条数据", httpMethod = "GET",
            notes = "复制一条数据")
    public CommonResult<String> save(@ApiParam(name = "id", value = "盘点任务对象主键", required = true)
                                     @RequestParam String id,
                                     @ApiParam(name = "ignoreFields", value = "忽略的字段", required = true)
                                     @RequestParam Optional<String> ignoreFields) throws Exception {
        // This handler is an overload of save, but it is mapped to /copy. It loads the source task
        // and inserts a new row built from it.
        WmsInventoryTask wmsInventoryTask = baseService.get(id);
        if (BeanUtils.isEmpty(wmsInventoryTask)) {
            // A missing source id returns an error result instead of throwing.
            return CommonResult.error().message(I18nUtil.getMessage("WMS_7C6E9C1C", LocaleContextHolder.getLocale()));
        }
        // Clearing the id makes the save below store a new record instead of targeting the
        // source's key.
        wmsInventoryTask.setId(null);
        // An absent or empty ignoreFields skips the loop. For "remark,state" both properties are
        // set to null on the copy before it is saved.
        if(StringUtil.isNotEmpty(ignoreFields.orElse(""))){
            for (String field : ignoreFields.orElse("").split(",")) {
                BeanUtils.setProperty(wmsInventoryTask, field, null);
            }
        }
        baseService.save(wmsInventoryTask);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_20A49536", LocaleContextHolder.getLocale()));
    }

    /**
     * 更新数据
     *
     * @param ids 主表信息对象主键
     * @param field 字段
     * @param value 值
     * @return CommonResult<String> 通用返回对象
     */
    @GetMapping("/updateData")
    @ApiOperation(value = "更新数据", httpMethod = "GET",
            notes = "更新数据")
    public CommonResult<String> updateData(@ApiParam(name = "ids", value = "主表信息对象主键", required = true)
                                    @RequestParam String ids,
                                      @ApiParam(name = "field", value = "要更新的字段", required = true)
                                    @RequestParam String field,
                                      @ApiParam(name = "value", value = "更新的值", required = true)
                                    @RequestParam Object value) throws Exception {
        // 字段名直接拼入SQL，只允许普通列名
        Assert.isTrue(field.matches("\\w+"), "invalid field");
        // Builds one UPDATE that sets the named column to the raw request value for every listed
        // id. For example, ids "a,b" gives the condition id_ IN ('a','b').
        UpdateWrapper<WmsInventoryTask> update = new UpdateWrapper<>();
        update.set(field, value);
        // Uses the literal column name id_ because UpdateWrapper takes column strings, not entity
        // getters.
        update.in("id_", Arrays.asList(ids.split(",")));
        baseService.update(update);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_33130F5C", LocaleContextHolder.getLocale()));
    }
    /**
     * 根据QueryFilter导出数据
     *
     * @param response Http响应对象
     * @param ignoreFields 忽略导出的字段
     * @param filter 通用查询参数对象
     */
    @PostMapping(value = "exportByFilter", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST",
            notes = "根据QueryFilter导出数据")
    public void exportByFilter(HttpServletResponse response,
                         @ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true)
                         @RequestParam Optional<String> ignoreFields,
                         @ApiParam(name = "filter", value = "通用查询参数对象")
                         @RequestBody QueryFilter<WmsInventoryTask> filter) throws Exception {
        // Exports every row matching the filter with no paging; an absent ignoreFields reaches
        // ExcelUtil as an empty string.
        List<WmsInventoryTask> queryData = baseService.queryNoPage(filter);
        ExcelUtil.exportData(response, ignoreFields.orElse(""), queryData, WmsInventoryTask.class);
    }

    /**
     * 导入数据
     *
     * @param file 上传的文件流
     * @return CommonResult<String> 通用返回对象
     */
    @PostMapping(value = "importData", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "导入数据", httpMethod = "POST",
            notes = "导入数据")
    public CommonResult<String> importData(@ApiParam(name = "files", value = "上传的文件流")
                          @RequestBody List<MultipartFile> file) throws Exception {
        // Only the first uploaded file is read. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        List<WmsInventoryTask> data = ExcelUtil.resolveData(file.get(0), WmsInventoryTask.class);
        // The MyBatis-Plus batch method updates rows whose id matches an existing record and
        // inserts the rest.
        baseService.saveOrUpdateBatch(data);
        return new CommonResult<>(true, I18nUtil.getMessage("WMS_B6D16A81", LocaleContextHolder.getLocale()));
    }
    /**
     * 根据id集合批量删除
     *
     * @param ids 待删除的数据id，以逗号分割
     * @return CommonResult<String> 通用返回对象
     */
    @DeleteMapping("/deleteByIds")
    @ApiOperation(value = "根据id集合批量删除")
    public CommonResult<String> deleteByIds(@ApiParam(name = "ids", value = "实体集合")
                         @RequestParam String ids) {
        // ids is a comma-separated string, so "a,b" deletes two records; an empty string gives a
        // one-element list holding "".
        baseService.deleteByIds(Arrays.asList(ids.split(",")));
        // Success is reported by a default result with no message.
        return new CommonResult<>();
    }

    /**
     * 根据库位编号获取盘点任务
     *
     * @param locationCode 库位编号
     * @return CommonResult<WmsInventoryTask> 通用返回对象
     */
    @GetMapping("/getByLocationCode")
    @ApiOperation(value = "根据库位编号获取盘点任务", httpMethod = "GET",
            notes = "根据库位编号获取盘点任务")
    public CommonResult<WmsInventoryTask> getByLocationCode(
            @ApiParam(name = "locationCode", value = "库位编号", required = true)
            @RequestParam(required = true) String locationCode) throws Exception {
        // Uses InventoryStatusEnum codes SUBMIT and WAIT_REPLAY; getByLpnNo below accepts only
        // SUBMIT.
        List<String> stateList = new ArrayList<>();
        stateList.add(InventoryStatusEnum.SUBMIT.getCode());
        stateList.add(InventoryStatusEnum.WAIT_REPLAY.getCode());

        // Matches tasks on the location code and either allowed state.
        List<WmsInventoryTask> taskList = baseService.list(
                new LambdaQueryWrapper<WmsInventoryTask>()
                        .eq(WmsInventoryTask::getLocationCode, locationCode)
                        .in(WmsInventoryTask::getState, stateList));
        
        // With several matches, the first in list order is returned, and the query sets no
        // ordering. With none, an ok result with no value is returned.
        if (BeanUtils.isNotEmpty(taskList)) {
            WmsInventoryTask task = taskList.get(0);
            // 获取库存明细
            List<WmsInventoryStock> stocks = getByTask(task.getId());
            // Stock rows are attached only when some exist; otherwise inventoryStocks keeps the
            // value loaded with the task.
            if (BeanUtils.isNotEmpty(stocks)) {
                task.setInventoryStocks(stocks);
            }
            return CommonResult.ok().value(task);
        }
        return CommonResult.ok();
    }
    
    /**
     * 根据任务ID获取库存明细
     * 
     * @param taskId 任务ID
     * @return 库存明细列表
     */
    private List<WmsInventoryStock> getByTask(String taskId) throws Exception {
        // Shared by both lookups; rows come back in ascending state order, and a task with no rows
        // gives an empty list.
        return wmsInventoryStockManager.list(
                new LambdaQueryWrapper<WmsInventoryStock>()
                        .eq(WmsInventoryStock::getTaskId, taskId)
                        .orderByAsc(WmsInventoryStock::getState));
    }

    /**
     * 根据容器编号获取盘点任务
     *
     * @param lpnNo 容器编号
     * @return CommonResult<WmsInventoryTask> 通用返回对象
     */
    @GetMapping("/getByLpnNo")
    @ApiOperation(value = "根据容器编号获取盘点任务", httpMethod = "GET",
            notes = "根据容器编号获取盘点任务")
    public CommonResult<WmsInventoryTask> getByLpnNo(
            @ApiParam(name = "lpnNo", value = "容器编号", required = true)
            @RequestParam(required = true) String lpnNo) throws Exception {
        // Only tasks in SUBMIT state count for a container lookup.
        List<String> stateList = new ArrayList<>();
        stateList.add(InventoryStatusEnum.SUBMIT.getCode());

        List<WmsInventoryTask> taskList = baseService.list(
                new LambdaQueryWrapper<WmsInventoryTask>()
                        .eq(WmsInventoryTask::getLpnNo, lpnNo)
                        .in(WmsInventoryTask::getState, stateList));
        
        // Requires exactly one match: zero fails on the first assert and two or more on the
        // second, each message formatted with lpnNo.
        Assert.isTrue(BeanUtils.isNotEmpty(taskList), String.format(I18nUtil.getMessage("WMS_5DDE0800", LocaleContextHolder.getLocale()), lpnNo));
        Assert.isTrue(taskList.size() == 1, String.format(I18nUtil.getMessage("WMS_FAC467B3", LocaleContextHolder.getLocale()), lpnNo));
        
        // Safe to take the first element here because the asserts above leave exactly one task.
        WmsInventoryTask task = taskList.get(0);
        // 获取库存明细
        List<WmsInventoryStock> stocks = getByTask(task.getId());
        if (BeanUtils.isNotEmpty(stocks)) {
            task.setInventoryStocks(stocks);
        }
        // Unlike getByLocationCode, this path either returns a task or throws; it never returns an
        // empty ok result.
        return CommonResult.ok().value(task);
    }

    /**
     * WCS回调通知任务完成
     * 
     * @param wcsTask WCS回调任务信息
     * @return 回调处理结果
     */
    @PostMapping("/noticeCompleteTask")
    @ApiOperation(value = "WCS回调通知任务完成")
    public CommonResult<String> noticeCompleteTask(@RequestBody WmsWcsTask wcsTask){
        // Completion handling for the WCS callback is done by the manager. Ok is returned unless
        // that call throws.
        baseService.noticeCompleteTask(wcsTask);
        return CommonResult.ok();
    }


}
