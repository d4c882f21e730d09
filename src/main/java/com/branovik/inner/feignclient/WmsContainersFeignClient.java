package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.inner.dto.ContainersLocationUpdateOpenDto;
import com.branovik.inner.dto.ContainersStatusOpenDto;
import com.branovik.inner.dto.WmsContainersOpenDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * LPN管理表对外接口FeignClient
 *
 */
@FeignClient(name = "${wms.server.store:wms-store-server}", contextId = "innerWmsContainersFeignClient")
public interface WmsContainersFeignClient {

  /**
   * 查询详细及其他数据
   *
   * @param code 容器编码
   * @return WmsContainersOpenDto
   */
  @GetMapping(value = "/openApi/store/containers/v1/getByCode")
  CommonResult<WmsContainersOpenDto> getContainerByCode(@RequestParam("code") String code);


  /**
   * 批量查询详细及其他数据
   *
   * @param codes 容器编码列表
   * @return CommonResult
   */
  @PostMapping(value = "/openApi/store/containers/v1/getByCodes")
  CommonResult<List<WmsContainersOpenDto>> getContainerByCodes(@RequestBody List<String> codes);

  /**
   * 更新货箱货位
   *
   * @param wmsStockInfos 容器货位更新信息
   * @return 更新结果
   */
  @PostMapping(value = "/openApi/store/containers/v1/updateContainersLocation")
  CommonResult<String> updateContainersLocation(@RequestBody List<ContainersLocationUpdateOpenDto> wmsStockInfos);

  /**
   * 更新状态
   *
   * @param containersStatusOpenDto 状态更新对象
   * @return 更新结果
   */
  @PostMapping(value = "/openApi/store/containers/v1/updateStatus")
  CommonResult<String> updateStatus(@RequestBody ContainersStatusOpenDto containersStatusOpenDto);

  /**
   * 校验并更新容器的使用状态
   *
   * @param containerCodes 容器编码列表
   * @param usageStatus    使用状态
   * @return CommonResult
   */
  @PostMapping(value = "/openApi/store/containers/v1/verifyAndUpdateUsageStatus")
  CommonResult<String> verifyAndUpdateUsageStatus(@RequestBody List<String> containerCodes, @RequestParam("status")
      String usageStatus);
}
