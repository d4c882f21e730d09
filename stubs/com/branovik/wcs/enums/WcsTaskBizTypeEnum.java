/* Stand-in for the WCS's task business types (the WCS commands machines and is not rebuilt). */
package com.branovik.wcs.enums;

import com.branovik.base.annotation.DictType;
import com.branovik.base.constants.IDict;

@DictType(type = "wcsTaskBizType", name = "WCS任务业务类型")
public enum WcsTaskBizTypeEnum implements IDict<String> {
    MOVE_OUT("MOVE_OUT", "移库下架"), MOVE_IN("MOVE_IN", "移库上架"), ORDER_MOVE("ORDER_MOVE", "移库"),
    STOCKTAKE_OUT("STOCKTAKE_OUT", "盘点出库"), STOCKTAKE_IN("STOCKTAKE_IN", "盘点回库"),
    EXCHANGE_FLOOR("EXCHANGE_FLOOR", "换层"), ADMIN_IN("ADMIN_IN", "管理入库"), CLOUT_IN("CLOUT_IN", "出库回库");

    private final String code;
    private final String name;

    WcsTaskBizTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
