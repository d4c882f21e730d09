/* Stand-in for the store service's stocktake strategies (the store service can't be had). */
package com.branovik.store.enums;

public enum StockTakeStrategyEnum {
    TAKE_BY_ALL("all"), TAKE_BY_GOODS("goods");

    private final String code;

    StockTakeStrategyEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
