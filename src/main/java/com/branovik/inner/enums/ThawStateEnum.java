/*
 * Thaw order states with the same layout as FreezeStateEnum, DRAFT 0 and SUBMITTED 1. getCode
 * boxes the int state and getName returns the label, while getState and getDescription expose the
 * same two values.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * <p>
 * 解冻单状态
 * </p>
 */
@DictType(type = "thawState", name = "解冻单状态")
public enum ThawStateEnum implements IDict<Integer> {
	/**
	 * 草稿
	 */
	DRAFT(0, "草稿"),
	/**
	 * 已提交
	 */
	SUBMITTED(1,"已提交");

	private int state;
	private String description;

	ThawStateEnum(int state, String description) {
		this.state = state;
		this.description = description;
	}

	@Override
	public Integer getCode() {
		return this.state;
	}

	public String getName() {
		return this.description;
	}

	public int getState() {
		return state;
	}

	public String getDescription() {
		return description;
	}
}
