/*
 * Stocktaking scope as a string-coded dictionary, where all covers the whole stock and goods
 * counts by material. getCode gives the code and getName gives the label.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 盘点形式
 */
@DictType(type = "inventoryForm", name = "盘点方式")
public enum InventoryFormEnum implements IDict<String> {
	ALL("all", "全部盘点"),
	GOODS("goods", "按物料盘点");

	private final String code;
	private final String name;

	InventoryFormEnum(String code, String name) {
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
