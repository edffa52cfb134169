/*
 * Stand-in for the Facebook SDK (see README, stand-ins): a Facebook access token. Y() = token
 * string, Z() = user id; A() = the current token, kept in SharedPreferences
 * ("stand_in_facebook_access_token"), null when logged out.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

    private static final String PREFS = "stand_in_facebook_access_token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_APP_ID = "application_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_PERMISSIONS = "permissions";

    private final String token;
    private final String applicationId;
    private final String userId;
    private final Set<String> permissions;

    public AccessToken(String token, String applicationId, String userId, Collection<String> permissions) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
        this.permissions = permissions == null
                ? Collections.<String>emptySet() : Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    /** getToken */
    public String Y() {
        return token;
    }

    /** getUserId */
    public String Z() {
        return userId;
    }

    /** getCurrentAccessToken: null when nobody is logged in. */
    public static AccessToken A() {
        Context app = FacebookSdk.appContext();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        String userId = prefs.getString(KEY_USER_ID, null);
        if (token == null) {
            return null;
        }
        String perms = prefs.getString(KEY_PERMISSIONS, "");
        return new AccessToken(token, prefs.getString(KEY_APP_ID, null), userId,
                perms.isEmpty() ? null : Arrays.asList(perms.split(",")));
    }

    /** Makes the token current (kept across restarts); null logs out. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        Context app = FacebookSdk.appContext();
        SharedPreferences.Editor editor = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
        if (accessToken != null) {
            editor.putString(KEY_TOKEN, accessToken.token)
                    .putString(KEY_APP_ID, accessToken.applicationId)
                    .putString(KEY_USER_ID, accessToken.userId)
                    .putString(KEY_PERMISSIONS, String.join(",", accessToken.permissions));
        }
        editor.commit();
    }

    @Override
    public String toString() {
        return "AccessToken{userId=" + userId + ", applicationId=" + applicationId + ", permissions=" + permissions
                + "}";
    }
}
