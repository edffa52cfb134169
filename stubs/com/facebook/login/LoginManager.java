/*
 * Stand-in for the Facebook SDK (see README, stand-ins). j(activity, permissions) starts
 * FacebookLoginStandInActivity for result under LOGIN_REQUEST_CODE; the caller passes the result to
 * its CallbackManager, which hands it here: RESULT_OK with a token makes it the current
 * AccessToken and calls onSuccess(LoginResult); a result that is not OK calls onCancel; an OK
 * result carrying an error calls onError. Callbacks are posted to the main thread.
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
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    /** The request code the login activity is started under. */
    public static final int LOGIN_REQUEST_CODE = 64206;

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                return handleResult(resultCode, data, callback);
            }
        });
    }

    /** logInWithReadPermissions */
    public void j(Activity activity, Collection<String> permissions) {
        if (!FacebookSdk.w()) {
            throw new FacebookException("The SDK has not been initialized, call FacebookSdk.sdkInitialize() first.");
        }
        Intent intent = new Intent(activity, FacebookLoginStandInActivity.class);
        intent.putStringArrayListExtra(FacebookLoginStandInActivity.EXTRA_PERMISSIONS,
                permissions == null ? new ArrayList<String>() : new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    private static boolean handleResult(int resultCode, Intent data, final FacebookCallback<LoginResult> callback) {
        if (resultCode != Activity.RESULT_OK) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
            return true;
        }
        String error = data == null ? "Login result carries no data"
                : data.getStringExtra(FacebookLoginStandInActivity.EXTRA_ERROR);
        String token = data == null ? null : data.getStringExtra(FacebookLoginStandInActivity.EXTRA_ACCESS_TOKEN);
        String userId = data == null ? null : data.getStringExtra(FacebookLoginStandInActivity.EXTRA_USER_ID);
        if (error == null && (token == null || userId == null)) {
            error = "Login result carries no access token";
        }
        if (error != null) {
            final FacebookException failure = new FacebookException(error);
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(failure);
                    }
                }
            });
            return true;
        }
        final AccessToken accessToken = new AccessToken(token,
                data.getStringExtra(FacebookLoginStandInActivity.EXTRA_APPLICATION_ID), userId,
                data.getStringArrayListExtra(FacebookLoginStandInActivity.EXTRA_PERMISSIONS));
        AccessToken.setCurrentAccessToken(accessToken);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(new LoginResult(accessToken));
                }
            }
        });
        return true;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
