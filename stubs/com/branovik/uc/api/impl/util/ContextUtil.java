/* Stand-in for the user centre's context (a sign-in service, not rebuilt): the current user is the
 * request's X-User-Id header, else the setting stub.user-id, looked up among the users of the stub
 * data file; a user not listed there is no admin and may see no project. */
package com.branovik.uc.api.impl.util;

import com.branovik.base.conf.StubFrameworkConfig;
import com.branovik.base.util.AppUtil;
import com.branovik.stub.StubData;
import com.branovik.uc.api.model.IUser;

public class ContextUtil {

    public static IUser getCurrentUser() {
        String[] current = StubFrameworkConfig.currentUser();
        StubData.User user = AppUtil.getBean(StubData.class).users().stream()
                .filter(u -> u.getUserId().equals(current[0])).findFirst().orElseGet(() -> {
                    StubData.User unknown = new StubData.User();
                    unknown.setUserId(current[0]);
                    unknown.setFullname(current[1]);
                    return unknown;
                });
        return new IUser() {
            @Override
            public String getUserId() {
                return user.getUserId();
            }

            @Override
            public String getFullname() {
                return user.getFullname();
            }

            @Override
            public boolean isAdmin() {
                return user.isAdmin();
            }
        };
    }
}
