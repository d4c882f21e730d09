/*
 * Request body for updating the status of a set of containers identified by LPN numbers. It
 * carries new usage and load states, an optional location change and a related task code. Unknown
 * JSON fields are ignored on input, and each setter returns this for chaining.
 */
package com.branovik.inner.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.Collection;

/**
 * 更新状态入参对外dto
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@EqualsAndHashCode
@ToString
public class ContainersStatusOpenDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 容器LPN号
     */
    private Collection<String> lpnNos;

    /**
     * 使用状态
     */
    @Schema(description = "使用状态")
    private String usageStatus;

    /**
     * 载货状态
     */
    @Schema(description = "载货状态")
    private String loadStatus;

    /**
     * 是否更新库位：TRUE：更新
     */
    private boolean updateLocation = false;

    /**
     * 库位ID
     */
    private String locationId;

    /**
     * 任务编码
     */
    private String wmsTaskCode;

    /**
     * Returns the stored collection itself, which may be null. The type is Collection, so any set
     * or list can be passed, and order and duplicates follow the caller's choice.
     */
    public Collection<String> getLpnNos() {
        return lpnNos;
    }

    public String getUsageStatus() {
        return usageStatus;
    }

    public String getLoadStatus() {
        return loadStatus;
    }

    /**
     * Defaults to false. Nothing here checks that locationId is present when the flag is true, or
     * absent when it is false.
     */
    public boolean isUpdateLocation() {
        return updateLocation;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getWmsTaskCode() {
        return wmsTaskCode;
    }

    public ContainersStatusOpenDto setLpnNos(Collection<String> lpnNos) {
        this.lpnNos = lpnNos;
        return this;
    }

    public ContainersStatusOpenDto setUsageStatus(String usageStatus) {
        this.usageStatus = usageStatus;
        return this;
    }

    public ContainersStatusOpenDto setLoadStatus(String loadStatus) {
        this.loadStatus = loadStatus;
        return this;
    }

    public ContainersStatusOpenDto setUpdateLocation(boolean updateLocation) {
        this.updateLocation = updateLocation;
        return this;
    }

    public ContainersStatusOpenDto setLocationId(String locationId) {
        this.locationId = locationId;
        return this;
    }

    public ContainersStatusOpenDto setWmsTaskCode(String wmsTaskCode) {
        this.wmsTaskCode = wmsTaskCode;
        return this;
    }
}
