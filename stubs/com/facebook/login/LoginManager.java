/*
 * Stand-in for the Facebook SDK (see README, stand-ins). logInWithReadPermissions starts
 * FacebookLoginStandInActivity for result under LOGIN_REQUEST_CODE; the caller passes the result to
 * its CallbackManager, which hands it here: RESULT_OK with a token makes it the current
 * AccessToken and calls onSuccess(LoginResult); a result that is not OK calls onCancel. Callbacks
 * are posted to the main thread.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    /** The request code the login activity is started under (apart from the SDK's own 1, 2, 3, 99). */
    public static final int LOGIN_REQUEST_CODE = 100;

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                return handleResult(resultCode, data, callback);
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookLoginStandInActivity.class), LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private static boolean handleResult(int resultCode, Intent data, final FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onCancel();
                }
            });
            return true;
        }
        final AccessToken accessToken = new AccessToken(data.getStringExtra(FacebookLoginStandInActivity.EXTRA_ACCESS_TOKEN),
                data.getStringExtra(FacebookLoginStandInActivity.EXTRA_USER_ID));
        AccessToken.setCurrentAccessToken(accessToken);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
        return true;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
