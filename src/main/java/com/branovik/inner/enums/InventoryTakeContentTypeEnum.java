/*
 * Stocktaking order content types as string dictionary codes with labels, where normal is a
 * routine count and monthly a monthly count; no reverse lookup from code exists.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 盘点单内容类型
 */
@DictType(type = "takeContentType", name = "盘点单内容类型")
public enum InventoryTakeContentTypeEnum implements IDict<String> {
	NORMAL_TYPE("normal", "常规盘点"),
	MONTHLY_INVENTORY("monthly", "月度盘点");

	private final String code;
	private final String name;

	InventoryTakeContentTypeEnum(String code, String name) {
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
