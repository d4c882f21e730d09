/*
 * Status dictionary for inventory orders, pairing each stored code with a display label. The
 * initial-count and replay stages use distinct codes, such as complete and replayComplete.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 盘点单状态；任务状态也用这些编码读写，与 InventoryTaskStateEnum 共有的编码相同（draft、submit、complete、cancel、confirmed）
 */
@DictType(type = "inventoryStatus", name = "盘点单状态")
public enum InventoryStatusEnum implements IDict<String> {
	DRAFT("draft", "待提交"),
	SUBMIT("submit", "已提交"),
	WAIT_REPLAY("waitReplay", "待复盘"),
	/**
	 * The initial-stage codes are unprefixed, so a comparison against complete, cancel or
	 * confirmed matches only these INITIAL_ constants and never the REPLAY_ ones.
	 */
	INITIAL_COMPLETE("complete", "初盘完成"),
	INITIAL_CANCEL("cancel", "初盘取消"),
	INITIAL_CONFIRMED("confirmed", "初盘已确认"),
	REPLAY_COMPLETE("replayComplete", "复盘完成"),
	REPLAY_CANCEL("replayCancel", "复盘取消"),
	REPLAY_CONFIRMED("replayConfirmed", "复盘已确认");

	private final String code;
	private final String name;

	InventoryStatusEnum(String code, String name) {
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
