/*
 * MyBatis-Plus mapper that gives WmsInventoryTask rows the inherited BaseMapper CRUD operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInventoryTask;

public interface WmsInventoryTaskDao extends BaseMapper<WmsInventoryTask> {
}
