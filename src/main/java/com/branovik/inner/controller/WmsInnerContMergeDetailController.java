/*
 * Adds container-merge detail endpoints on top of BaseController, each delegating to the
 * WmsInnerContMergeDetailManager held in baseService: fetch by id, create or update, copy a
 * record, set one column across a list of ids, export filtered rows to Excel and import rows from
 * an uploaded spreadsheet. Copy and bulk update act on stored rows looked up by id. Save and
 * import take whole objects from the client. Replies carry messages localized for the request
 * locale.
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
import com.branovik.inner.manager.WmsInnerContMergeDetailManager;
import com.branovik.inner.model.WmsInnerContMergeDetail;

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
 * 容器合并明细控制器类
 */
@RestController
@RequestMapping("/inner/wmsInnerContMergeDetail/v1/")
@Api(tags={"容器合并明细"})
@ApiGroup(group = "group_inner")
public class WmsInnerContMergeDetailController extends BaseController<WmsInnerContMergeDetailManager, WmsInnerContMergeDetail> {

	/**
	 * 根据id获取容器合并明细数据详情
	 */
	@GetMapping(value="/getDetail")
	@ApiOperation(value = "根据id获取容器合并明细数据详情", httpMethod="GET" , notes="根据id获取容器合并明细数据详情")
	public CommonResult<WmsInnerContMergeDetail> getDetail(@ApiParam(name="id", value="业务对象主键", required=true) @RequestParam(required=true) String id) throws Exception{
		WmsInnerContMergeDetail wmsInnerContMergeDetail = baseService.getDetail(id);
		// The detail is returned as the result value even when the manager finds nothing.
		return CommonResult.ok().value(wmsInnerContMergeDetail);
	}

	/**
	 * 新增或更新容器合并明细数据
	 */
	@PostMapping(value="/save")
	@ApiOperation(value = "新增,更新容器合并明细数据", httpMethod="POST", notes="新增,更新容器合并明细数据")
	public CommonResult<String> save(@ApiParam(name="WmsInnerContMergeDetail", value="容器合并明细对象", required=true)@RequestBody WmsInnerContMergeDetail wmsInnerContMergeDetail) throws Exception{
		// The message is picked from the incoming id before saving: an empty id selects the
		// "created" text, any other id selects the "updated" text.
		String msg = StringUtil.isEmpty(wmsInnerContMergeDetail.getId())?
			I18nUtil.getMessage("WMS_EBAB8DA7", LocaleContextHolder.getLocale()):
			I18nUtil.getMessage("WMS_1F1D60D3", LocaleContextHolder.getLocale());
		
		baseService.createOrUpdate(wmsInnerContMergeDetail);
		return CommonResult.ok().message(msg);
	}

	/**
	 * 复制一条数据
	 */
	@GetMapping(value="/copy")
	@ApiOperation(value = "复制一条数据", httpMethod="GET" , notes="复制一条数据")
	public CommonResult<String> save(@ApiParam(name="id", value="容器合并明细对象主键", required=true) @RequestParam String id,
	                                 @ApiParam(name="ignoreFields", value="忽略的字段", required=true) @RequestParam Optional<String> ignoreFields) throws Exception{
		WmsInnerContMergeDetail wmsInnerContMergeDetail = baseService.get(id);
		// A missing source record yields an error result rather than an exception.
		if(BeanUtils.isEmpty(wmsInnerContMergeDetail)){
			return CommonResult.error().message(I18nUtil.getMessage("WMS_7C6E9C1C", LocaleContextHolder.getLocale()));
		}
		// Clearing the id makes save insert a new row instead of reusing the source row's key.
		wmsInnerContMergeDetail.setId(null);
		if(StringUtil.isNotEmpty(ignoreFields.orElse(""))){
			// ignoreFields is a comma-separated list of property names; for example "code,remark"
			// nulls both properties on the copy before it is saved, while an absent or empty value
			// skips the loop.
			for(String field:ignoreFields.orElse("").split(",")){
				BeanUtils.setProperty(wmsInnerContMergeDetail, field, null);
			}
		}
		// Only the copy is written; the source record is left unchanged.
		baseService.save(wmsInnerContMergeDetail);
		return CommonResult.ok().message(I18nUtil.getMessage("WMS_20A49536", LocaleContextHolder.getLocale()));
	}
	
	/**
	 * 更新数据
	 */
	@GetMapping(value="/updateData")
	@ApiOperation(value = "更新数据", httpMethod="GET" , notes="更新数据")
	public CommonResult<String> updateData(@ApiParam(name="ids", value="主表信息对象主键", required=true) @RequestParam String ids,
	                                       @ApiParam(name="field", value="要更新的字段", required=true) @RequestParam String field,
	                                       @ApiParam(name="value", value="更新的值", required=true) @RequestParam Object value) throws Exception{		
		// 列名会直接拼入SQL，只允许普通标识符
		if(!field.matches("[A-Za-z0-9_]+")){
			// On rejection nothing is updated and the reply uses a fixed, non-localized message.
			return CommonResult.error().message("Invalid field");
		}
		UpdateWrapper<WmsInnerContMergeDetail> update = new UpdateWrapper<>();
		// The field name becomes the column in the SET clause and the value, which arrives as the
		// raw request string, is bound as a parameter; for example field=status_, value=2, ids=a,b
		// sets status_ to 2 where id_ is a or b.
		update.set(field, value);
		// ids is split on commas without trimming, so "a, b" matches id_ values "a" and " b".
		update.in("id_", Arrays.asList(ids.split(",")));
		baseService.update(update);
		// The same success message is returned whether zero or many rows matched.
		return CommonResult.ok().message(I18nUtil.getMessage("WMS_33130F5C", LocaleContextHolder.getLocale()));
	}

	/**
	 * 根据QueryFilter导出数据
	 */
	@PostMapping(value = "exportByFilter", produces="application/json; charset=utf-8")
	@ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST", notes = "根据QueryFilter导出数据")
	public void exportByFilter(HttpServletResponse response,
                               @ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields,
                               @ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsInnerContMergeDetail> filter) throws Exception {
		// The filter's own paging is passed on as sent.
		List<WmsInnerContMergeDetail> queryData = baseService.queryNoPage(filter);
		// ignoreFields becomes an empty string when absent, and the whole result list is written
		// into the response as a spreadsheet.
		ExcelUtil.exportData(response,ignoreFields.orElse(""),queryData,WmsInnerContMergeDetail.class);
	}

	/**
	 * 导入数据
	 */
	@PostMapping(value = "importData", produces="application/json; charset=utf-8")
	@ApiOperation(value = "导入数据", httpMethod = "POST", notes = "导入数据")
	public CommonResult<String> importData(@ApiParam(name="files", value="上传的文件流")@RequestBody List<MultipartFile> file) throws Exception {
		// Only the first uploaded file is parsed and any others are ignored; an empty list makes
		// get(0) throw IndexOutOfBoundsException.
		List<WmsInnerContMergeDetail> data = ExcelUtil.resolveData(file.get(0), WmsInnerContMergeDetail.class);
		// saveOrUpdateBatch inserts rows whose id is empty and otherwise updates the stored record
		// or inserts it, so imported rows carrying an existing id overwrite that record.
		baseService.saveOrUpdateBatch(data);
		// Built with the constructor instead of the ok() builder; true marks the result as
		// successful.
		return new CommonResult(true,I18nUtil.getMessage("WMS_B6D16A81", LocaleContextHolder.getLocale()));
	}
}
