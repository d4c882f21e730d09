/* Stand-in for the store service's project strategy types (the store service can't be had). */
package com.branovik.store.enums;

public enum IoTypeStrategyEnum {
    IO_STOCK_TAKE, IO_STOCK_TAKE_UPDATE;

    public String getCode() {
        return name();
    }

    public String getType() {
        return name();
    }
}
