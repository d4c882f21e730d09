/* Stand-in for the company framework's project filter helper (the framework can't be had). */
package com.branovik.base.util.wms;

import com.branovik.uc.api.impl.util.ContextUtil;

public class ProjectQueryFilterUtil {

    /** The current user's id. */
    public static String getCurrentFromSystemUserId() {
        return ContextUtil.getCurrentUser().getUserId();
    }
}
