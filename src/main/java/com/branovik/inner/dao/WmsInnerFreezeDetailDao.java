/*
 * MyBatis-Plus mapper for freeze detail rows that adds one annotated query. The query returns the
 * rows whose INNER_FREEZE_ID_ equals the given id, or an empty list when none match.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInnerFreezeDetail;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface WmsInnerFreezeDetailDao extends BaseMapper<WmsInnerFreezeDetail> {

    /**
     * 冻结单的明细
     */
    @Select("SELECT * FROM WMS_INNER_FREEZE_DETAIL WHERE INNER_FREEZE_ID_ = #{id}")
    List<WmsInnerFreezeDetail> listByFreezeId(@Param("id") String id);
}
