/*
 * MyBatis-Plus mapper that gives WmsInnerContainerMerge rows the inherited BaseMapper CRUD
 * operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInnerContainerMerge;

public interface WmsInnerContainerMergeDao extends BaseMapper<WmsInnerContainerMerge> {
}
