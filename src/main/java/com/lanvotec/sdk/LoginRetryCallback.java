/*
 * Wraps a LoginCallback: when the returned user's code is not 1 it signs out and runs
 * loginWithAccount again with the same retry flag and callback; otherwise it forwards the user
 * with success set to true.
 */
package com.lanvotec.sdk;

import com.lanvotec.sdk.SdkCore.LoginCallback;

final class LoginRetryCallback implements LoginCallback {
    final boolean retry;
    final LoginCallback callback;

    LoginRetryCallback(final boolean retry, final LoginCallback callback) {
        this.retry = retry;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, SdkUser user) {
        if (user.code != 1) {
            SdkCore.signOut2();

            SdkCore.loginWithAccount(retry, callback);
        } else {
            if (callback != null) {
                callback.onResult(true, user);
            }
        }
    }
}
