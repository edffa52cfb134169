/*
 * On click, starts AdManager.loginWithAccount with false as its flag and logs the outcome through
 * LoginResultLogger.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;

class SignInClickListener implements View.OnClickListener {
    final DebugActivity activity;

    SignInClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AdManager.loginWithAccount(false, new LoginResultLogger(this));
    }
}
