/*
 * Stocktaking outcomes profit, correct and loss as string codes; besides the code lookup, it
 * derives the outcome code from the sign of a quantity difference.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 盘点结果
 */
@DictType(type = "inventoryResult", name = "盘点结果")
public enum InventoryResultEnum implements IDict<String> {
	RESULT_PROFIT("profit", "盘盈"),
	RESULT_CORRECT("correct", "账实相符"),
	RESULT_LOSS("loss", "盘亏");

	private final String code;
	private final String name;

	InventoryResultEnum(String code, String name) {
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

	/**
	 * Returns null when no code matches, including for null input.
	 */
	public static InventoryResultEnum getByCode(String code) {
		for (InventoryResultEnum inventoryResultEnum : InventoryResultEnum.values()) {
			if (inventoryResultEnum.getCode().equals(code)) {
				return inventoryResultEnum;
			}
		}
		return null;
	}

	/**
	 * Returns a code string, not the constant. A positive difference such as 3 gives "profit", -2
	 * gives "loss" and 0 gives "correct".
	 */
	public static String getByDiff(long diffQty) {
		if (diffQty > 0) {
			return RESULT_PROFIT.getCode();
		} else if (diffQty < 0) {
			return RESULT_LOSS.getCode();
		} else {
			return RESULT_CORRECT.getCode();
		}
	}
}
