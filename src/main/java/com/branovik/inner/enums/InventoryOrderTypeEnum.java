/*
 * Dictionary enum, tagged through DictType as inventoryOrderType, with two order kinds. getCode
 * supplies the stored string (listed or private) and getName the display label.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 盘点单类型
 */
@DictType(type = "inventoryOrderType", name = "盘点单类型")
public enum InventoryOrderTypeEnum implements IDict<String> {
	LISTED_INVENTORY("listed", "明盘"),
	PRIVATE_INVENTORY("private", "盲盘");

	private final String code;
	private final String name;

	InventoryOrderTypeEnum(String code, String name) {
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
