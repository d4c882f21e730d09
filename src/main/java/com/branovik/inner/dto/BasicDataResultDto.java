package com.branovik.inner.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础数据结果类
 */
@Data
public class BasicDataResultDto implements Serializable {

    /**
     * 仓库中心信息映射
     */
    @Schema(description = "仓库中心信息映射")
    private Map<String, WmsWhcenterDto> centerMap = new HashMap<>();

    /**
     * 货主信息映射
     */
    @Schema(description = "货主信息映射")
    private Map<String, WmsPartnerDto> ownerMap = new HashMap<>();

    /**
     * 项目信息映射
     */
    @Schema(description = "项目信息映射")
    private Map<String, WmsProjectDto> projectMap = new HashMap<>();
}
