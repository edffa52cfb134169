package com.lanvotec.sdk.ui;

import android.util.Log;

import com.lanvotec.sdk.AccountResult;
import com.lanvotec.sdk.AdManager;

class LoginResultLogger implements AdManager.LoginCallback {
    final SignInClickListener owner;

    LoginResultLogger(SignInClickListener signInClickListener) {
        this.owner = signInClickListener;
    }

    public void onResult(boolean z, AccountResult result) {
        if (result.code == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append(" login success ");
            sb.append(result.code);
            sb.append("  ");
            sb.append(result.data);
            Log.d(DebugActivity.TAG, sb.toString());
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(" login fail ");
        sb2.append(result.code);
        sb2.append("  ");
        sb2.append(result.message);
        Log.d(DebugActivity.TAG, sb2.toString());
    }
}
