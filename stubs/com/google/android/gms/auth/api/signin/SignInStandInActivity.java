/*
 * Stand-in for Google Sign-In (see README, stand-ins): the account picker. The player "picks" this
 * device's Google account at once: the activity finishes with RESULT_OK and a result Intent that
 * carries the account. The account id is worked out from the device (ANDROID_ID, or an id kept per
 * install when there is none); the ID token names the requested server client id as audience; the
 * email is given only when the options asked for it.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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

        String deviceKey = deviceKey(context);
        // Google account ids are 21-digit numbers.
        BigInteger n = new BigInteger(1, sha256("google-account:" + deviceKey)).mod(BigInteger.TEN.pow(20));
        String id = "1" + String.format("%020d", n);
        String tail = id.substring(id.length() - 6);
        String email = "player" + tail + "@gmail.com";
        String givenName = "Player";
        String displayName = givenName + " " + tail;

        String idToken = null;
        if (idTokenRequested && !TextUtils.isEmpty(clientId)) {
            idToken = idToken(clientId, id, emailRequested ? email : null, deviceKey);
        }
        GoogleSignInAccount account = new GoogleSignInAccount(id, idToken, emailRequested ? email : null,
                displayName, givenName, null);
        Intent result = new Intent();
        result.putExtra(GoogleSignInAccount.EXTRA_ACCOUNT, account.toBundle());
        return result;
    }

    /** An unsigned JWT-shaped token: header.payload.digest, audience = the server client id. */
    private static String idToken(String clientId, String subject, String email, String deviceKey) {
        long now = System.currentTimeMillis() / 1000;
        JSONObject header = new JSONObject();
        header.put("alg", "none");
        header.put("typ", "JWT");
        JSONObject payload = new JSONObject();
        payload.put("iss", "https://accounts.google.com");
        payload.put("aud", clientId);
        payload.put("azp", clientId);
        payload.put("sub", subject);
        if (email != null) {
            payload.put("email", email);
        }
        payload.put("iat", now);
        payload.put("exp", now + 3600);
        String unsigned = b64(header.toJSONString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64(payload.toJSONString().getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + b64(sha256(unsigned + deviceKey));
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

    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
