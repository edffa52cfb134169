/*
 * Stand-in for the Facebook SDK (see README, stand-ins): the Facebook login screen. The player
 * logs in at once: the activity finishes with RESULT_OK and a result Intent carrying the user id
 * and access token, worked out from the app's meta-data com.facebook.sdk.ApplicationId and the
 * device (ANDROID_ID, or an id kept per install when there is none).
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

public class FacebookLoginStandInActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "standin.facebook.permissions";
    static final String EXTRA_ACCESS_TOKEN = "standin.facebook.accessToken";
    static final String EXTRA_USER_ID = "standin.facebook.userId";
    static final String EXTRA_APPLICATION_ID = "standin.facebook.applicationId";

    private static final String META_APPLICATION_ID = "com.facebook.sdk.ApplicationId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, buildResult(this, getIntent()));
        finish();
    }

    /** The result Intent the activity returns for a login request (an Intent from LoginManager.j). */
    public static Intent buildResult(Context context, Intent request) {
        Context app = context.getApplicationContext();
        String appId = applicationId(app);
        String deviceKey = deviceKey(app);
        // App-scoped Facebook user ids are numbers of about 16 digits, different per app.
        BigInteger n = new BigInteger(1, sha256("facebook-user:" + appId + ":" + deviceKey))
                .mod(BigInteger.TEN.pow(15));
        String userId = "1" + String.format("%015d", n);
        String token = "EAA" + Base64.encodeToString(sha256("facebook-token:" + appId + ":" + userId + ":" + deviceKey),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP).replace("-", "").replace("_", "");
        Intent result = new Intent();
        result.putExtra(EXTRA_ACCESS_TOKEN, token);
        result.putExtra(EXTRA_USER_ID, userId);
        result.putExtra(EXTRA_APPLICATION_ID, appId);
        result.putStringArrayListExtra(EXTRA_PERMISSIONS, request.getStringArrayListExtra(EXTRA_PERMISSIONS));
        return result;
    }

    private static String applicationId(Context app) {
        try {
            String id = String.valueOf(app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.get(META_APPLICATION_ID));
            return id.startsWith("fb") ? id.substring(2) : id;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String deviceKey(Context app) {
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = app.getSharedPreferences("stand_in_facebook_device", Context.MODE_PRIVATE);
        String key = prefs.getString("device_key", null);
        if (key == null) {
            key = UUID.randomUUID().toString();
            prefs.edit().putString("device_key", key).apply();
        }
        return key;
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
