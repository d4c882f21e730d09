/*
 * Provides the HTTP endpoints for quality-task records: get one by id, create or update one,
 * export filtered records through ExcelUtil into the response, and import records from the first
 * uploaded file. Reading and writing are handled by the inherited baseService, and this class only
 * picks result messages and unpacks request parameters. No fields are kept here, so each request
 * stands alone.
 */
package com.branovik.inner.controller;

import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.util.StringUtil;
import com.branovik.inner.manager.WmsQualityTaskManager;
import com.branovik.inner.model.WmsQualityTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import poi.util.ExcelUtil;

/**
 * 质检任务 控制类
 */
@RestController
@RequestMapping("/wmsQualityTask/v1/")
@Api(tags = "质检任务")
@ApiGroup(group = "group_inner")
public class WmsQualityTaskController extends BaseController<WmsQualityTaskManager, WmsQualityTask> {

	@GetMapping(value = "/getDetail")
	@ApiOperation(value = "根据id获取质检任务数据详情", httpMethod = "GET", notes = "根据id获取质检任务数据详情")
	public CommonResult<WmsQualityTask> getDetail(@ApiParam(name = "id", value = "业务对象主键", required = true) @RequestParam(required = true) String id)
			throws Exception {
		// The value returned by baseService.getDetail(id) becomes the payload of an ok result, and
		// exceptions thrown by that call are not caught here.
		return CommonResult.ok().value(baseService.getDetail(id));
	}

	@PostMapping(value = "/save")
	@ApiOperation(value = "新增,更新质检任务数据", httpMethod = "POST", notes = "新增,更新质检任务数据")
	public CommonResult<String> save(@ApiParam(name = "WmsQualityTask", value = "质检任务对象", required = true) @RequestBody WmsQualityTask wmsQualityTask)
			throws Exception {
		// The choice is made before createOrUpdate, from the id in the request body: an empty id
		// gives the add message, and a non-empty id gives the update message.
		String msg = StringUtil.isEmpty(wmsQualityTask.getId()) ? "添加质检任务成功" : "更新质检任务成功";
		baseService.createOrUpdate(wmsQualityTask);
		return CommonResult.ok().message(msg);
	}

	@PostMapping(value = "exportByFilter", produces = "application/json; charset=utf-8")
	@ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST", notes = "根据QueryFilter导出数据")
	public void exportByFilter(HttpServletResponse response,
			@ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields,
			@ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsQualityTask> filter) throws Exception {

		// Every record that queryNoPage returns for the filter is loaded into memory as one list
		// before the export is written.
		List<WmsQualityTask> queryData = baseService.queryNoPage(filter);
		// A missing ignoreFields parameter is replaced by an empty string, and ExcelUtil writes
		// the result into the response instead of the method returning a value.
		ExcelUtil.exportData(response, ignoreFields.orElse(""), queryData, WmsQualityTask.class);

	}

	@PostMapping(value = "importData", produces = "application/json; charset=utf-8")
	@ApiOperation(value = "导入数据", httpMethod = "POST", notes = "导入数据")
	public CommonResult<String> importData(
			@ApiParam(name = "files", value = "上传的文件流") @RequestBody List<MultipartFile> file)
			throws Exception {
		// Just the first uploaded file is parsed and the rest of the list is skipped. An empty
		// list throws IndexOutOfBoundsException at get(0).
		List<WmsQualityTask> data = ExcelUtil.resolveData(file.get(0), WmsQualityTask.class);
		baseService.saveOrUpdateBatch(data);
		// This success result is returned only after both the parse and the batch save complete
		// without an exception.
		return new CommonResult<String>(true, "导入成功");

	}
	

}
