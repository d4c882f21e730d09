/*
 * MyBatis-Plus mapper that gives WmsInventoryStock rows the inherited BaseMapper CRUD operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInventoryStock;

public interface WmsInventoryStockDao extends BaseMapper<WmsInventoryStock> {
}
