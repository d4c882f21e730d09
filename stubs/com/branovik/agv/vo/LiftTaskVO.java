/* Stand-in for the AGV controller's lift task (the AGV controller is a device, not rebuilt). */
package com.branovik.agv.vo;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class LiftTaskVO implements Serializable {
    private String id;
    private String lpnNo;
    private Integer fromFloor;
    private Integer toFloor;
    private String fromPoint;
    private String toPoint;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private Integer state;
    private String wmsTaskNo;
    private String liftCode;
    private String liftName;
    private String taskType;
    private String bizId;
}
