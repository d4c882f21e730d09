/*
 * Stock move order states with Integer codes 0 to 5: DRAFT, container lowering, material awaiting
 * shelving, material shelving, COMPLETE and CANCEL at 5. Lookups map a code to its constant or its
 * label.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * <p>
 * 移库单状态枚举
 * </p>
 */
@DictType(type = "stockMoveState", name = "移库状态")
public enum StockMoveStateEnum implements IDict<Integer> {
	/**
	 * 草稿
	 */
	DRAFT(0, "草稿"),
	/**
	 * 容器下架中
	 */
	DOWN(1, "容器下架中"),
	/**
	 * 物料待上架
	 */
	LAUNCH(2, "物料待上架"),
	/**
	 * 物料上架中
	 */
	UP(3, "物料上架中"),
	/**
	 * 完成
	 */
	COMPLETE(4, "上架完成"),
	/**
	 * 注销
	 */
	CANCEL(5, "注销");

	private final Integer code;
	private final String name;

	StockMoveStateEnum(Integer code, String name) {
		this.code = code;
		this.name = name;
	}

	/**
	 * Compares with Integer.equals, so boxed codes match by value; a null or out-of-range code
	 * such as 6 returns null.
	 */
	public static StockMoveStateEnum getByCode(Integer code) {
		for (StockMoveStateEnum value : StockMoveStateEnum.values()) {
			if (value.getCode().equals(code)) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Returns the label for a code, for example 4 gives COMPLETE's label, or null when nothing
	 * matches.
	 */
	public static String getName(Integer code) {
		for (StockMoveStateEnum value : StockMoveStateEnum.values()) {
			if (value.getCode().equals(code)) {
				return value.getName();
			}
		}
		return null;
	}

	@Override
	public Integer getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
