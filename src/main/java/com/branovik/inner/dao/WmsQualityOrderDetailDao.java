/*
 * MyBatis-Plus mapper that gives WmsQualityOrderDetail rows the inherited BaseMapper CRUD
 * operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsQualityOrderDetail;

public interface WmsQualityOrderDetailDao extends BaseMapper<WmsQualityOrderDetail> {
}
