/*
 * Starts a Facebook login that asks only for the public_profile read permission, but only when
 * metadata under com.facebook.sdk.ApplicationId is present.
 */
package com.lanvotec.sdk.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lanvotec.sdk.AdManager;
import com.lanvotec.sdk.AppContextHolder;
import com.facebook.login.LoginManager;

import java.util.Arrays;

class FacebookLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    FacebookLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String facebookId = AdManager.getMetaData(AppContextHolder.getApplication(), "com.facebook.sdk.ApplicationId");
        // An empty or null id only logs a warning under the activity's tag, so the click has no
        // visible effect.
        if (TextUtils.isEmpty(facebookId)) {
            Log.w(this.activity.tag, "com.facebook.sdk.ApplicationId is Empty");
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this.activity, Arrays.asList("public_profile"));
        }
    }
}
