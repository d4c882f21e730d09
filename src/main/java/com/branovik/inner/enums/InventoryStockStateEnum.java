/*
 * Per-stock counting progress as string codes draft, ing and complete, listed from pending through
 * counting to counted. getCode returns the stored code and getName returns its label.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 盘点库存状态
 */
@DictType(type = "inventoryStockState", name = "盘点库存状态")
public enum InventoryStockStateEnum implements IDict<String> {
	DRAFT("draft", "待盘点"),
	ING("ing", "盘点中"),
	COMPLETE("complete", "已盘点");

	private final String code;
	private final String name;

	InventoryStockStateEnum(String code, String name) {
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
