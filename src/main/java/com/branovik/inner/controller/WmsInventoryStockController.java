/*
 * Serves HTTP endpoints for stock-count detail rows, and most of them are thin wrappers over the
 * inherited manager. The location and container lookups first ask WmsInventoryTaskManager for
 * matching tasks. They then fetch the detail rows whose taskId is among those tasks through the
 * shared private helper getByTask. The other endpoints copy a row, set one column across many ids,
 * import and export Excel, delete by an id list, and page, handle and export abnormal count
 * results, leaving the work to the manager.
 */
package com.branovik.inner.controller;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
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
import com.branovik.inner.manager.WmsInventoryStockManager;
import com.branovik.inner.manager.WmsInventoryTaskManager;
import com.branovik.inner.model.WmsInventoryStock;
import com.branovik.inner.model.WmsInventoryTask;
import com.branovik.inner.vo.InventoryAnomalyDataHandleVO;
import com.branovik.inner.vo.WmsInventoryStockExcelVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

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
 * 盘点库存明细Controller
 * </p>
 */
@RestController
@RequestMapping("/wmsInventoryStock/v1/")
@Api(tags = "盘点库存明细")
@ApiGroup(group = "group_inner")
public class WmsInventoryStockController extends BaseController<WmsInventoryStockManager, WmsInventoryStock> {

	/**
	 * Injected by the container and used only to find tasks by location code or container number
	 * before their detail rows are loaded.
	 */
	@Resource
	WmsInventoryTaskManager wmsInventoryTaskManager;

	/**
	 * 根据Id获取盘点单库存明细数据
	 * @param id
	 * @return
	 * @throws Exception
	 */
	@GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取盘点单库存明细数据详情", httpMethod = "GET", notes = "根据id获取盘点单库存明细数据详情")
    public CommonResult<WmsInventoryStock> getDetail(@ApiParam(name = "id", value = "业务对象主键", required = true)
        @RequestParam(required = true) String id) throws Exception{
		return CommonResult.ok().value(baseService.getDetail(id));
	}

	/**
	 * 根据库位编号获取盘点明细表
	 * @param locationCode
	 * @return
	 * @throws Exception
	 */
	@GetMapping("/getByLocationCode")
	@ApiOperation(value = "根据库位编号获取盘点任务列表", httpMethod = "GET", notes = "根据库位编号获取盘点任务列表")
	public List<WmsInventoryStock> getByLocationCode(@ApiParam(name = "locationCode", value = "库位编号", required = true) @RequestParam(required = true) String locationCode,
				@ApiParam(name = "state", value = "执行状态（未执行：draft,已执行：complete）", required = false) @RequestParam(required = false) Optional<String> state) throws Exception{
		// Collects every task at the location; detail rows are then reached through those tasks'
		// ids, not matched on location directly.
		List<WmsInventoryTask> taskList=wmsInventoryTaskManager.list(new LambdaQueryWrapper<WmsInventoryTask>().eq(WmsInventoryTask::getLocationCode, locationCode));
		// An absent state becomes an empty string, which getByTask treats as no state filter.
		return  getByTask(taskList,state.orElse(""));
	}

	private List<WmsInventoryStock> getByTask(List<WmsInventoryTask> taskList,String state) throws Exception{
		// With no tasks it returns a new empty list and runs no detail query at all.
		if(BeanUtils.isEmpty(taskList)) {
			return new ArrayList<WmsInventoryStock>();
		}
		// E.g. tasks with ids t1 and t2 give taskIds [t1, t2], and the query below then selects
		// rows whose taskId is in (t1, t2).
		List<String> taskIds=taskList.stream().map(WmsInventoryTask::getId).collect(Collectors.toList());
		// Rows come back ordered by taskNo ascending. The state condition is added only when state
		// is non-empty, so "" returns rows in every state, while "draft" keeps only rows whose
		// state equals draft.
		return baseService.list(new LambdaQueryWrapper<WmsInventoryStock>().in(WmsInventoryStock::getTaskId,taskIds)
				.orderByAsc(WmsInventoryStock::getTaskNo)
				.eq(StringUtil.isNotEmpty(state),WmsInventoryStock::getState, state));
	}
	
