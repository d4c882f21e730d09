/* Stand-in for the store service's client interface (the store service can't be had): the members
 * the inner service calls. WmsStoreFeignClientStub implements it in-process. */
package com.branovik.store.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.store.model.WmsGoods;

import java.util.List;
import java.util.Set;

public interface WmsGoodsFeignClient {

    List<WmsGoods> listByIds(List<String> ids);

    CommonResult<List<WmsGoods>> listByCodes(String ownerId, Set<String> goodsCodes);
}
