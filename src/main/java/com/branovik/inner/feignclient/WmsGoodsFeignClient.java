package com.branovik.inner.feignclient;

import com.branovik.inner.dto.WmsGoodsOpenDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 物料对外暴露接口
 */
@FeignClient(name = "${wms.server.store:wms-store-server}", contextId = "innerWmsGoodsFeignClient")
public interface WmsGoodsFeignClient {


    /**
     * 根据id集合获取物料对象
     *
     * @param ids id集合
     * @return list对象
     */
    @PostMapping({"/openApi/store/goods/v1/listByIds"})
    List<WmsGoodsOpenDto> listByIds(@RequestBody List<String> ids);
}
