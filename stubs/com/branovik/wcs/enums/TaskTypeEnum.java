/* Stand-in for the WCS's task types (the WCS commands machines and is not rebuilt). */
package com.branovik.wcs.enums;

public enum TaskTypeEnum {
    IN(1), OUT(2), MOVE(3), MOVE_CROSS(4), EXCHANGE_FLOOR(5);

    private final Integer code;

    TaskTypeEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
