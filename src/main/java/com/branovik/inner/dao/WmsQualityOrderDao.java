/*
 * MyBatis-Plus mapper that gives WmsQualityOrder rows the inherited BaseMapper CRUD operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsQualityOrder;

public interface WmsQualityOrderDao extends BaseMapper<WmsQualityOrder> {
}
