/* Stand-in for the store service's stocktake update strategies (the store service can't be had):
 * a project names its strategy (getStrategy) in its IO_STOCK_TAKE_UPDATE setting; records keep the code. */
package com.branovik.store.enums;

public enum StockTakeUpdateStrategyEnum {
    UPDATE_BY_SUBMIT("UPDATE_BY_SUBMIT", "submit"), UPDATE_BY_CONFIRM("UPDATE_BY_CONFIRM", "confirm");

    private final String code;
    private final String strategy;

    StockTakeUpdateStrategyEnum(String code, String strategy) {
        this.code = code;
        this.strategy = strategy;
    }

    public String getCode() {
        return code;
    }

    public String getStrategy() {
        return strategy;
    }

    public static StockTakeUpdateStrategyEnum getByStrategy(String strategy) {
        for (StockTakeUpdateStrategyEnum e : values()) {
            if (e.strategy.equals(strategy)) {
                return e;
            }
        }
        return null;
    }
}
