/*
 * Stocktaking difference types, coded normal and Anomaly, as string dictionary entries with a
 * reverse lookup from code to constant.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 盘点差异类型
 */
@DictType(type = "inventoryDiffType", name = "盘点差异类型")
public enum InventoryDiffTypeEnum implements IDict<String> {
	DIFF_TYPE_NORMAL("normal", "正常损益"),
	DIFF_TYPE_ANOMALY("Anomaly", "异常损益");

	private final String code;
	private final String name;

	InventoryDiffTypeEnum(String code, String name) {
		this.code = code;
		this.name = name;
	}

	@Override
	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/**
	 * Scans values() in declaration order and returns the first constant whose code equals the
	 * argument. Matching is case-sensitive, so "anomaly" returns null, and a null code also
	 * returns null because equals(null) is false.
	 */
	public static InventoryDiffTypeEnum getByCode(String code) {
		for (InventoryDiffTypeEnum inventoryResultEnum : InventoryDiffTypeEnum.values()) {
			if (inventoryResultEnum.getCode().equals(code)) {
				return inventoryResultEnum;
			}
		}
		return null;
	}
}
