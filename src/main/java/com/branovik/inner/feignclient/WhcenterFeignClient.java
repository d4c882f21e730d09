package com.branovik.inner.feignclient;

import com.branovik.inner.dto.BasicDataQueryDto;
import com.branovik.inner.dto.BasicDataResultDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 仓对外暴露接口
 */
@FeignClient(name = "${wms.server.store:wms-store-server}", contextId = "innerWhcenterFeignClient")
public interface WhcenterFeignClient {

    /**
     * 获取基础资料综合查询
     *
     * @param dto 查询dto
     * @return 综合查询结果
     */
    @PostMapping({"/${openApi.prefix}/store/whcenter/v1/queryBasicData"})
    BasicDataResultDto queryBasicData(@RequestBody BasicDataQueryDto dto);
}
