/*
 * Request body for cancelling tasks, described by several optional filters: task codes, container
 * codes, status and type codes, and business types, plus a cause and a notify flag. Jackson
 * ignores unknown JSON fields, so extra keys from callers do not fail deserialization. Each setter
 * returns this, so a request can be built in one chained expression. Lombok adds equals, hashCode
 * and toString over all fields.
 */
package com.branovik.inner.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

/**
 * wcs任务取消
 */
@Schema(description = "申请取消任务接口参数对外Dto")
@JsonIgnoreProperties(ignoreUnknown = true)
@EqualsAndHashCode
@ToString
public class CancelTaskRequestOpenDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 取消任务编码集合
     */
    @Schema(description = "取消任务编码集合")
    private List<String> wmsTaskCodeList;
    /**
     * 容器号
     */
    @Schema(description = "容器号")
    private List<String> containerCodeList;
    /**
     * 任务状态
     */
    @Schema(description = "任务状态")
    private List<Integer> taskStatusEnumList;
    /**
     * WCS任务类型
     */
    @Schema(description = "WCS任务类型")
    private List<Integer> taskTypeEnumList;

    /**
     * 指定业务类型
     */
    @Schema(description = "WCS业务类型")
    private List<String> wcsTaskBizTypeEnums;

    /**
     * 取消原因.
     */
    @Schema(description = "取消原因")
    private String cause;

    /** 是否通知业务 默认通知*/
    @Schema(description = "是否通知业务")
    private boolean noticeBusiness = true;



    /**
     * Lists are returned as stored, not copied, so changes made by the caller alter this request.
     * Any of them may be null when not set.
     */
    public List<String> getWmsTaskCodeList() {
        return wmsTaskCodeList;
    }

    public List<String> getContainerCodeList() {
        return containerCodeList;
    }

    public List<Integer> getTaskStatusEnumList() {
        return taskStatusEnumList;
    }

    public List<Integer> getTaskTypeEnumList() {
        return taskTypeEnumList;
    }

    public List<String> getWcsTaskBizTypeEnums() {
        return wcsTaskBizTypeEnums;
    }

    public String getCause() {
        return cause;
    }

    /**
     * The flag is a primitive boolean with a default of true, so a request that omits it, in JSON
     * or in code, still asks for notification.
     */
    public boolean isNoticeBusiness() {
        return noticeBusiness;
    }

    /**
     * Stores the given list reference itself, including null, and returns this for chaining.
     */
    public CancelTaskRequestOpenDto setWmsTaskCodeList(List<String> wmsTaskCodeList) {
        this.wmsTaskCodeList = wmsTaskCodeList;
        return this;
    }

    public CancelTaskRequestOpenDto setContainerCodeList(List<String> containerCodeList) {
        this.containerCodeList = containerCodeList;
        return this;
    }

    public CancelTaskRequestOpenDto setTaskStatusEnumList(List<Integer> taskStatusEnumList) {
        this.taskStatusEnumList = taskStatusEnumList;
        return this;
    }

    public CancelTaskRequestOpenDto setTaskTypeEnumList(List<Integer> taskTypeEnumList) {
        this.taskTypeEnumList = taskTypeEnumList;
        return this;
    }

    public CancelTaskRequestOpenDto setWcsTaskBizTypeEnums(List<String> wcsTaskBizTypeEnums) {
        this.wcsTaskBizTypeEnums = wcsTaskBizTypeEnums;
        return this;
    }

    public CancelTaskRequestOpenDto setCause(String cause) {
        this.cause = cause;
        return this;
    }

    public CancelTaskRequestOpenDto setNoticeBusiness(boolean noticeBusiness) {
        this.noticeBusiness = noticeBusiness;
        return this;
    }

}
