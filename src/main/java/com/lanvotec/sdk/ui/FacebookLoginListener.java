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
        String openId = loginResult.a().l();
        String accessToken = loginResult.a().m();
        AdManager.login(accessToken,openId,"1",new PurchaseResultListener(this));
    }
}
