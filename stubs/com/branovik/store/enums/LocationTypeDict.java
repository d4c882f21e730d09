/* Stand-in for the store service's location types (the store service can't be had). */
package com.branovik.store.enums;

public enum LocationTypeDict {
    VIRTUAL("virtual");

    private final String code;

    LocationTypeDict(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