	/**
	 * 根据容器编号获取盘点明细表
	 * @param lpnNo
	 * @return
	 * @throws Exception
	 */
	@GetMapping("/getByLpnNo")
	@ApiOperation(value = "根据容器编号获取盘点任务列表", httpMethod = "GET", notes = "根据容器编号获取盘点任务列表")
	public List<WmsInventoryStock> getByLpnNo(@ApiParam(name = "lpnNo", value = "容器编号", required = true) @RequestParam(required = true) String lpnNo,
			@ApiParam(name = "state", value = "执行状态（未执行：draft,已执行：complete）", required = false) @RequestParam(required = false) Optional<String> state) throws Exception{
		// Same two-step lookup as getByLocationCode, but tasks are matched on container number.
		List<WmsInventoryTask> taskList=wmsInventoryTaskManager.list(new LambdaQueryWrapper<WmsInventoryTask>().eq(WmsInventoryTask::getLpnNo, lpnNo));
		return  getByTask(taskList,state.orElse(""));
	}

	                             
	/**
	 * 复制一条数据
	 * @param id
	 * @return
	 * @throws Exception
	 */
	@GetMapping("/copy")
    @ApiOperation(value = "复制一条数据", httpMethod = "GET", notes = "复制一条数据")
    public CommonResult<String> save(@ApiParam(name = "id", value = "盘点单库存明细对象主键", required = true)@RequestParam String id,
				@ApiParam(name = "ignoreFields", value = "忽略的字段", required = true) @RequestParam Optional<String> ignoreFields) throws Exception {
		// The /copy endpoint maps to a method named save; it starts by reading the source row by
		// id.
		WmsInventoryStock wmsInventoryStock=baseService.get(id);
		if(BeanUtils.isEmpty(wmsInventoryStock)) {
			// A missing source row ends the request with an error result, and nothing is saved.
			return CommonResult.error().message(I18nUtil.getMessage("WMS_7C6E9C1C", LocaleContextHolder.getLocale()));
		}
		// Clearing the id makes the save below insert a new row instead of writing over the
		// source; the loaded object itself becomes the copy.
		wmsInventoryStock.setId(null);
		if(StringUtil.isNotEmpty(ignoreFields.orElse(""))) {
			// Each comma-separated name is a property to blank on the copy, e.g. "taskNo,state"
			// sets both to null before the insert.
			for (String field : ignoreFields.orElse("").split(",")) {
				BeanUtils.setProperty(wmsInventoryStock, field, null);
			}
		}
		baseService.save(wmsInventoryStock);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_20A49536", LocaleContextHolder.getLocale()));
    }
          

    /**
     * 根据id更新数据
     *
     * @param ids   主表数据ids
     * @param field 字段
     * @param value 值
     * @return 执行结果
     * @throws Exception
     */
    @GetMapping("/updateData")
    @ApiOperation(value = "更新数据", httpMethod = "GET", notes = "更新数据")
    public CommonResult<String> updateData(@ApiParam(name = "ids", value = "主表信息对象主键", required = true)
                                           @RequestParam String ids,
                                           @ApiParam(name = "field", value = "要更新的字段", required = true)
                                           @RequestParam String field,
                                           @ApiParam(name = "value", value = "更新的值", required = true)
                                           @RequestParam Object value) throws Exception {
        // the column name goes into the SQL unescaped, so only plain identifiers are accepted
        if (!field.matches("^[A-Za-z0-9_]+$")) {
            return CommonResult.error().message("invalid field");
        }
        // Same one-column update as the manual-count controller: field is used as the raw column
        // name, and the same value is written to every row whose id_ is in the comma-split list.
        UpdateWrapper<WmsInventoryStock> update = new UpdateWrapper<>();
        update.set(field, value);
        update.in("id_",Arrays.asList(ids.split(",")));
        baseService.update(update);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_33130F5C", LocaleContextHolder.getLocale()));
    }

