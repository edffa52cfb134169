/*
 * Issues asynchronous HTTP GET requests through OkHttp and reports the outcome to a
 * ResultCallback; each request gets a RetryCallback that re-enqueues the same URL on network
 * failure.
 */
package com.lanvotec.sdk.util;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUtils {
    public interface ResultCallback {
        void onResult(boolean success, String content);
    }

    /**
     * Allows three retries, so a URL that keeps failing is requested up to four times.
     */
    public static void get(String url, final ResultCallback callback) {
        enqueueRequest(url, callback, 0, 3);
    }

    public static void getWithRetries(String url, final ResultCallback callback,
            final int maxRetries) {
        enqueueRequest(url, callback, 0, maxRetries);
    }

    static void enqueueRequest(String url, final ResultCallback callback, int attempt,
            int maxRetries) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        client.newCall(request)
                .enqueue(new RetryCallback(attempt, maxRetries, url, callback));
    }

}
