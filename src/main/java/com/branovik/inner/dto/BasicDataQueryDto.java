/*
 * Holds three optional ID lists that are used as query parameters. Lombok @Data supplies the
 * getters and setters, and each add method creates its list on first use so callers can append IDs
 * one at a time.
 */
package com.branovik.inner.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础数据查询参数类
 */
@Data
public class BasicDataQueryDto {

    /**
     * 仓库中心ID列表
     */
    @Schema(description = "仓库中心ID列表")
    private List<String> centerIds;

    /**
     * 货主ID列表
     */
    @Schema(description = "货主ID列表")
    private List<String> ownerIds;

    /**
     * 项目ID列表
     */
    @Schema(description = "项目ID列表")
    private List<String> projectIds;

    /**
     * 添加仓库中心ID
     * @param centerId 仓库中心ID
     */
    public void addCenterId(String centerId) {
        if (this.centerIds == null) {
            this.centerIds = new ArrayList<>();
        }
        // If the list came from setCenterIds, the ID is appended to that same list, so that list
        // must be mutable. Null and duplicate IDs are added as given.
        this.centerIds.add(centerId);
    }

    /**
     * 添加货主ID
     * @param ownerId 货主ID
     */
    public void addOwnerId(String ownerId) {
        if (this.ownerIds == null) {
            this.ownerIds = new ArrayList<>();
        }
        this.ownerIds.add(ownerId);
    }

    /**
     * 添加项目ID
     * @param projectId 项目ID
     */
    public void addProjectId(String projectId) {
        if (this.projectIds == null) {
            this.projectIds = new ArrayList<>();
        }
        this.projectIds.add(projectId);
    }
}
