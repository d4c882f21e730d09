/*
 * MyBatis-Plus mapper that gives WmsMoveDetail rows the inherited BaseMapper CRUD operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsMoveDetail;

public interface WmsMoveDetailDao extends BaseMapper<WmsMoveDetail> {
}
