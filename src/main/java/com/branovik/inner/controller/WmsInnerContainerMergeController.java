/*
 * Provides container merge endpoints on top of BaseController: the merge operation itself, which
 * passes a ContainerMergeVO to the manager, plus fetching by id, create or update, copying,
 * setting one column across a list of ids, Excel export and import. All persistence runs through
 * baseService, the WmsInnerContainerMergeManager. The merge and the bulk update answer with the
 * same localized success key. Every other action picks its own localized text for the request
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
import com.branovik.inner.manager.WmsInnerContainerMergeManager;
import com.branovik.inner.model.WmsInnerContainerMerge;
import com.branovik.inner.vo.ContainerMergeVO;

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
 * 容器合并控制器类
 */
@RestController
@RequestMapping("/inner/wmsInnerContainerMerge/v1/")
@Api(tags={"容器合并"})
@ApiGroup(group = "group_inner")
public class WmsInnerContainerMergeController extends BaseController<WmsInnerContainerMergeManager, WmsInnerContainerMerge> {

	@PostMapping("merge")
	@ApiOperation(value = "容器合并", httpMethod="POST")
	public CommonResult<String> merge(@RequestBody ContainerMergeVO containerMergeVO){
		// The VO carries no @Validated, so Spring runs no bean validation before merge is called,
		// and any exception from the manager propagates out of this endpoint.
		baseService.merge(containerMergeVO);
		// Reaching this line means merge returned normally, so only the success text is sent back.
		return CommonResult.ok().message(I18nUtil.getMessage("WMS_33130F5C", LocaleContextHolder.getLocale()));
	}

	/**
	 * 根据id获取容器合并数据详情
	 */
	@GetMapping(value="/getDetail")
	@ApiOperation(value = "根据id获取容器合并数据详情", httpMethod="GET" , notes="根据id获取容器合并数据详情")
	public CommonResult<WmsInnerContainerMerge> getDetail(@ApiParam(name="id", value="业务对象主键", required=true) @RequestParam(required=true) String id) throws Exception{
		WmsInnerContainerMerge wmsInnerContainerMerge = baseService.getDetail(id);
		// The fetched record goes back as the result value unchanged, null when no row has that
		// id.
		return CommonResult.ok().value(wmsInnerContainerMerge);
	}

	/**
	 * 新增或更新容器合并数据
	 */
	@PostMapping(value="/save")
	@ApiOperation(value = "新增,更新容器合并数据", httpMethod="POST", notes="新增,更新容器合并数据")
	public CommonResult<String> save(@ApiParam(name="WmsInnerContainerMerge", value="容器合并对象", required=true)@RequestBody WmsInnerContainerMerge wmsInnerContainerMerge) throws Exception{
		// The wording depends on the id sent in: an empty id means a new record and gets the
		// "created" text, any other id gets the "updated" text.
		String msg = StringUtil.isEmpty(wmsInnerContainerMerge.getId())?
			I18nUtil.getMessage("WMS_7688A1F6", LocaleContextHolder.getLocale()):
			I18nUtil.getMessage("WMS_F5FD83A8", LocaleContextHolder.getLocale());
		
		// createOrUpdate receives the object exactly as the client posted it.
		baseService.createOrUpdate(wmsInnerContainerMerge);
		return CommonResult.ok().message(msg);
	}

	/**
	 * 复制一条数据
	 */
	@GetMapping(value="/copy")
	@ApiOperation(value = "复制一条数据", httpMethod="GET" , notes="复制一条数据")
	public CommonResult<String> save(@ApiParam(name="id", value="容器合并对象主键", required=true) @RequestParam String id,
	                                 @ApiParam(name="ignoreFields", value="忽略的字段", required=true) @RequestParam Optional<String> ignoreFields) throws Exception{
		WmsInnerContainerMerge wmsInnerContainerMerge = baseService.get(id);
		// When no row has the given id, an error result is returned and nothing is saved.
		if(BeanUtils.isEmpty(wmsInnerContainerMerge)){
			return CommonResult.error().message(I18nUtil.getMessage("WMS_7C6E9C1C", LocaleContextHolder.getLocale()));
		}
		// With the id cleared, save inserts a new row instead of overwriting the source.
		wmsInnerContainerMerge.setId(null);
		if(StringUtil.isNotEmpty(ignoreFields.orElse(""))){
			// Each comma-separated name is set to null on the copy; for example "remark" leaves
			// every other property equal to the source's.
			for(String field:ignoreFields.orElse("").split(",")){
				BeanUtils.setProperty(wmsInnerContainerMerge, field, null);
			}
		}
		// The source row stays as it was; only the new copy is written.
		baseService.save(wmsInnerContainerMerge);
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
			// A name that fails the pattern ends the request with an error result carrying a
			// plain, non-localized message.
			return CommonResult.error().message("Invalid field");
		}
		UpdateWrapper<WmsInnerContainerMerge> update = new UpdateWrapper<>();
		// The field text becomes the SET column and value is bound as a parameter in its raw
		// request form; for example field=status_ with value=1 sets status_ to 1.
		update.set(field, value);
		// Splitting on commas does no trimming, so "x, y" targets id_ values "x" and " y".
		update.in("id_", Arrays.asList(ids.split(",")));
		baseService.update(update);
		// The success text is sent even when no row matched the ids.
		return CommonResult.ok().message(I18nUtil.getMessage("WMS_33130F5C", LocaleContextHolder.getLocale()));
	}

	/**
	 * 根据QueryFilter导出数据
	 */
	@PostMapping(value = "exportByFilter", produces="application/json; charset=utf-8")
	@ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST", notes = "根据QueryFilter导出数据")
	public void exportByFilter(HttpServletResponse response,
                               @ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields,
                               @ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsInnerContainerMerge> filter) throws Exception {
		// The filter is passed to queryNoPage with whatever paging it arrived with.
		List<WmsInnerContainerMerge> queryData = baseService.queryNoPage(filter);
		// An absent ignoreFields becomes an empty string before the list is exported into the
		// response.
		ExcelUtil.exportData(response,ignoreFields.orElse(""),queryData,WmsInnerContainerMerge.class);
	}

	/**
	 * 导入数据
	 */
	@PostMapping(value = "importData", produces="application/json; charset=utf-8")
	@ApiOperation(value = "导入数据", httpMethod = "POST", notes = "导入数据")
	public CommonResult<String> importData(@ApiParam(name="files", value="上传的文件流")@RequestBody List<MultipartFile> file) throws Exception {
		// Only the first uploaded file is read; with no files, get(0) throws
		// IndexOutOfBoundsException.
		List<WmsInnerContainerMerge> data = ExcelUtil.resolveData(file.get(0), WmsInnerContainerMerge.class);
		// Rows without an id are inserted, and rows whose id is already stored overwrite that
		// record.
		baseService.saveOrUpdateBatch(data);
		// The constructor form with true marks success, the same as the ok() results elsewhere.
		return new CommonResult(true,I18nUtil.getMessage("WMS_B6D16A81", LocaleContextHolder.getLocale()));
	}
}
