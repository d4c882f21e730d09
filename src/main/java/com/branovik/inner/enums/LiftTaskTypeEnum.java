/*
 * Hoist task origins, HUMAN for manual tasks and AGV for AGV tasks, as string dictionary codes.
 * Each code's text equals its constant name, so valueOf(code) also resolves them.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 提升机任务类型
 */
@DictType(type = "LiftTaskType", name = "提升机任务类型")
public enum LiftTaskTypeEnum implements IDict<String> {

	/**
	 * 人工任务
	 */
	HUMAN("HUMAN","人工任务"),
	/**
	 * AGV任务
	 */
	AGV("AGV","AGV任务");

	private String code;
	private String desc;

	LiftTaskTypeEnum(String code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	@Override
	public String getCode() {
		return code;
	}

	public String getName() {
		return desc;
	}
}
