/* Stand-in for the AGV controller's client interface (a device controller, not rebuilt): the
 * members the inner service calls. AgvFeignClientStub implements it in-process. */
package com.branovik.agv.feignclient;

import com.branovik.agv.vo.LiftTaskVO;
import com.branovik.agv.vo.UpdateWmsAgvPointContainerNo;
import com.branovik.base.model.CommonResult;

public interface AgvFeignClient {

    CommonResult<String> updateContainerNo(UpdateWmsAgvPointContainerNo pointContainerNo);

    CommonResult<String> noticeCompleteLiftTask(LiftTaskVO liftTaskVO);
}
