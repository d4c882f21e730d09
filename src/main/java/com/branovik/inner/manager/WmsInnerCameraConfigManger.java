/*
 * Manager for camera config rows that adds a lookup returning a URL string for a row number.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsInnerCameraConfig;

public interface WmsInnerCameraConfigManger extends BaseManager<WmsInnerCameraConfig> {

    String getUrlByRowNum(Long rowNum);
}
