/* Stand-in for the store service's goods types (the store service can't be had). */
package com.branovik.store.constant;

public enum GoodsTypeDict {
    CONTAINER("container");

    private final String code;

    GoodsTypeDict(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
