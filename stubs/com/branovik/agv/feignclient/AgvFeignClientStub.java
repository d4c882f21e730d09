/* Stand-in for the AGV controller, a device controller, so a plain stand-in: it takes the two calls
 * and logs them; no vehicle moves. */
package com.branovik.agv.feignclient;

import com.branovik.agv.vo.LiftTaskVO;
import com.branovik.agv.vo.UpdateWmsAgvPointContainerNo;
import com.branovik.base.model.CommonResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class AgvFeignClientStub implements AgvFeignClient {

    private static final Logger log = LoggerFactory.getLogger(AgvFeignClientStub.class);

    @Override
    public CommonResult<String> updateContainerNo(UpdateWmsAgvPointContainerNo pointContainerNo) {
        log.info("AGV point {} container set to {}", pointContainerNo.getPointCode(), pointContainerNo.getContainerNo());
        return CommonResult.success("ok");
    }

    @Override
    public CommonResult<String> noticeCompleteLiftTask(LiftTaskVO liftTaskVO) {
        log.info("AGV told lift task {} of container {} is complete", liftTaskVO.getWmsTaskNo(), liftTaskVO.getLpnNo());
        return CommonResult.success("ok");
    }
}
