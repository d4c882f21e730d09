package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.inner.dto.UpdateCargoLocationStatueOpenDto;
import com.branovik.inner.dto.WmsCargoLocationsOpenDto;

import java.util.Collection;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 货位对外接口FeignClient
 *
 */
@FeignClient(name = "${wms.server.store:wms-store-server}", contextId = "innerWmsCargoLocationsFeignClient")
public interface WmsCargoLocationsFeignClient {

    /**
     * 根据货位属性查询缓存货位
     *
     * @param locationAttributes 货位属性
     * @return WmsCargoLocationsOpenDto
     */
    @GetMapping(value = "/openApi/store/cargoLocations/v1/getCacheCargoLocationByAttributes")
    CommonResult<WmsCargoLocationsOpenDto> getCacheCargoLocationByAttributes
            (@RequestParam("locationAttributes") String locationAttributes);

    /**
     * 根据编码查询货位
     *
     * @param code 货位编码
     * @return WmsCargoLocationsOpenDto
     */
    @GetMapping(value = "/openApi/store/cargoLocations/v1/getByCode")
    CommonResult<WmsCargoLocationsOpenDto> getCargoLocationsByCode(@RequestParam("code") String code);

    /**
     * 根据编码批量获取货位
     *
     * @param codes 货位编码
     * @return List<WmsCargoLocationsOpenDto>
     */
    @GetMapping(value = "/openApi/store/cargoLocations/v1/getByCodes")
    List<WmsCargoLocationsOpenDto> getCargoLocationsByCodes(@RequestParam("codes") String codes);

    /**
     * 查询详细数据
     *
     * @param id 货位id
     * @return WmsCargoLocationsOpenDto
     */
    @GetMapping(value = "/openApi/store/cargoLocations/v1/getDetail")
    CommonResult<WmsCargoLocationsOpenDto> getCargoLocationsById(@RequestParam("id") String id);

    /**
     * 获取空闲的货位
     *
     * @param regionType 分区类型
     * @param regionId   分区id
     * @param count      需要分配的数量
     * @param lpnNo      托盘编号
     * @param roadWayId  巷道id
     * @return 返回的货位集合
     */
    @GetMapping(value = "/openApi/store/cargoLocations/v1/getSuggestByFree")
    List<WmsCargoLocationsOpenDto> getSuggestByFree(@RequestParam(value = "regionType", required = false) Integer regionType,
                                                    @RequestParam(value = "regionId", required = false) String regionId,
                                                    @RequestParam("maxCount") int count,
                                                    @RequestParam(value = "lpnNo", required = false) String lpnNo,
                                                    @RequestParam(value = "roadWayId", required = false) String roadWayId);

    /**
     * 获取空闲的货位-根据项目分配的分区
     *
     * @param projectId  项目id
     * @param regionType 分区类型
     * @param keyCode    物料id
     * @param count      需要分配的数量
     * @param lpnNo      托盘编号
     * @return 返回的货位集合
     */
    @GetMapping(value = "/openApi/store/cargoLocations/v1/getSuggestByProject")
    List<WmsCargoLocationsOpenDto> getSuggestByProject(@RequestParam("projectId") String projectId,
                                                       @RequestParam("regionType") Integer regionType,
                                                       @RequestParam(value = "goodsId", required = false) String keyCode,
                                                       @RequestParam("maxCount") int count,
                                                       @RequestParam(value = "lpnNo", required = false) String lpnNo);

    /**
     * 根据货位编号查询货位信息(批量)
     *
     * @param codes 货位编号
     * @return 货位信息
     */
    @PostMapping(value = "/openApi/store/cargoLocations/v1/queryByCodes")
    CommonResult<List<WmsCargoLocationsOpenDto>> queryByCodes(@RequestBody Collection<String> codes);

    /**
     * 根据货位编号查询货位信息(批量)
     *
     * @param codes 货位编号
     * @return 货位信息
     */
    @PostMapping(value = "/openApi/store/cargoLocations/v1/queryByDepthCodes")
    List<WmsCargoLocationsOpenDto> queryCargoLocationsByDepthCodes(@RequestBody List<String> codes);

    /**
     * 根据传入的货位对象,筛选出可用的
     *
     * @param cargoLocations 货位对象
     * @return 可用的货位
     */
    @PostMapping(value = "/openApi/store/cargoLocations/v1/suggestCanUseCargoLocations")
    List<WmsCargoLocationsOpenDto> suggestCanUseCargoLocations(@RequestBody List<WmsCargoLocationsOpenDto> cargoLocations);

    /**
     * 更新货位状态
     *
     * @param openDto 货位状态更新对象
     * @return 更新结果
     */
    @PostMapping(value = "/openApi/store/cargoLocations/v1/updateLocationState")
    CommonResult<String> updateLocationState(@RequestBody UpdateCargoLocationStatueOpenDto openDto);
}
