/*
 * Runnable posted by RetryCallback that re-enqueues the request with the attempt counter one
 * higher, carrying over the URL, the callback and the retry limit.
 */
package com.lanvotec.sdk.util;

import android.util.Log;

class RetryTask implements Runnable {
    final RetryCallback retryCallback;
   
    RetryTask(RetryCallback retryCallback) {
        super();
        this.retryCallback = retryCallback;
    }
   
    @Override public void run() {
        Log.d("HTTPSUtils", " try " + retryCallback.attempt);
        HttpUtils.enqueueRequest(retryCallback.url, retryCallback.callback, retryCallback.attempt + 1,
                retryCallback.maxRetries);
    }
}
