/*
 * Shows the consent policy page from AdManager.gdprUrl in a WebView. Its agree and reject buttons
 * report the choice through AdManager.consentCallback and then close the activity. Navigation and
 * title events go to GdprWebViewClient and GdprWebChromeClient, and the action bar is hidden.
 */
package com.lanvotec.sdk.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvotec.sdk.AdManager;
import com.lanvotec.sdk.Layouts;
import com.lanvotec.sdk.ViewIds;

public class GDPRActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_gdpr);
        WebView gdpr_web = (WebView) findViewById(ViewIds.gdpr_webview);
        WebSettings webSettings = gdpr_web.getSettings();
        // Settings are applied only if the WebView returns them. JavaScript and database storage
        // stay off, while DOM storage, file access and app cache are on.
        if (webSettings != null) {
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptEnabled(false);
            webSettings.setAppCacheEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setSavePassword(false);
            webSettings.setDatabaseEnabled(false);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webSettings.setAllowFileAccess(true);
            // Overview mode together with a wide viewport fits the page width to the screen.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
        }
        // This client returns true for non-empty URLs, so links clicked in the page are not
        // followed inside this WebView.
        gdpr_web.setWebViewClient(new GdprWebViewClient(this));
        gdpr_web.setWebChromeClient(new GdprWebChromeClient(this));
        gdpr_web.loadUrl(AdManager.gdprUrl);

        TextView gdpr_policy_agree_view = (TextView) findViewById(ViewIds.gdpr_policy_agree_view);
        ((TextView) findViewById(ViewIds.gdpr_policy_reject_view)).setOnClickListener(new GdprRejectClickListener(this));
        gdpr_policy_agree_view.setOnClickListener(new GdprAgreeClickListener(this));
        // The action bar may be null when the theme has none, hence the check.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}
