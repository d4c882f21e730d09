/*
 * Stocktaking results coded as digit strings, "0" balanced, "1" profit and "2" loss, unlike
 * InventoryResultEnum's word codes. Since the codes are Strings, an Integer 1 never equals them.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 盘点结果
 */

@DictType(type = "stocktakingResult", name = "结果")
public enum StocktakingResultEnum implements IDict<String> {

	BALANCE("0","平账"),
	PROFIT("1","盘盈"),
	LOSS("2","盘亏");


	private final String code;
	private final String name;

	StocktakingResultEnum(String code, String name) {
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
