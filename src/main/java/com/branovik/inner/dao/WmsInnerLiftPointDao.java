/*
 * MyBatis-Plus mapper for lift point rows with one nested query. The subquery takes the LIFT_CODE_
 * of one row whose POINT_ is fromPoint. The outer query returns the POINT_ of one row on that lift
 * at floor toFloor, or null when nothing matches.
 */
package com.branovik.inner.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.branovik.inner.model.WmsInnerLiftPoint;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface WmsInnerLiftPointDao extends BaseMapper<WmsInnerLiftPoint> {

    /**
     * 根据楼层和电梯口号获取点位: the point on floor toFloor of the lift that fromPoint belongs to.
     */
    @Select("SELECT t.POINT_ FROM WMS_INNER_LIFT_POINT t WHERE t.FLOOR_ = #{toFloor} AND t.LIFT_CODE_ = "
            + "(SELECT s.LIFT_CODE_ FROM WMS_INNER_LIFT_POINT s WHERE s.POINT_ = #{fromPoint} LIMIT 1) LIMIT 1")
    String queryFloorPoint(@Param("toFloor") Integer toFloor, @Param("fromPoint") String fromPoint);
}
