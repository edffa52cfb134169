/*
 * Logs the outcome of AdManager.loginWithAccount under DebugActivity.TAG: code 1 counts as success
 * and logs code and data, while any other code logs code and message.
 */
package com.lanvotec.sdk.ui;

import android.util.Log;

import com.lanvotec.sdk.AccountResult;
import com.lanvotec.sdk.AdManager;

class LoginResultLogger implements AdManager.LoginCallback {
    final SignInClickListener owner;

    LoginResultLogger(SignInClickListener signInClickListener) {
        this.owner = signInClickListener;
    }

    public void onResult(boolean success, AccountResult result) {
        // Branches on result.code only, not on the success parameter; for example, code 3 logs "
        // login fail 3  " followed by the message.
        if (result.code == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(" login success ");
            sb.append(result.code);
            sb.append("  ");
            sb.append(result.data);
            Log.d(DebugActivity.TAG, sb.toString());
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(" login fail ");
        sb.append(result.code);
        sb.append("  ");
        sb.append(result.message);
        Log.d(DebugActivity.TAG, sb.toString());
    }
}
