/* Stand-in for the store service's region (the store service can't be had). */
package com.branovik.store.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class WmsRegions implements Serializable {
    private String id;
    private String regionCode;
    private String regionName;
    private Integer regionType;
}
