package com.branovik.inner.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.inner.dto.FloorAndContainerCodeDto;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 出入库点对外接口FeignClient
 */
@FeignClient(name = "${wms.server.store:wms-store-server}", contextId = "innerInOutStockPointsFeignClient")
public interface InOutStockPointsFeignClient {


  /**
   * 根据楼层和容器编码查询出入库点
   *
   * @param floorAndContainerCodeDto 楼层和容器编码
   * @return 查询结果
   */
  @PostMapping({"/${openApi.prefix}/store/inOutStockPoints/v1/getByFloorAndContainerCodeDto"})
  CommonResult<Map<String,String> > getByFloorAndContainerCodeDto(@RequestBody
      FloorAndContainerCodeDto floorAndContainerCodeDto);

}
