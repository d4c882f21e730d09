/*
 * Adjustment choices after a stocktake as string codes with a reverse lookup: keep retains the
 * system quantity, and adjust follows the counted result.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 盘点调整类型
 */
@DictType(type = "inventoryModifyType", name = "盘点调整类型")
public enum InventoryModifyTypeEnum implements IDict<String> {
	MODIFY_TYPE_KEEP("keep", "保留系统数量"),
	MODIFY_TYPE_ADJUST("adjust", "按盘点结果调整");

	private final String code;
	private final String name;

	InventoryModifyTypeEnum(String code, String name) {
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
	 * Linear scan of values() that returns the constant whose code equals the argument exactly, or
	 * null for an unknown, differently cased or null code.
	 */
	public static InventoryModifyTypeEnum getByCode(String code) {
		for (InventoryModifyTypeEnum inventoryResultEnum : InventoryModifyTypeEnum.values()) {
			if (inventoryResultEnum.getCode().equals(code)) {
				return inventoryResultEnum;
			}
		}
		return null;
	}
}
