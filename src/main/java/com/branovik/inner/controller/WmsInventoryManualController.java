/*
 * Exposes HTTP endpoints for manual stock-count records, and each one passes its work to the
 * manager held in baseService, which comes from BaseController. Single saves, batch saves,
 * one-column updates, filtered Excel export and Excel import all go straight to that manager. The
 * controller keeps no state of its own. Results and messages are wrapped in CommonResult, with
 * message text looked up by key for the request's locale.
 */
package com.branovik.inner.controller;

import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.branovik.base.annotation.ApiGroup;
import com.branovik.base.controller.BaseController;
import com.branovik.base.i18n.I18nUtil;
import com.branovik.base.model.CommonResult;
import com.branovik.base.query.QueryFilter;
import com.branovik.base.util.StringUtil;
import com.branovik.inner.manager.WmsInventoryManualManager;
import com.branovik.inner.model.WmsInventoryManual;
import com.branovik.inner.vo.SaveInventoryManualVO;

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
 * <p>
 * 人工盘点Controller
 * </p>
 */
@RestController
@RequestMapping("/wmsInventoryManual/v1/")
@Api(tags="人工盘点")
@ApiGroup(group = "group_inner")
public class WmsInventoryManualController extends BaseController<WmsInventoryManualManager, WmsInventoryManual>{

	/**
	 * 根据Id获取人工盘点数据
	 * @param id
	 * @return
	 * @throws Exception
	 */
    @GetMapping("/getDetail")
    @ApiOperation(value = "根据id获取人工盘点数据详情", httpMethod = "GET", notes = "根据id获取人工盘点数据详情")
    public CommonResult<WmsInventoryManual> getDetail(@ApiParam(name = "id", value = "业务对象主键", required = true)
        @RequestParam(required = true) String id) throws Exception{
		// Wraps the manager's detail lookup for the id in a success result, adding no check of its
		// own for an unknown id.
		return CommonResult.ok().value(baseService.getDetail(id));
	}

    /**
	 * 人工盘点数据-新增编辑
	 * @param wmsInventoryManual
	 * @return
	 * @throws Exception
	 */
	@PostMapping("/save")
    @ApiOperation(value = "新增,更新人工盘点数据", httpMethod = "POST", notes = "新增,更新人工盘点数据")
    public CommonResult<String> save(@ApiParam(name = "WmsInventoryManual", value = "人工盘点对象", required = true)
        @RequestBody WmsInventoryManual wmsInventoryManual)throws Exception {
		// The message key is picked before the save call, from the id exactly as the client sent
		// it: an empty id selects one key and a present id the other.
		String msg = StringUtil.isEmpty(wmsInventoryManual.getId())?I18nUtil.getMessage("WMS_9DB31D0F", LocaleContextHolder.getLocale()):I18nUtil.getMessage("WMS_0F292C05", LocaleContextHolder.getLocale());
		// Persistence is delegated in one call; if it throws, the exception propagates and no
		// message is returned.
		baseService.createOrUpdate(wmsInventoryManual);
        return CommonResult.ok().message(msg);
    }

	/**
	 * 批量新增人工盘点数据
	 * 
	 * @param inventoryManualVO
	 * @return
	 * @throws Exception
	 */
	@PostMapping("/saveBatch")
	@ApiOperation(value = "批量新增人工盘点数据", httpMethod = "POST", notes = "新增,更新人工盘点数据")
	public CommonResult<String> saveBatch(@ApiParam(name = "inventoryManualVO", value = "人工盘点对象", required = true) @RequestBody SaveInventoryManualVO inventoryManualVO)
			throws Exception {
		// The whole VO goes to the manager in a single call, and a bare success result with no
		// message comes back.
		baseService.saveBatch(inventoryManualVO);
		return CommonResult.ok();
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
        // Builds an UPDATE with a single SET clause; set takes a column name, so field must name
        // the database column rather than a Java property.
        UpdateWrapper<WmsInventoryManual> update = new UpdateWrapper<>();
        update.set(field, value);
        // ids is comma-separated, e.g. "a1,b2" becomes an IN over a1 and b2 on column id_, and
        // every matched row receives the same value.
        update.in("id_",Arrays.asList(ids.split(",")));
        baseService.update(update);
        return CommonResult.ok().message(I18nUtil.getMessage("WMS_33130F5C", LocaleContextHolder.getLocale()));
    }

    /**
     * Loads every row matching the filter without paging and writes them as an Excel file into the
     * response; an absent ignoreFields is passed on as an empty string.
     */
    @PostMapping(value = "exportByFilter", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "根据QueryFilter导出数据", httpMethod = "POST", notes = "根据QueryFilter导出数据")
    public void exportByFilter(HttpServletResponse response,
    		@ApiParam(name = "ignoreFields", value = "忽略导出的字段", required = true) @RequestParam Optional<String> ignoreFields,
                                    @ApiParam(name = "filter", value = "通用查询参数对象") @RequestBody QueryFilter<WmsInventoryManual> filter)
            throws Exception {
        List<WmsInventoryManual> queryData = baseService.queryNoPage(filter);
        ExcelUtil.exportData(response, ignoreFields.orElse(""), queryData, WmsInventoryManual.class);
    }

    @PostMapping(value = "importData", produces = {"application/json; charset=utf-8"})
    @ApiOperation(value = "导入数据", httpMethod = "POST", notes = "导入数据")
    public CommonResult<String> importData(@ApiParam(name = "files", value = "上传的文件流") @RequestBody List<MultipartFile> file)
            throws Exception {
        // Only the first uploaded file in the list is parsed into entities; any later files are
        // not read.
        List<WmsInventoryManual> data = ExcelUtil.resolveData(file.get(0), WmsInventoryManual.class);
        // Writes the parsed rows in one batch call, where MyBatis-Plus saveOrUpdateBatch inserts
        // or updates each row depending on its id.
        baseService.saveOrUpdateBatch(data);
        // Uses the CommonResult constructor instead of ok(), passing true together with the
        // localized message.
        return new CommonResult<String>(true, I18nUtil.getMessage("WMS_B6D16A81", LocaleContextHolder.getLocale()));
    }
}
