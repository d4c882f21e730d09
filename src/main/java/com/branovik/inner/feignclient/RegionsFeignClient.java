package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 仓库分区对外暴露接口
 */
@FeignClient(name = "${wms.server.store:wms-store-server}", contextId = "innerRegionsFeignClient")
public interface RegionsFeignClient {


  /**
   * 根据托盘编码获取有效区域id
   *
   * @param lpnNo 托盘编码
   * @return 区域id
   */
  @GetMapping({"/${openApi.prefix}/store/regions/v1/getEnableRegionIdsByLpnNo"})
  CommonResult<List<String>> getEnableRegionIdsByLpnNo(@RequestParam("lpnNo") String lpnNo);
}
