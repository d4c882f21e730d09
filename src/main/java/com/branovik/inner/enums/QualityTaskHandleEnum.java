/*
 * Ways to handle an inspection task's goods, coded receive, reject and totalReturn, as string
 * dictionary codes. totalReturn is camel-case, and getCode and getName return the stored code and
 * label.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * <p>
 * 质检任务处理枚举
 * </p>
 */
@DictType(type = "qualityTaskHandle", name = "质检任务处理")
public enum QualityTaskHandleEnum implements IDict<String> {
	/**
	 * 接收
	 */
	RECEIVE("receive","接收"),
	/**
	 * 不接收
	 */
	REJECT("reject","不接收"),
	/**
	 * 全量退货
	 */
	TOTAL_RETURN("totalReturn","全量退货");

	private final String code;
	private final String name;

	QualityTaskHandleEnum(String code, String name) {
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
