/* Stand-in for the stock service's stocktake request (the stock service can't be had). */
package com.branovik.store.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class StocktakeVO implements Serializable {
    private String stockId;
    private Long targetQty;
    private boolean freeLocation;
    private String wcsTaskCode;
    private String bizNo;
    private Long frozenQty;
    private String remark;
}
