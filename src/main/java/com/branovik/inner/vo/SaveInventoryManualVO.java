/*
 * Carries one manual stock-count submission: the owner, project, warehouse and location it applies
 * to, plus a list of WmsInventoryManual detail rows. The Bean Validation constraints on the fields
 * take effect only when a validator is run on the object, for example when a framework validates a
 * request body. The Swagger annotations only describe the fields for API documentation. Plain
 * getters and setters hold the state, and equals, hashCode and toString all read the eight fields
 * through those getters, so the three stay consistent with each other.
 */
package com.branovik.inner.vo;

import com.branovik.inner.model.WmsInventoryManual;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 人工盘点提交实体
 *
 */
@ApiModel(value = "saveInventoryManualVO", description = "人工盘点提交")
public class SaveInventoryManualVO implements Serializable {

    @ApiModelProperty(value = "货主id")
    @NotBlank(message = "货主id不为空")
    private String ownerId;

    @ApiModelProperty(value = "货主名称")
    @NotBlank(message = "货主名称不为空")
    private String ownerName;

    @ApiModelProperty(value = "项目id")
    @NotBlank(message = "项目id不为空")
    private String projectId;

    /**
     * projectName and whcenterName carry no constraint, so either may be null or blank after
     * validation passes.
     */
    @ApiModelProperty(value = "项目名称")
    private String projectName;

    @ApiModelProperty(value = "仓库id")
    @NotBlank(message = "仓库id不能为空")
    private String whcenterId;

    @ApiModelProperty(value = "仓库名称")
    private String whcenterName;

    @ApiModelProperty(value = "库位编码")
    @NotBlank(message = "库位编码")
    private String locationCode;

    @ApiModelProperty(value = "盘点库存明细")
    @NotNull(message = "盘点库存明细")
    private List<WmsInventoryManual> inventoryManualList;

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getWhcenterId() {
        return whcenterId;
    }

    public String getWhcenterName() {
        return whcenterName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public List<WmsInventoryManual> getInventoryManualList() {
        return inventoryManualList;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setWhcenterId(String whcenterId) {
        this.whcenterId = whcenterId;
    }

    public void setWhcenterName(String whcenterName) {
        this.whcenterName = whcenterName;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setInventoryManualList(List<WmsInventoryManual> inventoryManualList) {
        this.inventoryManualList = inventoryManualList;
    }

    /**
     * Two instances are equal when each of the eight fields is pairwise equal, where two nulls
     * count as equal and a null never equals a non-null value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SaveInventoryManualVO)) return false;
        final SaveInventoryManualVO other = (SaveInventoryManualVO) o;
        if (!other.canEqual(this)) return false;
        final Object this$ownerId = this.getOwnerId();
        final Object other$ownerId = other.getOwnerId();
        if (this$ownerId == null ? other$ownerId != null : !this$ownerId.equals(other$ownerId)) return false;
        final Object this$ownerName = this.getOwnerName();
        final Object other$ownerName = other.getOwnerName();
        if (this$ownerName == null ? other$ownerName != null : !this$ownerName.equals(other$ownerName)) return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) return false;
        final Object this$projectName = this.getProjectName();
        final Object other$projectName = other.getProjectName();
        if (this$projectName == null ? other$projectName != null : !this$projectName.equals(other$projectName))
            return false;
        final Object this$whcenterId = this.getWhcenterId();
        final Object other$whcenterId = other.getWhcenterId();
        if (this$whcenterId == null ? other$whcenterId != null : !this$whcenterId.equals(other$whcenterId))
            return false;
        final Object this$whcenterName = this.getWhcenterName();
        final Object other$whcenterName = other.getWhcenterName();
        if (this$whcenterName == null ? other$whcenterName != null : !this$whcenterName.equals(other$whcenterName))
            return false;
        final Object this$locationCode = this.getLocationCode();
        final Object other$locationCode = other.getLocationCode();
        if (this$locationCode == null ? other$locationCode != null : !this$locationCode.equals(other$locationCode))
            return false;
        final Object this$inventoryManualList = this.getInventoryManualList();
        final Object other$inventoryManualList = other.getInventoryManualList();
        // List equality follows the List contract: same size and pairwise equal elements in the
        // same order, so the result depends on how WmsInventoryManual defines equals.
        if (this$inventoryManualList == null ? other$inventoryManualList != null : !this$inventoryManualList.equals(other$inventoryManualList))
            return false;
        return true;
    }

    /**
     * Returns true for any SaveInventoryManualVO, including subclasses; a subclass that overrides
     * it can refuse to match a plain instance, so equality stays symmetric in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SaveInventoryManualVO;
    }

    /**
     * Folds in the same eight fields that equals compares, so equal objects always get equal
     * hashes. Each step multiplies the running total by 59 and adds the field's hash, or 43 for
     * null.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $ownerId = this.getOwnerId();
        // Example: with ownerId and ownerName both null, result goes 1*59+43 = 102, then 102*59+43
        // = 6061; on longer chains int overflow wraps silently.
        result = result * PRIME + ($ownerId == null ? 43 : $ownerId.hashCode());
        final Object $ownerName = this.getOwnerName();
        result = result * PRIME + ($ownerName == null ? 43 : $ownerName.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $projectName = this.getProjectName();
        result = result * PRIME + ($projectName == null ? 43 : $projectName.hashCode());
        final Object $whcenterId = this.getWhcenterId();
        result = result * PRIME + ($whcenterId == null ? 43 : $whcenterId.hashCode());
        final Object $whcenterName = this.getWhcenterName();
        result = result * PRIME + ($whcenterName == null ? 43 : $whcenterName.hashCode());
        final Object $locationCode = this.getLocationCode();
        result = result * PRIME + ($locationCode == null ? 43 : $locationCode.hashCode());
        final Object $inventoryManualList = this.getInventoryManualList();
        // The list's hash covers every element, so changing a row after the object is put in a
        // HashSet or used as a HashMap key makes it unfindable there.
        result = result * PRIME + ($inventoryManualList == null ? 43 : $inventoryManualList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the whole detail list through its own toString, so the output grows with the
        // number of rows.
        return "SaveInventoryManualVO(ownerId=" + this.getOwnerId() + ", ownerName=" + this.getOwnerName() + ", projectId=" + this.getProjectId() + ", projectName=" + this.getProjectName() + ", whcenterId=" + this.getWhcenterId() + ", whcenterName=" + this.getWhcenterName() + ", locationCode=" + this.getLocationCode() + ", inventoryManualList=" + this.getInventoryManualList() + ")";
    }
}
