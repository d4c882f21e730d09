/* Stand-in for the WCS's task creation request (the WCS commands machines and is not rebuilt). */
package com.branovik.wcs.vo;

import com.branovik.wcs.enums.TaskTypeEnum;
import com.branovik.wcs.enums.WcsTaskBizTypeEnum;

import java.io.Serializable;

import lombok.Data;

@Data
public class CreateWcsTaskVo implements Serializable {
    private WcsTaskBizTypeEnum wcsTaskBizType;
    private TaskTypeEnum taskType;
    private String projectId;
    private String ownerId;
    private String whcenterId;
    private String wmsBizOrderNo;
    private String wmsBizTaskId;
    private String containerNo;
    private String endLocation;
    private String getChannelNo;
    private String getChannelName;
    private String getLocationNo;
    private Integer getFloorNo;
    private Integer getShelfNo;
    private Integer getColumnNo;
    private String putChannelNo;
    private String putChannelName;
    private String putLocationNo;
    private Integer putFloorNo;
    private Integer putShelfNo;
    private Integer putColumnNo;
    private Integer lineNo;
    private Integer level;
}
