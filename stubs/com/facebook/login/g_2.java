/*
 * Stand-in for the Facebook SDK (see README, stand-ins): the login manager as the SDK's obfuscated
 * call sites name it: g_2.e() = the instance, k() = log out (AccessToken.A() is null after it).
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class g_2 {

    private static final g_2 INSTANCE = new g_2();

    private g_2() {
    }

    /** getInstance */
    public static g_2 e() {
        return INSTANCE;
    }

    /** logOut */
    public void k() {
        AccessToken.setCurrentAccessToken(null);
    }
}
