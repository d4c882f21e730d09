/*
 * MyBatis-Plus mapper that gives WmsInnerThaw rows the inherited BaseMapper CRUD operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInnerThaw;

public interface WmsInnerThawDao extends BaseMapper<WmsInnerThaw> {
}
