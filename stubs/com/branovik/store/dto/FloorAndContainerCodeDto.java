/* Stand-in for the store service's out-point query (the store service can't be had). */
package com.branovik.store.dto;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class FloorAndContainerCodeDto implements Serializable {
    private String floorCode;
    private List<String> containerCodes;
}
