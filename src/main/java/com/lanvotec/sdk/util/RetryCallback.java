/*
 * Handles the outcome of one OkHttp attempt: an IOException schedules another attempt on the main
 * thread through RetryTask until maxRetries is reached, while any HTTP response ends the chain and
 * is reported to the caller's callback.
 */
package com.lanvotec.sdk.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class RetryCallback implements Callback {
    final int maxRetries;
    final HttpUtils.ResultCallback callback;
    final String url;
    final int attempt;

    RetryCallback(int attempt, int maxRetries,
            String url,
            HttpUtils.ResultCallback callback) {
        this.attempt = attempt;
        this.maxRetries = maxRetries;

        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (attempt < maxRetries) {
            // Attempt 0 retries at once, attempt 1 after 10 seconds, attempt 2 after 20, and
            // attempt 3 or later after 30.
            int delay = Math.min(3, attempt) * 10; // 0 to 30 seconds
            TaskScheduler.runOnMainThreadDelayed(new RetryTask(this),TimeUnit.SECONDS.toMillis(delay));
        } else {
            if (callback != null) callback.onResult(false, "failure");
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only status 200 counts as success; any other code passes the body with success false and
        // is not retried.
        if (response.code() == 200) {
            if (callback != null) callback.onResult(true, response.body().string());
        } else {
            if (callback != null) callback.onResult(false, response.body().string());
        }
    }
}
