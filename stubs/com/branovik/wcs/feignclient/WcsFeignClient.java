/* Stand-in for the WCS's client interface (the WCS commands machines and is not rebuilt): the
 * members the inner service calls. WcsFeignClientStub implements it in-process. */
package com.branovik.wcs.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.wcs.model.WmsWcsTask;
import com.branovik.wcs.vo.CancelTaskRequest;
import com.branovik.wcs.vo.CreateWcsTaskVo;

import java.util.List;

public interface WcsFeignClient {

    CommonResult<WmsWcsTask> createWcsTask(CreateWcsTaskVo createWcsTaskVo);

    CommonResult<List<WmsWcsTask>> createWcsTaskBatch(List<CreateWcsTaskVo> createWcsTaskVos);

    CommonResult<List<WmsWcsTask>> queryByWmsBizTaskIds(List<String> bizTaskIds);

    CommonResult<String> cancelTask(CancelTaskRequest cancelTaskRequest);

    CommonResult<WmsWcsTask> getUnFinishInTaskByContainerCode(String containerCode);
}
