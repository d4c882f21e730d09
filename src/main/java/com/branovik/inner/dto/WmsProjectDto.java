/*
 * A serializable data carrier for a project record. It holds identity and naming strings, a link
 * to a whcenter by code, name and ID, contact and address text, status and compartment flags as
 * strings, comma-separated code lists, and four location counters that start at zero. Each field
 * carries a Schema description for generated API documentation, and the setters store values
 * without any checks. Both equals and hashCode read all eighteen fields through their getters, so
 * the two methods stay consistent with each other, and toString prints the same fields.
 */
package com.branovik.inner.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;

/**
 * <p>
 * 项目表
 * </p>
 *
 */

public class WmsProjectDto implements Serializable {
    /**
     * Java serialization compares this value when reading an instance back; if it changes, data
     * written under the old value fails to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    // 状态启用
    public static final String STATUS_ENABLE = "1";
    // 状态禁用
    public static final String STATUS_DISABLE = "0";

    // 是否支持分仓： 是=> Y
    public static final String COMPARTMENT_YES = "Y";
    // 是否支持分仓： 否=> N
    public static final String COMPARTMENT_NO = "N";

    /**
     * No field is validated or normalised; every setter stores exactly what it is given, null
     * included, and only the defaults below differ from null.
     */
    @Schema(description = "主键")
    private String id;
    @Schema(description = "项目编码")
    private String projectCode;
    @Schema(description = "项目名称")
    private String projectName;
    @Schema(description = "仓库中心编码")
    private String whcenterCode;
    @Schema(description = "仓库中心名称")
    private String whcenterName;
    /**
     * Per its schema this holds the ID_ of a WMS_WHCENTER row; nothing here keeps it in step with
     * whcenterCode or whcenterName, since all three are set independently.
     */
    @Schema(description = "仓库中心ID，关联WMS_WHCENTER表的ID_")
    private String whcenterId;
    @Schema(description = "备注")
    private String remark;
    /**
     * Starts as null because it has no initializer; only STATUS_ENABLE "1" and STATUS_DISABLE "0"
     * are defined, but setStatus accepts any string.
     */
    @Schema(description = "状态(1:启用,0:禁用)")
    private String status;
    @Schema(description = "联系人")
    private String contactPerson;
    @Schema(description = "联系方式")
    private String contactInfo;
    @Schema(description = "详细地址")
    private String detailAddress;
    /**
     * Defaults to COMPARTMENT_NO, so a freshly built instance reads "N" rather than null;
     * setCompartment(null) still stores null, and equals and hashCode treat that as a distinct
     * value.
     */
    @Schema(description = "支持分仓(Y:是,N:否)")
    private String compartment = COMPARTMENT_NO;
    /**
     * The comma-separated codes are kept as one raw string; this class does no splitting, trimming
     * or duplicate removal.
     */
    @Schema(description = "分仓编码（多个逗号分隔）")
    private String subWhCode;
    /**
     * Like subWhCode, this is a single raw comma-separated string, compared whole by equals, so
     * "a,b" and "b,a" make two instances unequal.
     */
    @Schema(description = "库存粒度（字段逗号分隔）")
    private String stockGranularity;
    /**
     * The four counters default to 0 instead of null, so a new instance compares equal on them to
     * another new instance. Being Integer, they can still be set to null, and nothing enforces
     * occupied counts not exceeding authorised totals or being non-negative.
     */
    @Schema(description = "授权的平库库位总数")
    private Integer flatAuthLocTotal = 0;
    @Schema(description = "被占用的平库库位数量")
    private Integer flatOccupiedLocTotal = 0;
    @Schema(description = "授权的立库库位总数")
    private Integer standAuthLocTotal = 0;
    @Schema(description = "被占用的立库库位数量")
    private Integer standOccupiedLocTotal = 0;

    /**
     * 获取项目名称
     *
     * @return 项目名称
     */
    public String getName() {
        // An alias that reads the same field as getProjectName; there is no separate name field,
        // so it always matches getProjectName.
        return this.projectName;
    }



