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

import java.util.UUID;

public class FacebookLoginStandInActivity extends Activity {

    static final String EXTRA_ACCESS_TOKEN = "standin.facebook.accessToken";
    static final String EXTRA_USER_ID = "standin.facebook.userId";

    private static final String META_APPLICATION_ID = "com.facebook.sdk.ApplicationId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, buildResult(this));
        finish();
    }

    /** The result Intent the activity returns. */
    private static Intent buildResult(Context context) {
        Context app = context.getApplicationContext();
        // one user per app and device, the token naming both
        String appId = applicationId(app);
        String userId = Integer.toHexString((appId + ":" + deviceKey(app)).hashCode());
        return new Intent().putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_ACCESS_TOKEN, "token-" + appId + "-" + userId);
    }

    private static String applicationId(Context app) {
        try {
            return String.valueOf(app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.get(META_APPLICATION_ID));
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
}
