/*
 * Inspection task results as string codes passed, rejected and partiallyPassed, each with a label.
 * getCode returns the case-sensitive code and getName the label, and no code-to-constant lookup
 * exists here.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * <p>
 * 质检任务结果枚举
 * </p>
 */

@DictType(type = "qualityTaskResult", name = "质检任务结果")
public enum QualityTaskResultEnum implements IDict<String> {
	/**
	 * 合格
	 */
	PASSED("passed","合格"),
	/**
	 * 不合格
	 */
	REJECTED("rejected","不合格"),
	/**
	 * 部分合格
	 */
	PARTIALLY_PASSED("partiallyPassed","部分合格");

	private final String code;
	private final String name;

	QualityTaskResultEnum(String code, String name) {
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
