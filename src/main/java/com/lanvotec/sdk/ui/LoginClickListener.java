/*
 * Starts the sign-in intent from the activity's googleSignInClient, so the result comes back to
 * the activity under request code 99.
 */
package com.lanvotec.sdk.ui;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = activity.googleSignInClient.getSignInIntent();
        activity.startActivityForResult(intent, 99);
    }
}
