/* Stand-in for the store service's goods (the store service can't be had). */
package com.branovik.store.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class WmsGoods implements Serializable {
    private String id;
    private String goodsCode;
    private String goodsTypeId;
    private String ownerId;
}
