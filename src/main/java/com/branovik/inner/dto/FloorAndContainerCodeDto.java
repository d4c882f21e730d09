/*
 * Pairs one floor code with a list of container codes as a serializable value, with
 * Lombok-generated equals, hashCode and toString.
 */
package com.branovik.inner.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@EqualsAndHashCode
@ToString
public class FloorAndContainerCodeDto implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 楼层编码
     */
    @Schema(description = "楼层编码")
    private String floorCode;

    /**
     * 容器编码列表
     */
    @Schema(description = "容器编码列表")
    private List<String> containerCodes;

    /**
     * Leaves both fields null, for code that builds the object first and fills it through the
     * setters.
     */
    public FloorAndContainerCodeDto(){}

    /**
     * Keeps the given list reference as is, so later changes to that list show up here.
     */
    public FloorAndContainerCodeDto(String floorCode, List<String> containerCodes) {
        this.floorCode = floorCode;
        this.containerCodes = containerCodes;
    }

    public String getFloorCode() {
        return floorCode;
    }

    public List<String> getContainerCodes() {
        return containerCodes;
    }

    public FloorAndContainerCodeDto setFloorCode(String floorCode) {
        this.floorCode = floorCode;
        return this;
    }

    public FloorAndContainerCodeDto setContainerCodes(List<String> containerCodes) {
        this.containerCodes = containerCodes;
        return this;
    }

}
