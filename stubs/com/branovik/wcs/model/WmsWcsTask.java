/* Stand-in for the WCS's task (the WCS commands machines and is not rebuilt). */
package com.branovik.wcs.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class WmsWcsTask implements Serializable {
    private String wmsTaskCode;
    private String wmsBizTaskId;
    private String wmsBizOrderNo;
    private String wmsBizTypeCode;
    private Integer taskType;
    private Integer taskStatus;
    private String containerNo;
    private String portCode;
    private String getLocationNo;
    private String putLocationNo;
    private String endLocation;
    private String whcenterId;
    private String projectId;
    private String ownerId;
    private String cancelCause;
    private String remark;
}
