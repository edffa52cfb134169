/*
 * Stand-in for the Facebook SDK (see README, stand-ins): a Facebook access token (token string
 * and user id). The current token is kept in SharedPreferences ("stand_in_facebook_access_token"),
 * null when logged out.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccessToken {

    private static final String PREFS = "stand_in_facebook_access_token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "user_id";

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /** Null when nobody is logged in. */
    public static AccessToken getCurrentAccessToken() {
        SharedPreferences prefs = FacebookSdk.appContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        return token == null ? null : new AccessToken(token, prefs.getString(KEY_USER_ID, null));
    }

    /** Makes the token current (kept across restarts); null logs out. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        Context app = FacebookSdk.appContext();
        SharedPreferences.Editor editor = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
        if (accessToken != null) {
            editor.putString(KEY_TOKEN, accessToken.token).putString(KEY_USER_ID, accessToken.userId);
        }
        editor.commit();
    }
}
