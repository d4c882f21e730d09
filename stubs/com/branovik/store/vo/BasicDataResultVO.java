/* Stand-in for the store service's basic data result (the store service can't be had). */
package com.branovik.store.vo;

import com.branovik.store.model.WmsPartner;
import com.branovik.store.model.WmsProject;
import com.branovik.store.model.WmsWhcenter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class BasicDataResultVO implements Serializable {
    private Map<String, WmsWhcenter> centerMap = new HashMap<>();
    private Map<String, WmsPartner> ownerMap = new HashMap<>();
    private Map<String, WmsProject> projectMap = new HashMap<>();
}
