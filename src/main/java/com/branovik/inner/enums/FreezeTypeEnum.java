/*
 * Freeze types as a dictionary with string codes badGoods, expiredGoods, overtimeGoods and other,
 * each paired with a label. getCode and getType both return the code, and getName and
 * getDescription both return the label.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * <p>
 * 冻结单冻结类型
 * </p>
 */
@DictType(type = "freezeType", name = "冻结单冻结类型")
public enum FreezeTypeEnum implements IDict<String> {
	/**
	 * 不良品冻结
	 */
	BAD_GOODS("badGoods", "不良品冻结"),
	/**
	 * 临期货物冻结
	 */
	EXPIRED_GOODS("expiredGoods", "临期货物冻结"),
	/**
	 * 过期货物冻结
	 */
	OVERTIME_GOODS("overtimeGoods", "过期货物冻结"),
	/**
	 * 其他
	 */
	OTHER("other", "其他");

	/**
	 * The camel-case code string; this enum has no reverse lookup from code to constant.
	 */
	private String type;
	private String description;

	FreezeTypeEnum(String type, String description) {
		this.type = type;
		this.description = description;
	}

	@Override
    public String getCode() {
        return this.type;
    }

    public String getName() {
        return this.description;
    }

	public String getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}
}
