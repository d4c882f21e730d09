/* Stand-in for the WCS's task statuses (the WCS commands machines and is not rebuilt). */
package com.branovik.wcs.enums;

import com.branovik.base.constants.IDict;

public enum TaskStatusEnum implements IDict<Integer> {
    NEW(0, "新建"), NOT_START(1, "未开始"), START(2, "执行中"), FINISH(3, "完成"), CANCEL(4, "取消");

    private final Integer code;
    private final String desc;

    TaskStatusEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
