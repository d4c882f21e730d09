/* Stand-in for the store service's location status change (the store service can't be had). */
package com.branovik.store.vo;

import com.branovik.store.constant.CargoLocationsStatus;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UpdateCargoLocationStatueVo implements Serializable {
    private List<String> locationIds;
    private List<String> locationCodes;
    private CargoLocationsStatus.UsageStatus usageStatus;
    private CargoLocationsStatus.LoadStatus loadStatus;
    private String wmsTaskCode;
}
