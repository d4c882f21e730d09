/* Stand-in for the store service's client interface (the store service can't be had): the members
 * the inner service calls. WmsStoreFeignClientStub implements it in-process. */
package com.branovik.store.feignclient;

import com.branovik.base.model.CommonResult;

import java.util.List;

public interface WmsProjectIoStrategyFeignClient {

    CommonResult<List<String>> getProjectStrategy(String projectId, String strategyType);
}
