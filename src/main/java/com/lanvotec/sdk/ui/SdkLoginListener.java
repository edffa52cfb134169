/*
 * Completes an SDK login started from LoginActivity: on code 1 it forwards the response to
 * AdManager's shared loginCallback, clears it and closes the activity.
 */
package com.lanvotec.sdk.ui;

import com.lanvotec.sdk.AccountResult;
import com.lanvotec.sdk.AdManager;

class SdkLoginListener implements AdManager.LoginCallback {
    final LoginActivity activity;

    SdkLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, AccountResult response) {

        if(response.code==1){
            if (AdManager.loginCallback != null) {
                AdManager.loginCallback.onResult(true, response);

                // Cleared so a later success cannot notify the same caller again.
                AdManager.loginCallback = null;
                this.activity.finish();
            }
        }
    }
}
