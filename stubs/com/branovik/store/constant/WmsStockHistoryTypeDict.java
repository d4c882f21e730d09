/* Stand-in for the store service's stock history types (the store service can't be had). */
package com.branovik.store.constant;

public enum WmsStockHistoryTypeDict {
    IN_MOVE("inMove"), OUT_MOVE("outMove"), STOCK_TAKE("stockTake"), MOVE_LOCK("moveLock"), MOVE_UNLOCK("moveUnlock"),
    STOCKTAKE_LOCK("stocktakeLock"), STOCKTAKE_UNLOCK("stocktakeUnlock");

    private final String code;

    WmsStockHistoryTypeDict(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
