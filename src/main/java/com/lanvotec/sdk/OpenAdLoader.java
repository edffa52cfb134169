/*
 * Load callback for app-open ads: on success it attaches an OpenAdCallback, stores the ad in
 * SdkCore.appOpenAd and records the load time in milliseconds in openAdLoadedTime; success and
 * failure both clear SdkCore.adRequest.
 */
package com.lanvotec.sdk;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

final class OpenAdLoader extends AppOpenAd.AppOpenAdLoadCallback {

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        Log.d(SdkCore.logTag, "LoadOpenAd_onAdLoaded");
        String adUnitId = ad.getAdUnitId();
        ad.setFullScreenContentCallback(new OpenAdCallback(this, adUnitId));
        SdkCore.appOpenAd = ad;
        SdkCore.adRequest = null;
        SdkCore.openAdLoadedTime = new Date().getTime();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        SdkCore.adRequest = null;
    }
}
