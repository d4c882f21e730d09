/*
 * MyBatis-Plus mapper that gives WmsMoveBatch rows the inherited BaseMapper CRUD operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsMoveBatch;

public interface WmsMoveBatchDao extends BaseMapper<WmsMoveBatch> {
}
