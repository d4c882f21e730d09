/* Stand-in for the store service's client interface (the store service can't be had): the members
 * the inner service calls. WmsStoreFeignClientStub implements it in-process. */
package com.branovik.store.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.store.model.WmsCargoLocations;
import com.branovik.store.vo.UpdateCargoLocationStatueVo;

import java.util.List;
import java.util.Map;

public interface WmsCargoLocationsFeignClient {

    CommonResult<WmsCargoLocations> getCargoLocationsByCode(String code);

    CommonResult<WmsCargoLocations> getCargoLocationsById(String id);

    List<WmsCargoLocations> getCargoLocationsByCodes(String codes);

    CommonResult<WmsCargoLocations> getCacheCargoLocationByAttributes(String locationAttributes);

    List<WmsCargoLocations> getSuggestByFree(Integer regionType, String regionId, int maxCount, String lpnNo, String roadWayId);

    List<WmsCargoLocations> suggestCanUseCargoLocations(List<WmsCargoLocations> locations);

    CommonResult<List<WmsCargoLocations>> queryByCodes(List<String> codes);

    List<WmsCargoLocations> queryCargoLocationsByDepthCodes(List<String> depthCodes);

    CommonResult<String> updateLocationState(UpdateCargoLocationStatueVo statueVo);

    CommonResult<WmsCargoLocations> getFullCargoLocationsByCode(String code);

    CommonResult<Map<String, WmsCargoLocations>> getLocationByLpnNos(List<String> lpnNos);
}
