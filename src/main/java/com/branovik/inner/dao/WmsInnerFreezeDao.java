/*
 * MyBatis-Plus mapper that gives WmsInnerFreeze rows the inherited BaseMapper CRUD operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInnerFreeze;

public interface WmsInnerFreezeDao extends BaseMapper<WmsInnerFreeze> {
}
