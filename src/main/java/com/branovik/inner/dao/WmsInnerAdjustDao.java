/*
 * MyBatis-Plus mapper that gives WmsInnerAdjust rows the inherited BaseMapper CRUD operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInnerAdjust;

public interface WmsInnerAdjustDao extends BaseMapper<WmsInnerAdjust> {
}
