/*
 * Quality inspection order states as string codes, where STATE_NEW is stored as "draft", not
 * "new", alongside ing, cancel and completed. getCode returns the code and getName the label, and
 * no reverse lookup exists.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * <p>
 * 质检单状态枚举
 * </p>
 */
@DictType(type = "qualityState", name = "质检状态")
public enum QualityStateEnum implements IDict<String> {
	/**
	 * 新单
	 */
	STATE_NEW("draft","新单"),
	/**
	 * 进行中
	 */
	STATE_ING("ing","进行中"),
	/**
	 * 取消
	 */
	STATE_CANCEL("cancel","取消"),
	/**
	 * 已完成
	 */
	STATE_COMPLETED("completed","已完成");

	private final String code;
	private final String name;

	QualityStateEnum(String code, String name) {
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
