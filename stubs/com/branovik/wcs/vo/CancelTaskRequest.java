/* Stand-in for the WCS's cancel request (the WCS commands machines and is not rebuilt). */
package com.branovik.wcs.vo;

import com.branovik.wcs.enums.TaskStatusEnum;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class CancelTaskRequest implements Serializable {
    private List<String> wmsTaskCodeList;
    private List<TaskStatusEnum> taskStatusEnumList;
    private String cause;
}
