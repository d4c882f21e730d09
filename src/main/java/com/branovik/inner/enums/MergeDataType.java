/*
 * Dictionary enum marking whether a container-merge detail row describes the source container or
 * the target container. Each constant carries its stored code and a display label.
 */
package com.branovik.inner.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

/**
 * 容器合并明细的数据类型
 */
@DictType(type = "mergeDataType", name = "容器合并数据类型")
public enum MergeDataType implements IDict<String> {
	SOURCE("source", "源容器"),
	TARGET("target", "目标容器");

	private final String code;
	private final String name;

	MergeDataType(String code, String name) {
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
