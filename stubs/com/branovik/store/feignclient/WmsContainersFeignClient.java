/* Stand-in for the store service's client interface (the store service can't be had): the members
 * the inner service calls. WmsStoreFeignClientStub implements it in-process. */
package com.branovik.store.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.store.model.WmsContainers;
import com.branovik.store.vo.ContainersLpnNoVO;
import com.branovik.store.vo.ContainersStatusVo;

import java.util.List;
import java.util.Set;

public interface WmsContainersFeignClient {

    CommonResult<WmsContainers> getContainerByCode(String code);

    CommonResult<List<WmsContainers>> getContainerByCodes(List<String> codes);

    CommonResult<String> updateStatus(ContainersStatusVo statusVo);

    CommonResult<String> verifyAndUpdateUsageStatus(List<String> lpnNos, String usageStatus);

    CommonResult<Set<String>> getDisabledContainerCodes();

    CommonResult<List<String>> checkNotExistLpnNos(List<ContainersLpnNoVO> locationLpnNos);

    CommonResult<String> checkAndLockUsageStatus(String lpnNo, String usageStatus, String wmsTaskCode);
}
