/*
 * MyBatis-Plus mapper that gives WmsInventoryManual rows the inherited BaseMapper CRUD operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInventoryManual;

public interface WmsInventoryManualDao extends BaseMapper<WmsInventoryManual> {
}
