package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 项目货位对外暴露接口
 */
@FeignClient(name = "${wms.server.store:wms-store-server}", contextId = "innerProjectCargoLocationFeignClient")
public interface ProjectCargoLocationFeignClient {

  /**
   * 校验项目是否对货位有权限
   *
   * @param projectId  项目id
   * @param locationId 货位id
   * @return 权限
   */
  @GetMapping({"/${openApi.prefix}/store/projectCargoLocations/v1/checkLocationPermission"})
  CommonResult<Boolean> checkLocationPermission(@RequestParam("projectId") String projectId,
      @RequestParam("locationId") String locationId);
}
