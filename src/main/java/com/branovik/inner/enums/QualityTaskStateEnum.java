/*
 * Quality inspection task states as string codes draft, cancel and completed. These reuse the code
 * strings of three QualityStateEnum entries but have no ing state, and getCode and getName return
 * code and label.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * <p>
 * 质检任务状态枚举
 * </p>
 */
@DictType(type = "qualityTaskState", name = "质检任务状态")
public enum QualityTaskStateEnum implements IDict<String> {
	/**
	 * 待执行
	 */
	STATE_NEW("draft","待执行"),
	/**
	 * 已取消
	 */
	STATE_CANCEL("cancel","已取消"),
	/**
	 * 已完成
	 */
	STATE_COMPLETED("completed","已完成");

	private final String code;
	private final String name;

	QualityTaskStateEnum(String code, String name) {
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
