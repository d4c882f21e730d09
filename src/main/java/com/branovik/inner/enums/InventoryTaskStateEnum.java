/*
 * Stocktaking task states as eight string-coded dictionary entries: draft, submit, ing, cancel,
 * complete, confirmed, review and nosubmit. The complete code is labelled as awaiting
 * confirmation, with confirmed declared after it.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 盘点状态
 */
@DictType(type = "inventoryTaskState", name = "盘点任务状态")
public enum InventoryTaskStateEnum implements IDict<String> {
	DRAFT("draft", "待提交"),
	SUBMIT("submit", "已提交"),
	ING("ing", "盘点中"),
	CANCEL("cancel", "取消"),
	COMPLETE("complete", "待确认"),
	CONFIRMED("confirmed", "已确认"),
	REVIEW("review", "复盘"),
	NOSUBMIT("nosubmit", "未提交");

	private final String code;
	private final String name;

	InventoryTaskStateEnum(String code, String name) {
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
