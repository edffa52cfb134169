/*
 * Completion listener for event-reporting requests that only logs whether the HTTP call succeeded;
 * the response body is ignored.
 */
package com.lanvotec.sdk;

import android.util.Log;

import com.lanvotec.sdk.util.HttpUtils;

final class EventLogger implements HttpUtils.HttpResultListener {
    @Override
    public void onResult(boolean success, String data) {
        if (success) {
            Log.d(SdkCore.logTag, "AymEvent_Success");
        } else {
            Log.d(SdkCore.logTag, "AymEvent_Faile");
        }
    }
}