    /**
     * 获取项目编号
     *
     * @return 项目编码
     */
    public String getCode() {
        // An alias that reads the same field as getProjectCode, with no separate code field behind
        // it.
        return this.projectCode;
    }

    public String getId() {
        return this.id;
    }

    public String getProjectCode() {
        return this.projectCode;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public String getWhcenterCode() {
        return this.whcenterCode;
    }

    public String getWhcenterName() {
        return this.whcenterName;
    }

    public String getWhcenterId() {
        return this.whcenterId;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getStatus() {
        return this.status;
    }

    public String getContactPerson() {
        return this.contactPerson;
    }

    public String getContactInfo() {
        return this.contactInfo;
    }

    public String getDetailAddress() {
        return this.detailAddress;
    }

    public String getCompartment() {
        return this.compartment;
    }

    public String getSubWhCode() {
        return this.subWhCode;
    }

    public String getStockGranularity() {
        return this.stockGranularity;
    }

    public Integer getFlatAuthLocTotal() {
        return this.flatAuthLocTotal;
    }

    public Integer getFlatOccupiedLocTotal() {
        return this.flatOccupiedLocTotal;
    }

    public Integer getStandAuthLocTotal() {
        return this.standAuthLocTotal;
    }

    public Integer getStandOccupiedLocTotal() {
        return this.standOccupiedLocTotal;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setProjectCode(final String projectCode) {
        this.projectCode = projectCode;
    }

    public void setProjectName(final String projectName) {
        this.projectName = projectName;
    }

    public void setWhcenterCode(final String whcenterCode) {
        this.whcenterCode = whcenterCode;
    }

    public void setWhcenterName(final String whcenterName) {
        this.whcenterName = whcenterName;
    }

    public void setWhcenterId(final String whcenterId) {
        this.whcenterId = whcenterId;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setContactPerson(final String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactInfo(final String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setDetailAddress(final String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setCompartment(final String compartment) {
        this.compartment = compartment;
    }

    public void setSubWhCode(final String subWhCode) {
        this.subWhCode = subWhCode;
    }

    public void setStockGranularity(final String stockGranularity) {
        this.stockGranularity = stockGranularity;
    }

    public void setFlatAuthLocTotal(final Integer flatAuthLocTotal) {
        this.flatAuthLocTotal = flatAuthLocTotal;
    }

    public void setFlatOccupiedLocTotal(final Integer flatOccupiedLocTotal) {
        this.flatOccupiedLocTotal = flatOccupiedLocTotal;
    }

    public void setStandAuthLocTotal(final Integer standAuthLocTotal) {
        this.standAuthLocTotal = standAuthLocTotal;
    }

    public void setStandOccupiedLocTotal(final Integer standOccupiedLocTotal) {
        this.standOccupiedLocTotal = standOccupiedLocTotal;
    }

    /**
     * Value equality over every field, matching hashCode field for field, so instances can serve
     * as HashMap keys or HashSet members as long as they are not mutated while stored.
     */
    @Override
    public boolean equals(final Object o) {
        // Same reference short-circuits to true; a non-WmsProjectDto argument, including null,
        // fails the instanceof test and returns false.
        if (o == this) return true;
        if (!(o instanceof WmsProjectDto)) return false;
        final WmsProjectDto other = (WmsProjectDto) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to accept only its own type.
        if (!other.canEqual(this)) return false;
        // Integer counters are compared before the strings; the order only affects how soon a
        // mismatch exits, not the result.
        final Object this$flatAuthLocTotal = this.getFlatAuthLocTotal();
        final Object other$flatAuthLocTotal = other.getFlatAuthLocTotal();
        // Null-safe comparison: two nulls count as equal, and null against a value counts as
        // unequal. Integer.equals compares numeric values, so two separately boxed 1000s are
        // equal.
        if (this$flatAuthLocTotal == null ? other$flatAuthLocTotal != null : !this$flatAuthLocTotal.equals(other$flatAuthLocTotal))
            return false;
        final Object this$flatOccupiedLocTotal = this.getFlatOccupiedLocTotal();
        final Object other$flatOccupiedLocTotal = other.getFlatOccupiedLocTotal();
        if (this$flatOccupiedLocTotal == null ? other$flatOccupiedLocTotal != null : !this$flatOccupiedLocTotal.equals(other$flatOccupiedLocTotal))
            return false;
        final Object this$standAuthLocTotal = this.getStandAuthLocTotal();
        final Object other$standAuthLocTotal = other.getStandAuthLocTotal();
        if (this$standAuthLocTotal == null ? other$standAuthLocTotal != null : !this$standAuthLocTotal.equals(other$standAuthLocTotal))
            return false;
        final Object this$standOccupiedLocTotal = this.getStandOccupiedLocTotal();
        final Object other$standOccupiedLocTotal = other.getStandOccupiedLocTotal();
        if (this$standOccupiedLocTotal == null ? other$standOccupiedLocTotal != null : !this$standOccupiedLocTotal.equals(other$standOccupiedLocTotal))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$projectCode = this.getProjectCode();
        final Object other$projectCode = other.getProjectCode();
        if (this$projectCode == null ? other$projectCode != null : !this$projectCode.equals(other$projectCode))
            return false;
        final Object this$projectName = this.getProjectName();
        final Object other$projectName = other.getProjectName();
        if (this$projectName == null ? other$projectName != null : !this$projectName.equals(other$projectName))
            return false;
        final Object this$whcenterCode = this.getWhcenterCode();
        final Object other$whcenterCode = other.getWhcenterCode();
        if (this$whcenterCode == null ? other$whcenterCode != null : !this$whcenterCode.equals(other$whcenterCode))
            return false;
        final Object this$whcenterName = this.getWhcenterName();
        final Object other$whcenterName = other.getWhcenterName();
        if (this$whcenterName == null ? other$whcenterName != null : !this$whcenterName.equals(other$whcenterName))
            return false;
        final Object this$whcenterId = this.getWhcenterId();
        final Object other$whcenterId = other.getWhcenterId();
        if (this$whcenterId == null ? other$whcenterId != null : !this$whcenterId.equals(other$whcenterId))
            return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$contactPerson = this.getContactPerson();
        final Object other$contactPerson = other.getContactPerson();
        if (this$contactPerson == null ? other$contactPerson != null : !this$contactPerson.equals(other$contactPerson))
            return false;
        final Object this$contactInfo = this.getContactInfo();
        final Object other$contactInfo = other.getContactInfo();
        if (this$contactInfo == null ? other$contactInfo != null : !this$contactInfo.equals(other$contactInfo))
            return false;
        final Object this$detailAddress = this.getDetailAddress();
        final Object other$detailAddress = other.getDetailAddress();
        if (this$detailAddress == null ? other$detailAddress != null : !this$detailAddress.equals(other$detailAddress))
            return false;
        final Object this$compartment = this.getCompartment();
        final Object other$compartment = other.getCompartment();
        // Compartment is compared as an exact string, so "n" and "N" differ even though only "N"
        // and "Y" are defined.
        if (this$compartment == null ? other$compartment != null : !this$compartment.equals(other$compartment))
            return false;
        final Object this$subWhCode = this.getSubWhCode();
        final Object other$subWhCode = other.getSubWhCode();
        if (this$subWhCode == null ? other$subWhCode != null : !this$subWhCode.equals(other$subWhCode)) return false;
        final Object this$stockGranularity = this.getStockGranularity();
        final Object other$stockGranularity = other.getStockGranularity();
        if (this$stockGranularity == null ? other$stockGranularity != null : !this$stockGranularity.equals(other$stockGranularity))
            return false;
        // Reached only when all eighteen fields match.
        return true;
    }

    /**
     * Returns true for any WmsProjectDto or subclass instance; a subclass that adds fields would
     * override this so plain instances are not equal to it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof WmsProjectDto;
    }

    @Override
    public int hashCode() {
        // Folds each field into result by multiplying by 59 and adding the field's hash, with 43
        // standing in for null; int overflow simply wraps around. For a new instance the first
        // counter gives 1*59+0 = 59 and the second gives 59*59+0 = 3481, because Integer 0 hashes
        // to 0.
        final int PRIME = 59;
        int result = 1;
        // The field order here must stay aligned with the set of fields in equals; adding a field
        // to one method but not the other breaks hash-based collections.
        final Object $flatAuthLocTotal = this.getFlatAuthLocTotal();
        result = result * PRIME + ($flatAuthLocTotal == null ? 43 : $flatAuthLocTotal.hashCode());
        final Object $flatOccupiedLocTotal = this.getFlatOccupiedLocTotal();
        result = result * PRIME + ($flatOccupiedLocTotal == null ? 43 : $flatOccupiedLocTotal.hashCode());
        final Object $standAuthLocTotal = this.getStandAuthLocTotal();
        result = result * PRIME + ($standAuthLocTotal == null ? 43 : $standAuthLocTotal.hashCode());
        final Object $standOccupiedLocTotal = this.getStandOccupiedLocTotal();
        result = result * PRIME + ($standOccupiedLocTotal == null ? 43 : $standOccupiedLocTotal.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $projectCode = this.getProjectCode();
        result = result * PRIME + ($projectCode == null ? 43 : $projectCode.hashCode());
        final Object $projectName = this.getProjectName();
        result = result * PRIME + ($projectName == null ? 43 : $projectName.hashCode());
        final Object $whcenterCode = this.getWhcenterCode();
        result = result * PRIME + ($whcenterCode == null ? 43 : $whcenterCode.hashCode());
        final Object $whcenterName = this.getWhcenterName();
        result = result * PRIME + ($whcenterName == null ? 43 : $whcenterName.hashCode());
        final Object $whcenterId = this.getWhcenterId();
        result = result * PRIME + ($whcenterId == null ? 43 : $whcenterId.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $contactPerson = this.getContactPerson();
        result = result * PRIME + ($contactPerson == null ? 43 : $contactPerson.hashCode());
        final Object $contactInfo = this.getContactInfo();
        result = result * PRIME + ($contactInfo == null ? 43 : $contactInfo.hashCode());
        final Object $detailAddress = this.getDetailAddress();
        result = result * PRIME + ($detailAddress == null ? 43 : $detailAddress.hashCode());
        // A new instance hashes compartment from "N", whose String hash is 78; a null compartment
        // adds 43 instead, so the two hash differently.
        final Object $compartment = this.getCompartment();
        result = result * PRIME + ($compartment == null ? 43 : $compartment.hashCode());
        final Object $subWhCode = this.getSubWhCode();
        result = result * PRIME + ($subWhCode == null ? 43 : $subWhCode.hashCode());
        final Object $stockGranularity = this.getStockGranularity();
        result = result * PRIME + ($stockGranularity == null ? 43 : $stockGranularity.hashCode());
        // Equal instances always yield the same value, but unequal instances may collide;
        // collections fall back to equals to tell them apart.
        return result;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, unlike the counter-first order of equals and
        // hashCode; null fields appear as the text null. The output includes contactPerson,
        // contactInfo and detailAddress as they are, so any log that prints this object carries
        // those values.
        return "WmsProjectDto(id=" + this.getId() + ", projectCode=" + this.getProjectCode() + ", projectName=" + this.getProjectName() + ", whcenterCode=" + this.getWhcenterCode() + ", whcenterName=" + this.getWhcenterName() + ", whcenterId=" + this.getWhcenterId() + ", remark=" + this.getRemark() + ", status=" + this.getStatus() + ", contactPerson=" + this.getContactPerson() + ", contactInfo=" + this.getContactInfo() + ", detailAddress=" + this.getDetailAddress() + ", compartment=" + this.getCompartment() + ", subWhCode=" + this.getSubWhCode() + ", stockGranularity=" + this.getStockGranularity() + ", flatAuthLocTotal=" + this.getFlatAuthLocTotal() + ", flatOccupiedLocTotal=" + this.getFlatOccupiedLocTotal() + ", standAuthLocTotal=" + this.getStandAuthLocTotal() + ", standOccupiedLocTotal=" + this.getStandOccupiedLocTotal() + ")";
    }
}
