/*
 * Receives page titles for the GDPR WebView and hands each one on to the default WebChromeClient
 * handling.
 */
package com.lanvotec.sdk.ui;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GdprWebChromeClient extends WebChromeClient {
    final GDPRActivity activity;

    GdprWebChromeClient(GDPRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        if (!TextUtils.isEmpty(str)) {
            str.toLowerCase().contains("error");
        }
        // Reached for every title, including empty or null ones.
        super.onReceivedTitle(webView, str);
    }
}
