/* Stand-in for the store service's cargo location (the store service can't be had). */
package com.branovik.store.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class WmsCargoLocations implements Serializable {
    private String id;
    private String code;
    private String name;
    private String regionId;
    private String regionCode;
    private String regionName;
    private Integer regionType;
    private String locationType;
    private String locationAttributes;
    private String usageStatus;
    private String loadStatus;
    private String lpnNo;
    private String roadWayId;
    private String roadWayCode;
    private String roadWayName;
    private Integer layerNum = 0;
    private Integer floorNum = 0;
    private Integer columnNum = 0;
    private Integer whetherDepth = 0;
    private Integer depthNum = 0;
    private String depthCode;
}
