/*
 * Stock move scopes, all or some, as string dictionary codes with two static lookups that map a
 * code either to its constant or straight to its label.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 移库方式枚举
 */
@DictType(type = "stockMoveForm", name = "移库方式")
public enum StockMoveFormEnum implements IDict<String> {

	ALL("all", "全部"),
	SOME("some", "部分");

	private final String code;
	private final String name;

	StockMoveFormEnum(String code, String name) {
		this.code = code;
		this.name = name;
	}

	/**
	 * Linear scan in declaration order; an unmatched, differently cased or null code returns null.
	 */
	public static StockMoveFormEnum getByCode(String code) {
		for (StockMoveFormEnum value : StockMoveFormEnum.values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Same scan as getByCode but returns the label, so getName("some") yields SOME's name. This
	 * static overload sits alongside the instance getName().
	 */
	public static String getName(String code) {
		for (StockMoveFormEnum value : StockMoveFormEnum.values()) {
			if (value.getCode().equals(code)) {
				return value.getName();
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
