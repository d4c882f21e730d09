/*
 * Holds one partner record for a project and warehouse center: code and name, which roles it plays
 * (owner, supplier, customer, carrier) as "1"/"0" strings, enabled status, contact details,
 * shipper and carrier names and a type. Plain getters and setters store and return values
 * unchanged. equals and hashCode cover every field, so instances with identical values compare
 * equal and hash alike, and they stay usable as set or map keys only while unmodified. toString
 * prints every field. Shared constants give the status values, a role name and the code prefix for
 * a warehouse center's default owner.
 */
package com.branovik.inner.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;

/**
 * WMS_PARTNER 数据传输对象
 */
public class WmsPartnerDto implements Serializable{

	/**
	 * Kept fixed so Java serialization can still read previously written instances after
	 * compatible field changes; changing it makes those older forms unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 货主角色
	 */
	public static final String WMS_ROLE_PARTNER_ADMIN = "partner_admin";
	/**
	 * 合作伙伴启用状态
	 */
	public static final String STATUS_ENABLE = "1";
	/**
	 * 合作伙伴禁用状态
	 */
	public static final String STATUS_DISABLE = "0";

	/**
	 * 仓库中心默认的货主的编码前缀
	 */
	public static final String CENTER_DEFAULT_OWNER_PREFIX = "CKHZ";

	@Schema(description="主键")
	private String id;

	@Schema(description="项目id")
	private String projectId;

	@Schema(description="合作伙伴编码")
    private String partnerCode;

    @Schema(description="合作伙伴名称")
    private String partnerName;

    /**
     * Role flags are strings, not booleans: any text is accepted, null means unset, and equals
     * compares exact text, so "1" and " 1" count as different.
     */
    @Schema(description="是否货主(1:是,0:否)")
    private String isOwner;

    @Schema(description="是否供应商(1:是,0:否)")
    private String isSupplier;

    @Schema(description="是否客户(1:是,0:否)")
    private String isCustomer;

    @Schema(description="是否承运商(1:是,0:否)")
    private String isCarrier;

    
    @Schema(description="状态(1:启用,0:禁用)")
    private String status;

    @Schema(description="联系人")
    private String contactPerson;

    @Schema(description="联系人账号")
    private String contactAccount;

    @Schema(description="联系方式")
    private String contactInfo;

    @Schema(description="详细地址")
    private String detailAddress;

    @Schema(description="备注")
    private String remark;

    /**
     * Unlike the string flags this is a primitive int starting at 0, so a new instance reads as
     * "not a warehouse owner" and the value can never be null.
     */
    @Schema(description="是否仓库货主(1:是,0:否)")
    private int isWarehouse=0;
	@Schema(description="托运方")
	private String shipperName;
	@Schema(description="承运方")
	private String carrierName;
	/**
	 * Links the partner to a warehouse center by that table's ID, the same kind of ID the BOM rows
	 * carry in their whcenterId.
	 */
	@Schema(description="仓库中心ID，关联WMS_WHCENTER表的ID_")
	private String whcenterId;
	@Schema(description="类型")
	private String partnerType;

    /**
     * Getters return the stored references directly, with no defaulting, so callers must handle
     * null for every String field.
     */
    public String getId() {
		return this.id;
	}
    public String getProjectId() {
		return this.projectId;
	}
    public String getPartnerCode() {
		return this.partnerCode;
	}
    public String getPartnerName() {
		return this.partnerName;
	}
    public String getIsOwner() {
		return this.isOwner;
	}
    public String getIsSupplier() {
		return this.isSupplier;
	}
    public String getIsCustomer() {
		return this.isCustomer;
	}
    public String getIsCarrier() {
		return this.isCarrier;
	}
    public String getStatus() {
		return this.status;
	}
    public String getContactPerson() {
		return this.contactPerson;
	}
    public String getContactAccount() {
		return this.contactAccount;
	}
    public String getContactInfo() {
		return this.contactInfo;
	}
    public String getDetailAddress() {
		return this.detailAddress;
	}
    public String getRemark() {
		return this.remark;
	}
    public int getIsWarehouse() {
		return this.isWarehouse;
	}
	public String getShipperName() {
		return shipperName;
	}

	public String getCarrierName() {
		return carrierName;
	}

	public String getWhcenterId() {
		return whcenterId;
	}

	public String getPartnerType() {
		return partnerType;
	}

