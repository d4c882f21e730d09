/* Stand-in for the store service's project (the store service can't be had). */
package com.branovik.store.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class WmsProject implements Serializable {
    private String id;
    private String projectName;
    private String whcenterName;
}
