/* Stand-in for the store service's business types of stock history (the store service can't be had). */
package com.branovik.store.enums;

public enum BusinessTypeEnum {
    T104, T105, T106, T108, T109, T112, T204, T205, T206;

    public String getCode() {
        return name();
    }
}
