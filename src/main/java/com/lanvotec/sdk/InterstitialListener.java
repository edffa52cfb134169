/*
 * Receives interstitial callbacks from the ironSource mediation library and mostly logs them. The
 * b callback that takes an error asks SdkCore.interstitialAd to retry; the no-argument b starts a
 * new load at attempt 0 and then notifies and clears the one-shot interstitialCallback. d and
 * onInterstitialAdClicked report PASS and CLICK events for the stored interstitialImpression.
 */
package com.lanvotec.sdk;

import android.util.Log;

final class InterstitialListener implements com.ironsource.mediationsdk.i.p {

    @Override
    public void a() {
        Log.d(SdkCore.logTag, "onInterstitialAdLoaded");
    }

    @Override
    public void a(com.ironsource.mediationsdk.f.c_2 error) {
        Log.d(SdkCore.logTag, "onInterstitialAdLoadFail:" + error.b());
    }

    @Override
    public void b(com.ironsource.mediationsdk.f.c_2 error) {
        Log.d(SdkCore.logTag, "onInterstitialAdVideoError:" + error.b());
        if (SdkCore.interstitialAd != null)
            SdkCore.interstitialAd.retry();
    }

    @Override
    public void c() {
    }

    @Override
    public void b() {
        Log.d(SdkCore.logTag, "onInterstitialAdClose");
        // Loading restarts at attempt 0 before the caller is told, so the next ad is requested
        // whether or not a callback is set.
        SdkCore.loadInterstitialAd(0);
        if (SdkCore.interstitialCallback != null) {
            SdkCore.interstitialCallback.onClosed();
            // Cleared after one call so a later close cannot notify the same caller twice.
            SdkCore.interstitialCallback = null;
        }
    }

    @Override
    public void d() {
        Log.d(SdkCore.logTag, "onInterstitialAdVideoEnd");
        if (SdkCore.interstitialImpression != null) {
            // Recorded as PASS using interstitialImpression's own fields as its names.
            SdkCore.trackAdEvent(SdkCore.interstitialImpression.e(), SdkCore.interstitialImpression.b(), SdkCore.AdEventType.PASS, SdkCore.interstitialImpression);
        }
    }


    @Override
    public void onInterstitialAdClicked() {
        if (SdkCore.interstitialImpression != null) {
            SdkCore.trackAdEvent(SdkCore.interstitialImpression.e(), SdkCore.interstitialImpression.b(), SdkCore.AdEventType.CLICK, SdkCore.interstitialImpression);
        }
    }
}
