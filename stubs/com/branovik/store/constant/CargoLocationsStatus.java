/* Stand-in for the store service's location and container statuses (the store service can't be had). */
package com.branovik.store.constant;

public class CargoLocationsStatus {

    /** 使用状态 */
    public enum UsageStatus {
        FREE("free"), MOVE_ORDER("moveOrder"), PD_OUT_ORDER("pdOutOrder"), PD_IN_ORDER("pdInOrder");

        private final String code;

        UsageStatus(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** 载荷状态 */
    public enum LoadStatus {
        FREE("free"), USAGE("usage");

        private final String code;

        LoadStatus(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /** 库位属性 */
    public enum LocationAttributes {
        MOVE_CACHE("moveCache"), PD_CACHE("pdCache"), STORAGE_GOODS("storageGoods");

        private final String code;

        LocationAttributes(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
