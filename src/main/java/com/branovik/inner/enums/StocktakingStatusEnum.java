/*
 * Stocktaking order states as string codes draft, stocktaking and completed in lower case and
 * CANCELLED in upper case. getCode returns the exact stored text, so comparisons against these
 * codes must keep that case.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 盘点单据状态
 */

@DictType(type = "stocktakingStatus", name = "盘点单据状态")
public enum StocktakingStatusEnum implements IDict<String> {

	DRAFT("draft","待下发"),
	STOCKTAKING("stocktaking","盘点中"),
	COMPLETED("completed","已完成"),
	CANCELLED("CANCELLED","已取消");

	private final String code;
	private final String name;

	StocktakingStatusEnum(String code, String name) {
		this.code = code;
		this.name = name;
	}

	@Override
	public String getCode() {
		return this.code;
	}

	public String getName() {
		return this.name;
	}
}
