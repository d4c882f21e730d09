/* Stand-in for the store service's container (the store service can't be had). */
package com.branovik.store.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class WmsContainers implements Serializable {
    private String id;
    private String code;
    private Integer enabled = 1;
    private String cargoLocationId;
    private String usageStatus;
    private String loadStatus;
}
