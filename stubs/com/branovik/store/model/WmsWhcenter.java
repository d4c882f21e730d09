/* Stand-in for the store service's warehouse centre (the store service can't be had). */
package com.branovik.store.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class WmsWhcenter implements Serializable {
    private String id;
    private String whName;
}