	/**
	 * Setters take any value, including null, without trimming or validation, and return void, so
	 * calls cannot be chained the way the BOM object's setters can.
	 */
	public void setId(final String id) {
		this.id = id;
	}
    public void setProjectId(final String projectId) {
		this.projectId = projectId;
	}
    public void setPartnerCode(final String partnerCode) {
		this.partnerCode = partnerCode;
	}
    public void setPartnerName(final String partnerName) {
		this.partnerName = partnerName;
	}
    public void setIsOwner(final String isOwner) {
		this.isOwner = isOwner;
	}
    public void setIsSupplier(final String isSupplier) {
		this.isSupplier = isSupplier;
	}
    public void setIsCustomer(final String isCustomer) {
		this.isCustomer = isCustomer;
	}
    public void setIsCarrier(final String isCarrier) {
		this.isCarrier = isCarrier;
	}
    public void setStatus(final String status) {
		this.status = status;
	}
    public void setContactPerson(final String contactPerson) {
		this.contactPerson = contactPerson;
	}
    public void setContactAccount(final String contactAccount) {
		this.contactAccount = contactAccount;
	}
    public void setContactInfo(final String contactInfo) {
		this.contactInfo = contactInfo;
	}
    public void setDetailAddress(final String detailAddress) {
		this.detailAddress = detailAddress;
	}
    public void setRemark(final String remark) {
		this.remark = remark;
	}
    public void setIsWarehouse(final int isWarehouse) {
		this.isWarehouse = isWarehouse;
	}
	public void setShipperName(final String shipperName) {
		this.shipperName = shipperName;
	}

	public void setCarrierName(final String carrierName) {
		this.carrierName = carrierName;
	}

	public void setWhcenterId(final String whcenterId) {
		this.whcenterId = whcenterId;
	}

	public void setPartnerType(final String partnerType) {
		this.partnerType = partnerType;
	}

