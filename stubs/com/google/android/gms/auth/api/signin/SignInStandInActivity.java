/*
 * Stand-in for Google Sign-In (see README, stand-ins): the account picker. The player "picks" this
 * device's Google account at once: the activity finishes with RESULT_OK and a result Intent that
 * carries the account. The account id is worked out from the device (ANDROID_ID, or an id kept per
 * install when there is none); the ID token names the requested server client id and the account;
 * the email is given only when the options asked for it.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class SignInStandInActivity extends Activity {

    static final String EXTRA_ID_TOKEN_REQUESTED = "standin.signin.idTokenRequested";
    static final String EXTRA_SERVER_CLIENT_ID = "standin.signin.serverClientId";
    static final String EXTRA_EMAIL_REQUESTED = "standin.signin.emailRequested";

    private static final String KEY_DEVICE_KEY = "device_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, buildResult(this, getIntent()));
        finish();
    }

    /**
     * The result Intent the activity returns for a sign-in request (an Intent from
     * GoogleSignInClient.getSignInIntent()).
     */
    public static Intent buildResult(Context context, Intent request) {
        boolean idTokenRequested = request != null && request.getBooleanExtra(EXTRA_ID_TOKEN_REQUESTED, false);
        String clientId = request != null ? request.getStringExtra(EXTRA_SERVER_CLIENT_ID) : null;
        boolean emailRequested = request != null && request.getBooleanExtra(EXTRA_EMAIL_REQUESTED, false);

        String id = Integer.toHexString(deviceKey(context).hashCode());
        String email = emailRequested ? "player-" + id + "@example.com" : null;
        String idToken = idTokenRequested && !TextUtils.isEmpty(clientId) ? "token-" + clientId + "-" + id : null;
        GoogleSignInAccount account = new GoogleSignInAccount(id, idToken, email, "Player " + id, null, null);
        return new Intent().putExtra(GoogleSignInAccount.EXTRA_ACCOUNT, account.toBundle());
    }

    private static String deviceKey(Context context) {
        Context app = context.getApplicationContext();
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = app.getSharedPreferences("stand_in_google_device", Context.MODE_PRIVATE);
        String key = prefs.getString(KEY_DEVICE_KEY, null);
        if (key == null) {
            key = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_KEY, key).apply();
        }
        return key;
    }
}
