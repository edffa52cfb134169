/*
 * Turns the HTTP result of an order request into an OrderInfo parsed by fastjson and hands it to
 * the optional VerifyCallback, passing null data when the request failed; either branch also
 * writes a debug log line.
 */
package com.lanvotec.sdk;

import static com.lanvotec.sdk.SdkCore.logTag;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvotec.sdk.SdkCore.VerifyCallback;
import com.lanvotec.sdk.util.HttpUtils;

final class AddOrderCallback implements HttpUtils.HttpResultListener {
    final VerifyCallback listener;

    AddOrderCallback(final VerifyCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, String data) {
        // The listener gets the same success flag it was called with, so true always arrives
        // together with a parsed OrderInfo.
        if (success) {
            OrderInfo orderInfo = JSON.parseObject(data, OrderInfo.class);
            // Return Result
            if(listener != null) {
                listener.onVerified(success, orderInfo);
            }
            Log.d(logTag, "AddOrder_Success");
        } else {
            // Return Result
            if(listener != null) {
                listener.onVerified(success, null);
            }
            Log.d(logTag, "AddOrder_Faile");
        }
    }
}
