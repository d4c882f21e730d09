/* Stand-in for the company framework's project helper (the framework can't be had): the projects
 * of a user come from the users of the stub data file. */
package com.branovik.base.util.wms;

import com.branovik.base.util.AppUtil;
import com.branovik.stub.StubData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProjectUtils {

    /** The ids of the projects the user may see; empty for an unknown user. */
    public static List<String> getProjectIdsByUserId(String userId) {
        return AppUtil.getBean(StubData.class).users().stream().filter(u -> u.getUserId().equals(userId))
                .findFirst().map(u -> (List<String>) new ArrayList<>(u.getProjectIds())).orElse(Collections.emptyList());
    }
}
