/* Stand-in for the company framework's id helper (the framework can't be had). */
package com.branovik.base.util;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;

public class UniqueIdUtil {

    /** A new unique id, of the same kind as the ASSIGN_ID keys. */
    public static String getSuid() {
        return IdWorker.getIdStr();
    }
}
