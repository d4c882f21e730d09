/*
 * Manager for lift points. It fetches and saves points, offers queryFloorPoint with the same
 * parameters as the mapper's floor lookup, returns a list of floor numbers, and looks points up by
 * point code.
 */
package com.branovik.inner.manager;

import com.branovik.base.manager.BaseManager;
import com.branovik.inner.model.WmsInnerLiftPoint;

import java.util.List;

public interface WmsInnerLiftPointManager extends BaseManager<WmsInnerLiftPoint> {

    WmsInnerLiftPoint getDetail(String id);

    void createOrUpdate(WmsInnerLiftPoint entity);

    String queryFloorPoint(Integer toFloor, String fromPoint);

    List<Integer> floorList();

    WmsInnerLiftPoint getByPointCode(String pointCode);

    WmsInnerLiftPoint getByFirstPointCode(String pointCode);
}
