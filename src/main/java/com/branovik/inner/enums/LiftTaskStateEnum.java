/*
 * Hoist task states with Integer codes NEW 0, APPLIED 1, WORKING 2, FINISH 3 and CANCEL -1.
 * unFinished gathers the codes of the first three states.
 */
package com.branovik.inner.enums;

import com.google.common.collect.Lists;
import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

import java.util.List;

/**
 * 提升机任务状态
 */
@DictType(type = "LiftTaskState", name = "提升机任务")
public enum LiftTaskStateEnum implements IDict<Integer> {
	/**
	 * 新建
	 */
	NEW(0,"新建"),
	/**
	 * 已申请任务
	 */
	APPLIED(1,"已申请任务"),
	/**
	 * 执行中
	 */
	WORKING(2,"执行中"),
	/**
	 * 已完成
	 */
	FINISH(3,"已完成"),
	/**
	 * 已取消
	 */
	CANCEL(-1,"已取消");

	private Integer state;
	private String description;

	LiftTaskStateEnum(Integer state, String description) {
		this.state = state;
		this.description = description;
	}

	/**
	 * Builds a new mutable list holding 0, 1 and 2 on each call, so callers may modify it without
	 * affecting others; FINISH and CANCEL are excluded.
	 */
	public static List<Integer> unFinished(){
		return Lists.newArrayList(NEW.state, APPLIED.state, WORKING.state);
	}

	@Override
	public Integer getCode() {
		return state;
	}

	public String getName() {
		return description;
	}

	public Integer getState() {
		return state;
	}

	public String getDescription() {
		return description;
	}
}
