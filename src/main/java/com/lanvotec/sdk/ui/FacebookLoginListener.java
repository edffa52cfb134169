/*
 * Handles a Facebook login result for LoginActivity: on success it passes the access token's user
 * id and token string to AdManager.login with a PurchaseResultListener. Errors are logged under
 * the activity's tag, and cancel does nothing.
 */
package com.lanvotec.sdk.ui;

import android.util.Log;

import com.lanvotec.sdk.AdManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class FacebookLoginListener implements FacebookCallback<LoginResult> {

    final LoginActivity activity;

    FacebookLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FacebookException error) {

        Log.d(this.activity.tag,error.toString());
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        String token = loginResult.getAccessToken().getToken();
        String userId = loginResult.getAccessToken().getUserId();
        AdManager.login(userId,token,"1",new PurchaseResultListener(this));
    }
}
