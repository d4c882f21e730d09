/*
 * Stock move directions between vertical and flat storage, coded VtoF, FtoF, FtoV and VtoV. In
 * each code, the first letter is the source and the last letter the target, and two static lookups
 * resolve a code.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * <p>
 * 移库类型枚举
 * </p>
 */
@DictType(type = "stockMoveType", name = "移库类型")
public enum StockMoveTypeEnum implements IDict<String> {
	/**
	 * 立库移平库
	 */
	VERTICAL_TO_FLAT("VtoF", "立库移平库"),
	/**
	 * 平库移平库
	 */
	FLAT_TO_FLAT("FtoF", "平库移平库"),
	/**
	 * 平库移立库
	 */
	FLAT_TO_VERTICAL("FtoV", "平库移立库"),
	/**
	 * 立库移立库
	 */
	VERTICAL_TO_VERTICAL("VtoV", "立库移立库");

	private final String code;
	private final String name;

	StockMoveTypeEnum(String code, String name) {
		this.code = code;
		this.name = name;
	}

	/**
	 * Reads the code field directly; matching is exact and case-sensitive, so "vtof" or null
	 * returns null.
	 */
	public static StockMoveTypeEnum getByCode(String code) {
		for (StockMoveTypeEnum value : StockMoveTypeEnum.values()) {
			if (value.code.equals(code)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Returns the label of the matching constant, for example "FtoV" gives FLAT_TO_VERTICAL's
	 * name, or null if nothing matches.
	 */
	public static String getName(String code) {
		for (StockMoveTypeEnum value : StockMoveTypeEnum.values()) {
			if (value.code.equals(code)) {
				return value.name;
			}
		}
		return null;
	}

	@Override
	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
