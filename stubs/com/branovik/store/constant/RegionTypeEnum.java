/* Stand-in for the store service's region types (the store service can't be had). */
package com.branovik.store.constant;

public enum RegionTypeEnum {
    STAND(1, "立库"), FLAT(2, "平库");

    private final Integer type;
    private final String description;

    RegionTypeEnum(Integer type, String description) {
        this.type = type;
        this.description = description;
    }

    public Integer getType() {
        return type;
    }

    public Integer getCode() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public static RegionTypeEnum fromType(Integer type) {
        for (RegionTypeEnum e : values()) {
            if (e.type.equals(type)) {
                return e;
            }
        }
        return null;
    }
}
