/* Stand-in for the store service's partner (owner) (the store service can't be had). */
package com.branovik.store.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class WmsPartner implements Serializable {
    private String id;
    private String partnerName;
}
