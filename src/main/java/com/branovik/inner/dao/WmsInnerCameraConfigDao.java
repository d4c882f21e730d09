/*
 * MyBatis-Plus mapper that gives WmsInnerCameraConfig rows the inherited BaseMapper CRUD
 * operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInnerCameraConfig;

public interface WmsInnerCameraConfigDao extends BaseMapper<WmsInnerCameraConfig> {
}
