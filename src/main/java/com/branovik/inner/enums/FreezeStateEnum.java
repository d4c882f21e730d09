/*
 * Freeze-order states as a dictionary with integer codes, where DRAFT is 0 and SUBMITTED is 1.
 * getCode returns that number and getName returns the label, while getState and getDescription
 * return the same two values.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * <p>
 * 冻结单状态
 * </p>
 */
@DictType(type = "freezeState", name = "冻结单状态")
public enum FreezeStateEnum implements IDict<Integer> {
	/**
	 * 草稿
	 */
	DRAFT(0, "草稿"),
	/**
	 * 已提交
	 */
	SUBMITTED(1,"已提交");

	/**
	 * Stored as a primitive int, so getCode boxes it into an Integer on each call.
	 */
	private int state;
	private String description;

	FreezeStateEnum(int state, String description) {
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
