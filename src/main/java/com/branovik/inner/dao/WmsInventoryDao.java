/*
 * MyBatis-Plus mapper that gives WmsInventory rows the inherited BaseMapper CRUD operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInventory;

public interface WmsInventoryDao extends BaseMapper<WmsInventory> {
}
