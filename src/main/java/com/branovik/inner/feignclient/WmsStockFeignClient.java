/*
 * Declares this module's calls to the stock service. Writes go through operate, for one
 * StockOperateDto, or operateBatch, for a list sent in a single request; StockOperateAssembler
 * builds bodies of that type. The other calls read stock by container, location code or id, check
 * a planned move against a location, update a stock location, or lock and unlock stock by location
 * or by pallet number. Each answer comes back in CommonResult. Paths use a literal /openApi prefix
 * rather than the ${openApi.prefix} placeholder seen in the store clients.
 */
package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.inner.dto.StockOperateDto;
import com.branovik.inner.dto.UpdateStockLocationOpenDto;
import com.branovik.inner.dto.WmsStockInfoOpenDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name resolves from wms.server.stock and falls back to wms-stock-server when that
 * property is unset. contextId gives this client its own bean and configuration context, so it
 * cannot clash with another Feign client bound to the same service name.
 */
@FeignClient(name = "${wms.server.stock:wms-stock-server}", contextId = "innerWmsStockFeignClient")
public interface WmsStockFeignClient {

    /**
     * 执行单个库存操作
     *
     * @param dto 库存操作
     * @return 操作结果
     */
    @PostMapping(value = "/openApi/stock/operate/v1/operate")
    CommonResult<String> operate(@RequestBody StockOperateDto dto);

    /**
     * 批量执行库存操作
     *
     * @param dtoList 库存操作列表
     * @return 操作结果
     */
    @PostMapping(value = "/openApi/stock/operate/v1/operateBatch")
    CommonResult<String> operateBatch(@RequestBody List<StockOperateDto> dtoList);

    /**
     * 根据容器编号查询当前项目的库存
     *
     * @param containerCode 容器编号
     * @return 库存信息
     */
    @GetMapping(value = "/openApi/stock/operate/v1/queryCurrentProjectByLpnNo")
    CommonResult<List<WmsStockInfoOpenDto>> queryCurrentProjectByLpnNo(@RequestParam("containerCode") String containerCode);

    /**
     * 根据容器编号查询可用库存
     *
     * @param containerCode 容器编号
     * @return 可用库存
     */
    @GetMapping(value = "/openApi/stock/operate/v1/queryUseStockByLpnNo")
    CommonResult<List<WmsStockInfoOpenDto>> queryUseStockByLpnNo(@RequestParam("containerCode") String containerCode);

    /**
     * 根据货位编码查询可用库存
     *
     * @param locationCode 货位编码
     * @return 可用库存
     */
    @GetMapping(value = "/openApi/stock/operate/v1/queryUseStockByLocationCode")
    CommonResult<List<WmsStockInfoOpenDto>> queryUseStockByLocationCode(@RequestParam("locationCode") String locationCode);

    /**
     * 根据货位编码校验移库库存
     *
     * @param whCenterId    仓
     * @param projectId     项目
     * @param locationCode  货位编码
     * @param moveStockIds  移库库存id
     * @return 校验结果
     */
    @GetMapping(value = "/openApi/stock/operate/v1/checkMoveStockByLocation")
    CommonResult<String> checkMoveStockByLocation(@RequestParam("whCenterId") String whCenterId,
                                                  @RequestParam(value = "projectId", required = false) String projectId,
                                                  @RequestParam("locationCode") String locationCode,
                                                  @RequestParam(value = "moveStockIds", required = false) String moveStockIds);

    /**
     * 根据库存ID查询库存信息
     *
     * @param ids 库存ID列表
     * @return 库存信息
     */
    @PostMapping(value = "/openApi/stock/operate/v1/queryStockByIds")
    CommonResult<List<WmsStockInfoOpenDto>> queryStockByIds(@RequestBody List<String> ids);

    /**
     * 更新库存货位
     *
     * @param dto 库存货位更新对象
     * @return 更新结果
     */
    @PostMapping(value = "/openApi/stock/operate/v1/updateStockLocation")
    CommonResult<String> updateStockLocation(@RequestBody UpdateStockLocationOpenDto dto);

    /**
     * 根据货位编码锁定或解锁库存
     * type - 锁定/解锁类型
     * whCenterId - 仓id
     * projectId - 项目id，可不传
     * locationCode - 货位编码
     * historyType - 出入库类型
     * businessType - 业务类型
     * bizNo - 订单号
     */
    @GetMapping(value = "/openApi/stock/operate/v1/moveLockStockByLocation")
    CommonResult<String> moveLockStockByLocation(@RequestParam("type") String type,
                                                 @RequestParam("whCenterId") String whCenterId,
                                                 @RequestParam(value = "projectId", required = false) String projectId,
                                                 @RequestParam("locationCode") String locationCode,
                                                 @RequestParam("historyType") String historyType,
                                                 @RequestParam("businessType") String businessType,
                                                 @RequestParam("bizNo") String bizNo);

    /**
     * Pallet counterpart of moveLockStockByLocation: the same lock or unlock request, sent as GET
     * query parameters, with lpnNo in place of locationCode. projectId is the only optional
     * parameter. historyType, businessType and bizNo are declared required here, whereas
     * StockOperateAssembler's fromMoveLock accepts a null history type.
     */
    @GetMapping(value = "/openApi/stock/operate/v1/moveLockStockByLpnNo")
    CommonResult<String> moveLockStockByLpnNo(
            @RequestParam("type") String type,
            @RequestParam("whCenterId") String whCenterId,
            @RequestParam(value = "projectId", required = false) String projectId,
            @RequestParam("lpnNo") String lpnNo,
            @RequestParam("historyType") String historyType,
            @RequestParam("businessType") String businessType,
            @RequestParam("bizNo") String bizNo);
    /**
     * 根据库存ID查询库存信息
     *
     * @param id 库存ID
     * @return 库存信息
     */
    @GetMapping(value = "/openApi/stock/operate/v1/getDetail")
    CommonResult<WmsStockInfoOpenDto> getDetail(@RequestParam("id") String id);
}
