/*
 * MyBatis-Plus mapper for thaw detail rows that adds one annotated query. The query returns the
 * rows whose INNER_THAW_ID_ equals thawId, or an empty list when none match.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInnerThawDetail;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface WmsInnerThawDetailDao extends BaseMapper<WmsInnerThawDetail> {

    /**
     * 解冻单的明细
     */
    @Select("SELECT * FROM WMS_INNER_THAW_DETAIL WHERE INNER_THAW_ID_ = #{thawId}")
    List<WmsInnerThawDetail> listByThawId(@Param("thawId") String thawId);
}
