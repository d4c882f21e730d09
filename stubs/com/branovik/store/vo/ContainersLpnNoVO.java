/* Stand-in for the store service's container-at-location pair (the store service can't be had). */
package com.branovik.store.vo;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ContainersLpnNoVO implements Serializable {
    private String locationId;
    private String lpnNo;
}
