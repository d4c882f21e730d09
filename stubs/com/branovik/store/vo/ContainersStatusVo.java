/* Stand-in for the store service's container status change (the store service can't be had). */
package com.branovik.store.vo;

import java.io.Serializable;
import java.util.Collection;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ContainersStatusVo implements Serializable {
    private Collection<String> lpnNos;
    private String usageStatus;
    private String loadStatus;
    private boolean updateLocation;
    private String locationId;
    private String wmsTaskCode;
}
