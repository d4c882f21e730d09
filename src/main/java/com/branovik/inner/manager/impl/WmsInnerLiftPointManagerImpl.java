/*
 * Looks up the mapping between lift points and floors: a floor point for a target floor and source
 * point, the set of known floors, and a mapping row matched by its point or by its first point.
 */
package com.branovik.inner.manager.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.branovik.base.manager.impl.BaseManagerImpl;
import com.branovik.inner.dao.WmsInnerLiftPointDao;
import com.branovik.inner.manager.WmsInnerLiftPointManager;
import com.branovik.inner.model.WmsInnerLiftPoint;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 库内电梯映射 服务实现类
 *
 */
@Service
public class WmsInnerLiftPointManagerImpl extends BaseManagerImpl<WmsInnerLiftPointDao, WmsInnerLiftPoint> implements WmsInnerLiftPointManager {

    /**
     * 根据id获取详情
     * @param id
     * @return
     */
    @Override
    public WmsInnerLiftPoint getDetail(String id) {
        WmsInnerLiftPoint wmsInnerLiftPoint = this.get(id);
        return wmsInnerLiftPoint;
    }


    /**
     * 添加或更新
     * @param wmsInnerLiftPoint
     */
    @Transactional
    @Override
    public void createOrUpdate(WmsInnerLiftPoint wmsInnerLiftPoint) {
        this.saveOrUpdate(wmsInnerLiftPoint);
    }

    /**
     * 根据楼层和电梯口号获取点位
     * @param toFloor
     * @param fromPoint
     * @return
     */
    @Override
    public String queryFloorPoint(Integer toFloor, String fromPoint) {
        // The lookup runs in the DAO's own query, so the result depends on that mapper statement.
        return baseMapper.queryFloorPoint(toFloor, fromPoint);
    }

    /**
     * 查询楼层列表
     * @return
     */
    @Override
    public List<Integer> floorList(){
        // Loads every mapping row and keeps distinct floors in ascending order, so floors 3, 1, 3
        // give [1, 3].
        return this.list().stream().map(WmsInnerLiftPoint::getFloor).distinct().sorted().collect(Collectors.toList());
    }

    /**
     * 根据点位获取电梯映射信息
     * @param pointCode
     * @return
     */
    @Override
    public WmsInnerLiftPoint getByPointCode(String pointCode) {
        LambdaQueryWrapper<WmsInnerLiftPoint> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(WmsInnerLiftPoint::getPoint,pointCode);
        // Matches on point; with false, duplicates return the first row without error and no match
        // returns null.
        return this.getOne(wrapper,false);
    }

    /**
     * 根据上楼口获取电梯映射信息
     * @param pointCode
     * @return
     */
    @Override
    public WmsInnerLiftPoint getByFirstPointCode(String pointCode) {
        LambdaQueryWrapper<WmsInnerLiftPoint> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(WmsInnerLiftPoint::getFirstPoint,pointCode);
        // Same lookup as getByPointCode, but matched on firstPoint instead of point.
        return this.getOne(wrapper,false);
    }
}
