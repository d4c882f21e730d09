/*
 * MyBatis-Plus mapper that gives WmsInnerContMergeDetail rows the inherited BaseMapper CRUD
 * operations.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInnerContMergeDetail;

public interface WmsInnerContMergeDetailDao extends BaseMapper<WmsInnerContMergeDetail> {
}
