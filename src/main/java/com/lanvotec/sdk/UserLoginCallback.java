/*
 * Parses the login response into the shared SdkCore.sdkUser and passes it to the LoginCallback. A
 * successful HTTP call is forwarded with success true even when the user's code is not 1; that
 * case is only logged as an error here, leaving callers such as LoginRetryCallback to act on the
 * code. A failed call passes null.
 */
package com.lanvotec.sdk;

import static com.lanvotec.sdk.SdkCore.logTag;
import static com.lanvotec.sdk.SdkCore.sdkUser;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvotec.sdk.SdkCore.LoginCallback;
import com.lanvotec.sdk.util.HttpUtils;

final class UserLoginCallback implements HttpUtils.HttpResultListener {
    final LoginCallback callback;

    UserLoginCallback(final LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, String data) {
        if (success) {
            sdkUser = JSON.parseObject(data, SdkUser.class);
            if (sdkUser.code != 1) {
                Log.e(logTag, " UserLogin faile : " + sdkUser.code + "  " + sdkUser.message);
            } else {
                Log.d(logTag, "UserLogin_Success");
            }

            if(callback != null) {
                callback.onResult(success, sdkUser);
            }
        } else {
            // Return Result
            if(callback != null) {
                callback.onResult(success, null);
            }
            Log.d(logTag, "UserLogin_Faile");
        }
    }
}
