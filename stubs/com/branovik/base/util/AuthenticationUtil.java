/* Stand-in for the company framework's sign-in check, a sign-in piece (not rebuilt): a user is
 * signed in within a request (see StubFrameworkConfig.currentUser); background work has none. */
package com.branovik.base.util;

public class AuthenticationUtil {

    public static boolean authenticationEmpty() {
        return HttpUtil.getRequest() == null;
    }
}
