/*
 * MyBatis-Plus mapper that gives WmsMove rows the inherited BaseMapper CRUD operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsMove;

public interface WmsMoveDao extends BaseMapper<WmsMove> {
}