	/**
	 * Checks run from cheapest to costliest: the same reference, then the type, then canEqual,
	 * then the primitive field, then each String field in declaration order, returning false at
	 * the first mismatch.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof WmsPartnerDto)) {
			return false;
		}
		final WmsPartnerDto other = (WmsPartnerDto)o;
		// Asking the other object whether it accepts this one keeps equals symmetric if a subclass
		// overrides canEqual to reject plain WmsPartnerDto instances.
		if (!other.canEqual(this)) {
			return false;
		}
		// The int field is compared with != first, because that needs no null handling and can
		// reject a mismatch before any String is compared.
		if (this.getIsWarehouse() != other.getIsWarehouse()) {
			return false;
		}
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		// Each labeled block passes when both values are null or when they are equal by
		// String.equals; breaking out moves on to the next field, while falling through reaches
		// return false.
		checkId: {
			if (this$id == null) {
				if (other$id == null) {
					break checkId;
				}
			}
			else if (this$id.equals(other$id)) {
				break checkId;
			}
			// Reached when exactly one side is null or the two non-null values differ, for example
			// "P01" against "P02".
			return false;
		}
		final Object this$projectId = this.getProjectId();
		final Object other$projectId = other.getProjectId();
		checkProjectId: {
			if (this$projectId == null) {
				if (other$projectId == null) {
					break checkProjectId;
				}
			}
			else if (this$projectId.equals(other$projectId)) {
				break checkProjectId;
			}
			return false;
		}
		final Object this$partnerCode = this.getPartnerCode();
		final Object other$partnerCode = other.getPartnerCode();
		checkPartnerCode: {
			if (this$partnerCode == null) {
				if (other$partnerCode == null) {
					break checkPartnerCode;
				}
			}
			else if (this$partnerCode.equals(other$partnerCode)) {
				break checkPartnerCode;
			}
			return false;
		}
		final Object this$partnerName = this.getPartnerName();
		final Object other$partnerName = other.getPartnerName();
		checkPartnerName: {
			if (this$partnerName == null) {
				if (other$partnerName == null) {
					break checkPartnerName;
				}
			}
			else if (this$partnerName.equals(other$partnerName)) {
				break checkPartnerName;
			}
			return false;
		}
		final Object this$isOwner = this.getIsOwner();
		final Object other$isOwner = other.getIsOwner();
		checkIsOwner: {
			if (this$isOwner == null) {
				if (other$isOwner == null) {
					break checkIsOwner;
				}
			}
			else if (this$isOwner.equals(other$isOwner)) {
				break checkIsOwner;
			}
			return false;
		}
		final Object this$isSupplier = this.getIsSupplier();
		final Object other$isSupplier = other.getIsSupplier();
		checkIsSupplier: {
			if (this$isSupplier == null) {
				if (other$isSupplier == null) {
					break checkIsSupplier;
				}
			}
			else if (this$isSupplier.equals(other$isSupplier)) {
				break checkIsSupplier;
			}
			return false;
		}
		final Object this$isCustomer = this.getIsCustomer();
		final Object other$isCustomer = other.getIsCustomer();
		checkIsCustomer: {
			if (this$isCustomer == null) {
				if (other$isCustomer == null) {
					break checkIsCustomer;
				}
			}
			else if (this$isCustomer.equals(other$isCustomer)) {
				break checkIsCustomer;
			}
			return false;
		}
		final Object this$isCarrier = this.getIsCarrier();
		final Object other$isCarrier = other.getIsCarrier();
		checkIsCarrier: {
			if (this$isCarrier == null) {
				if (other$isCarrier == null) {
					break checkIsCarrier;
				}
			}
			else if (this$isCarrier.equals(other$isCarrier)) {
				break checkIsCarrier;
			}
			return false;
		}
		final Object this$status = this.getStatus();
		final Object other$status = other.getStatus();
		checkStatus: {
			if (this$status == null) {
				if (other$status == null) {
					break checkStatus;
				}
			}
			else if (this$status.equals(other$status)) {
				break checkStatus;
			}
			return false;
		}
		final Object this$contactPerson = this.getContactPerson();
		final Object other$contactPerson = other.getContactPerson();
		checkContactPerson: {
			if (this$contactPerson == null) {
				if (other$contactPerson == null) {
					break checkContactPerson;
				}
			}
			else if (this$contactPerson.equals(other$contactPerson)) {
				break checkContactPerson;
			}
			return false;
		}
		final Object this$contactAccount = this.getContactAccount();
		final Object other$contactAccount = other.getContactAccount();
		checkContactAccount: {
			if (this$contactAccount == null) {
				if (other$contactAccount == null) {
					break checkContactAccount;
				}
			}
			else if (this$contactAccount.equals(other$contactAccount)) {
				break checkContactAccount;
			}
			return false;
		}
		final Object this$contactInfo = this.getContactInfo();
		final Object other$contactInfo = other.getContactInfo();
		checkContactInfo: {
			if (this$contactInfo == null) {
				if (other$contactInfo == null) {
					break checkContactInfo;
				}
			}
			else if (this$contactInfo.equals(other$contactInfo)) {
				break checkContactInfo;
			}
			return false;
		}
		final Object this$detailAddress = this.getDetailAddress();
		final Object other$detailAddress = other.getDetailAddress();
		checkDetailAddress: {
			if (this$detailAddress == null) {
				if (other$detailAddress == null) {
					break checkDetailAddress;
				}
			}
			else if (this$detailAddress.equals(other$detailAddress)) {
				break checkDetailAddress;
			}
			return false;
		}
		final Object this$remark = this.getRemark();
		final Object other$remark = other.getRemark();
		checkRemark: {
			if (this$remark == null) {
				if (other$remark == null) {
					break checkRemark;
				}
			}
			else if (this$remark.equals(other$remark)) {
				break checkRemark;
			}
			return false;
		}
		final Object this$shipperName = this.getShipperName();
		final Object other$shipperName = other.getShipperName();
		checkShipperName: {
			if (this$shipperName == null) {
				if (other$shipperName == null) {
					break checkShipperName;
				}
			}
			else if (this$shipperName.equals(other$shipperName)) {
				break checkShipperName;
			}
			return false;
		}
		final Object this$carrierName = this.getCarrierName();
		final Object other$carrierName = other.getCarrierName();
		checkCarrierName: {
			if (this$carrierName == null) {
				if (other$carrierName == null) {
					break checkCarrierName;
				}
			}
			else if (this$carrierName.equals(other$carrierName)) {
				break checkCarrierName;
			}
			return false;
		}
		final Object this$whcenterId = this.getWhcenterId();
		final Object other$whcenterId = other.getWhcenterId();
		checkWhcenterId: {
			if (this$whcenterId == null) {
				if (other$whcenterId == null) {
					break checkWhcenterId;
				}
			}
			else if (this$whcenterId.equals(other$whcenterId)) {
				break checkWhcenterId;
			}
			return false;
		}
		// The last field needs no labeled block: its result is the result of the whole comparison,
		// because every earlier field already matched.
		final Object this$partnerType = this.getPartnerType();
		final Object other$partnerType = other.getPartnerType();
		if (this$partnerType == null) {
			if (other$partnerType == null) {
				return true;
			}
		}
		else if (this$partnerType.equals(other$partnerType)) {
			return true;
		}
		return false;
	}
	/**
	 * Any WmsPartnerDto or subclass instance is accepted here; a subclass that adds fields would
	 * override this so that base instances cannot equal it.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof WmsPartnerDto;
	}
	@Override
	public int hashCode() {
		// Folds the fields in the same order that equals checks them, so equal objects always
		// produce equal hashes.
		final int PRIME = 59;
		int result = 1;
		// Starting from 1, isWarehouse = 0 gives 1 * 59 + 0 = 59, and a null id then gives 59 * 59
		// + 43 = 3524.
		result = result * 59 + this.getIsWarehouse();
		final Object $id = this.getId();
		// A null field adds the constant 43 instead of calling hashCode, so null fields never
		// throw here; int overflow on long chains wraps silently, which still gives a consistent
		// hash.
		result = result * 59 + (($id == null) ? 43 : $id.hashCode());
		final Object $projectId = this.getProjectId();
		result = result * 59 + (($projectId == null) ? 43 : $projectId.hashCode());
		final Object $partnerCode = this.getPartnerCode();
		result = result * 59 + (($partnerCode == null) ? 43 : $partnerCode.hashCode());
		final Object $partnerName = this.getPartnerName();
		result = result * 59 + (($partnerName == null) ? 43 : $partnerName.hashCode());
		final Object $isOwner = this.getIsOwner();
		result = result * 59 + (($isOwner == null) ? 43 : $isOwner.hashCode());
		final Object $isSupplier = this.getIsSupplier();
		result = result * 59 + (($isSupplier == null) ? 43 : $isSupplier.hashCode());
		final Object $isCustomer = this.getIsCustomer();
		result = result * 59 + (($isCustomer == null) ? 43 : $isCustomer.hashCode());
		final Object $isCarrier = this.getIsCarrier();
		result = result * 59 + (($isCarrier == null) ? 43 : $isCarrier.hashCode());
		final Object $status = this.getStatus();
		result = result * 59 + (($status == null) ? 43 : $status.hashCode());
		final Object $contactPerson = this.getContactPerson();
		result = result * 59 + (($contactPerson == null) ? 43 : $contactPerson.hashCode());
		final Object $contactAccount = this.getContactAccount();
		result = result * 59 + (($contactAccount == null) ? 43 : $contactAccount.hashCode());
		final Object $contactInfo = this.getContactInfo();
		result = result * 59 + (($contactInfo == null) ? 43 : $contactInfo.hashCode());
		final Object $detailAddress = this.getDetailAddress();
		result = result * 59 + (($detailAddress == null) ? 43 : $detailAddress.hashCode());
		final Object $remark = this.getRemark();
		result = result * 59 + (($remark == null) ? 43 : $remark.hashCode());
		final Object $shipperName = this.getShipperName();
		result = result * 59 + (($shipperName == null) ? 43 : $shipperName.hashCode());
		final Object $carrierName = this.getCarrierName();
		result = result * 59 + (($carrierName == null) ? 43 : $carrierName.hashCode());
		final Object $whcenterId = this.getWhcenterId();
		result = result * 59 + (($whcenterId == null) ? 43 : $whcenterId.hashCode());
		final Object $partnerType = this.getPartnerType();
		// The last field is folded in like the others, and the accumulated value is returned as
		// is, with no final mixing step.
		result = result * 59 + (($partnerType == null) ? 43 : $partnerType.hashCode());
		return result;
	}

	@Override
	public String toString() {
		// Every field is included, contact details among them, so the text can end up wherever the
		// object is logged; null fields appear as the word null.
		return "WmsPartnerDto(id=" + this.getId() + ", projectId=" + this.getProjectId() + ", partnerCode=" + this.getPartnerCode() + ", partnerName=" + this.getPartnerName() + ", isOwner=" + this.getIsOwner() + ", isSupplier=" + this.getIsSupplier() + ", isCustomer=" + this.getIsCustomer() + ", isCarrier=" + this.getIsCarrier() + ", status=" + this.getStatus() + ", contactPerson=" + this.getContactPerson() + ", contactAccount=" + this.getContactAccount() + ", contactInfo=" + this.getContactInfo() + ", detailAddress=" + this.getDetailAddress() + ", remark=" + this.getRemark() + ", isWarehouse=" + this.getIsWarehouse() + ", shipperName=" + this.getShipperName() + ", carrierName=" + this.getCarrierName() + ", whcenterId=" + this.getWhcenterId() + ", partnerType=" + this.getPartnerType() + ")";
	}
}
