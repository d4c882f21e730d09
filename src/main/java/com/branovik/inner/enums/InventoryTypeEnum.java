/*
 * Dictionary enum, tagged through DictType as inventoryType, separating an initial count (code
 * initial) from a replay count (code replay). Each constant carries its stored code and a label.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 盘点类型
 */
@DictType(type = "inventoryType", name = "盘点类型")
public enum InventoryTypeEnum implements IDict<String> {
	INITIAL_INVENTORY("initial", "初盘"),
	REPLAY_INVENTORY("replay", "复盘");

	private final String code;
	private final String name;

	InventoryTypeEnum(String code, String name) {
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
}
