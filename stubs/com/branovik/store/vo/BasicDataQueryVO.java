/* Stand-in for the store service's basic data query (the store service can't be had). */
package com.branovik.store.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class BasicDataQueryVO implements Serializable {
    private List<String> centerIds;
    private List<String> ownerIds;
    private List<String> projectIds;
}