    @PostMapping(value = "exportByFilter", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST", notes = "根据QueryFilter导出数据")
    public void exportByFilter(HttpServletResponse response,
					@ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields,
                                    @ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsInventoryStock> filter)
            throws Exception {
        // Runs an unpaged query over the filter, and all matches go into the Excel response.
        List<WmsInventoryStock> queryData = baseService.queryNoPage(filter);
        ExcelUtil.exportData(response, ignoreFields.orElse(""), queryData, WmsInventoryStock.class);
    }

    @PostMapping(value = "importData", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "导入数据", httpMethod = "POST", notes = "导入数据")
    public CommonResult<String> importData(@ApiParam(name = "files", value = "上传的文件流") @RequestBody List<MultipartFile> file)
            throws Exception {
        // Parses only file.get(0); its rows are then saved or updated in one batch.
        List<WmsInventoryStock> data = ExcelUtil.resolveData(file.get(0), WmsInventoryStock.class);
        baseService.saveOrUpdateBatch(data);
        return new CommonResult<String>(true, I18nUtil.getMessage("WMS_B6D16A81", LocaleContextHolder.getLocale()));
    }

    /**
     * 根据id集合批量删除
     *
     * @param ids id集合，逗号分隔
     * @return 执行结果
     */
    @DeleteMapping("/deleteByIds")
    @ApiOperation(value = "根据id集合批量删除")
    public CommonResult<String> deleteByIds(@ApiParam(name = "ids", value = "实体集合") @RequestParam String ids) {
        // Splits the comma-separated ids, e.g. "a,b,c" gives three ids, and deletes them all in
        // one manager call.
        baseService.deleteByIds(Arrays.asList(ids.split(",")));
        return new CommonResult<String>();
    }

    @PostMapping(value = "/queryAbnormalPage", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "分页查询异常结果")
    @ResourcePermissionCheck
    public PageList<WmsInventoryStock> queryAbnormalPage(@ApiParam(name = "queryFilter", value = "分页查询信息") @RequestBody QueryFilter<WmsInventoryStock> queryFilter) {
        // The manager does both the paging and the selection of abnormal results; the controller
        // only passes the filter through.
        return baseService.queryAbnormalPage(queryFilter);
    }

    @PostMapping(value = "/handleAbnormalData", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "盘点异常数据处理")
    @ResourcePermissionCheck
    public CommonResult<String> handleAbnormalData(@ApiParam(name = "anomalyDataHandleVO", value = "异常处理数据")
                                                         @RequestBody InventoryAnomalyDataHandleVO anomalyDataHandleVO) {
        // Returns the manager's CommonResult unchanged, so the success or error flag and the
        // message both come from the manager.
        return baseService.handleAbnormalData(anomalyDataHandleVO);
    }

    @PostMapping(value = "exportAbnormalByFilter", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "根据QueryFilter导出异常盘点数据", httpMethod = "POST", notes = "根据QueryFilter导出异常盘点数据")
    public void exportAbnormalByFilter(HttpServletResponse response,
                              @ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields,
                              @ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsInventoryStock> filter)
        throws Exception {
        // Replaces any paging the client sent with a fixed PageBean(1, 50000), so the export runs
        // as one page query through the same path as queryAbnormalPage.
        filter.setPageBean(new PageBean(1,50000));
        PageList<WmsInventoryStock> pageList = baseService.queryAbnormalPage(filter);
        List<WmsInventoryStock> dataList = pageList.getRows();

        if (BeanUtils.isNotEmpty(dataList)) {
            dataList.forEach(item -> {
                // A row with no initial executor has its executor moved over: initExecutor null
                // and executor u1 become initExecutor u1 and executor null. Rows that already have
                // an initial executor keep both values. This step must come before copyToList,
                // which copies the adjusted values.
                if (StringUtil.isEmpty(item.getInitExecutor())) {
                    item.setInitExecutor(item.getExecutor());
                    item.setExecutor(null);
                }
            });
        }
        // Copies properties by name from each entity into a WmsInventoryStockExcelVO; exportExcel
        // receives this VO class, not the entity class.
        List<WmsInventoryStockExcelVO> exportVOList = BeanUtil.copyToList(dataList, WmsInventoryStockExcelVO.class);
        // Fills the localized pattern with the current time as a 14-digit yyyyMMddHHmmss stamp, so
        // each export gets a file name tied to its time.
        String filename = String.format(I18nUtil.getMessage("WMS_D7DE3CA7", LocaleContextHolder.getLocale()), LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        // Builds the whole workbook in memory, with a localized string as the first argument,
        // before anything is written to the response.
        Workbook workbook = ExcelUtils.exportExcel(I18nUtil.getMessage("WMS_EF568901", LocaleContextHolder.getLocale()), WmsInventoryStockExcelVO.class, exportVOList);
        // Writes the finished workbook to the response under the generated file name.
        ExcelUtil.downloadExcel(workbook,filename,response);
    }

    @PostMapping(value = "queryByComplete", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "根据QueryFilter查询盘点单批量盘点明细数据", httpMethod = "POST", notes = "根据QueryFilter查询盘点单批量盘点明细数据")
    public List<WmsInventoryStock> queryByComplete(@ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsInventoryStock> filter)
            throws Exception {
        // Hands the filter to the manager and returns its list directly, without a CommonResult
        // wrapper.
        return baseService.queryByComplete(filter);
    }

}
