/* Stand-in for the WCS, a server that commands machines, so a plain stand-in: a created task is
 * recorded in memory with a new wmsTaskCode (WCS + a number), status NEW and what the request said;
 * no machine moves. Tasks that other services created (say inbound tasks) come from the wcsTasks of
 * the stub data file. cancelTask marks the named tasks (of the listed statuses, when some are
 * listed) CANCEL; getUnFinishInTaskByContainerCode gives the container's newest inbound task that
 * is neither finished nor cancelled. Whoever plays the WCS (curl or a test) reports completion or
 * cancellation through the service's own callback endpoints. */
package com.branovik.wcs.feignclient;

import com.branovik.base.model.CommonResult;
import com.branovik.stub.StubData;
import com.branovik.wcs.enums.TaskStatusEnum;
import com.branovik.wcs.enums.TaskTypeEnum;
import com.branovik.wcs.model.WmsWcsTask;
import com.branovik.wcs.vo.CancelTaskRequest;
import com.branovik.wcs.vo.CreateWcsTaskVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class WcsFeignClientStub implements WcsFeignClient {

    private final AtomicLong counter = new AtomicLong(System.currentTimeMillis() % 1_000_000 * 1000);

    private final List<WmsWcsTask> tasks;

    public WcsFeignClientStub(StubData data) {
        tasks = new CopyOnWriteArrayList<>(data.content().getWcsTasks());
    }

    /** The tasks created since the start, for whoever plays the WCS. */
    public List<WmsWcsTask> tasks() {
        return tasks;
    }

    @Override
    public CommonResult<WmsWcsTask> createWcsTask(CreateWcsTaskVo vo) {
        WmsWcsTask task = new WmsWcsTask();
        task.setWmsTaskCode("WCS" + counter.incrementAndGet());
        task.setWmsBizTaskId(vo.getWmsBizTaskId());
        task.setWmsBizOrderNo(vo.getWmsBizOrderNo());
        task.setWmsBizTypeCode(vo.getWcsTaskBizType() == null ? null : vo.getWcsTaskBizType().getCode());
        task.setTaskType(vo.getTaskType() == null ? null : vo.getTaskType().getCode());
        task.setContainerNo(vo.getContainerNo());
        task.setGetLocationNo(vo.getGetLocationNo());
        task.setPutLocationNo(vo.getPutLocationNo());
        task.setEndLocation(vo.getEndLocation());
        task.setWhcenterId(vo.getWhcenterId());
        task.setProjectId(vo.getProjectId());
        task.setOwnerId(vo.getOwnerId());
        task.setTaskStatus(TaskStatusEnum.NEW.getCode());
        tasks.add(task);
        return CommonResult.success(task);
    }

    @Override
    public CommonResult<List<WmsWcsTask>> queryByWmsBizTaskIds(List<String> bizTaskIds) {
        return CommonResult.success(tasks.stream().filter(t -> bizTaskIds.contains(t.getWmsBizTaskId())).collect(Collectors.toList()));
    }

    @Override
    public CommonResult<List<WmsWcsTask>> createWcsTaskBatch(List<CreateWcsTaskVo> vos) {
        List<WmsWcsTask> created = new ArrayList<>();
        vos.forEach(vo -> created.add(createWcsTask(vo).getValue()));
        return CommonResult.success(created);
    }

    @Override
    public CommonResult<String> cancelTask(CancelTaskRequest request) {
        List<Integer> statuses = request.getTaskStatusEnumList() == null ? null
                : request.getTaskStatusEnumList().stream().map(TaskStatusEnum::getCode).collect(Collectors.toList());
        tasks.stream().filter(t -> request.getWmsTaskCodeList().contains(t.getWmsTaskCode()) && (statuses == null || statuses.contains(t.getTaskStatus())))
                .forEach(t -> {
                    t.setTaskStatus(TaskStatusEnum.CANCEL.getCode());
                    t.setCancelCause(request.getCause());
                });
        return CommonResult.success("ok");
    }

    @Override
    public CommonResult<WmsWcsTask> getUnFinishInTaskByContainerCode(String containerCode) {
        List<Integer> finished = Arrays.asList(TaskStatusEnum.FINISH.getCode(), TaskStatusEnum.CANCEL.getCode());
        WmsWcsTask found = null;
        for (WmsWcsTask t : tasks) {
            if (containerCode.equals(t.getContainerNo()) && TaskTypeEnum.IN.getCode().equals(t.getTaskType()) && !finished.contains(t.getTaskStatus())) {
                found = t;
            }
        }
        return CommonResult.success(found);
    }
}
