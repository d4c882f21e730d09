/* Stand-in for the AGV controller's point update (the AGV controller is a device, not rebuilt). */
package com.branovik.agv.vo;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UpdateWmsAgvPointContainerNo implements Serializable {
    private String containerNo;
    private String pointCode;
}
