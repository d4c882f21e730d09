/*
 * MyBatis-Plus mapper that gives WmsQualityTask rows the inherited BaseMapper CRUD operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsQualityTask;

public interface WmsQualityTaskDao extends BaseMapper<WmsQualityTask> {
}
