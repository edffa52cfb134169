/*
 * Handles page-load callbacks for the GDPR WebView. Start, finish and error events pass through to
 * the default WebViewClient, while URL loading is intercepted.
 */
package com.lanvotec.sdk.ui;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GdprWebViewClient extends WebViewClient {
    final GDPRActivity activity;

    GdprWebViewClient(GDPRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        // Any Throwable from the base onPageFinished is swallowed, so it cannot escape the
        // callback.
        try {
            super.onPageFinished(webView, str);
        } catch (Throwable ex) {
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    /**
     * This request and error overload needs API level 23 (M), which the annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true tells the WebView that the host handled the URL, so the WebView does not
        // load non-empty URLs. An empty or null URL returns false and is left to the WebView.
        return !TextUtils.isEmpty(url);
    }
}
