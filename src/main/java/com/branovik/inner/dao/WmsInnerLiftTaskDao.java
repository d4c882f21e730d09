/*
 * MyBatis-Plus mapper that gives WmsInnerLiftTask rows the inherited BaseMapper CRUD operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInnerLiftTask;

public interface WmsInnerLiftTaskDao extends BaseMapper<WmsInnerLiftTask> {
}
