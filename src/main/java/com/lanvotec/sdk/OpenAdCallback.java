/*
 * Full-screen callback attached to each loaded app-open ad. Dismissal or a failure to show clears
 * SdkCore.appOpenAd and starts loading the next ad, so the next show gets a fresh one. A
 * successful show reports an ENTER event built from a JSON object that carries the ad unit id and
 * SdkCore.appOpenAdId.
 */
package com.lanvotec.sdk;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONObject;

class OpenAdCallback extends FullScreenContentCallback {
    final String adUnitId;
    final OpenAdLoader loader;

    OpenAdCallback(final OpenAdLoader loader, final String adUnitId) {
        this.loader = loader;
        this.adUnitId = adUnitId;
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        SdkCore.appOpenAd = null;
        SdkCore.loadAppOpenAd();
        Log.d(SdkCore.logTag, " Close OpenAd");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        SdkCore.appOpenAd = null;
        SdkCore.loadAppOpenAd();
        Log.d(SdkCore.logTag, " Error OpenAd Code " + adError.getCode());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        // 统计埋点
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("country", "");
            jsonObject.put("adUnit", adUnitId);
            jsonObject.put("placement", SdkCore.appOpenAdId);
            jsonObject.put("adNetwork", "admob");
            jsonObject.put("instanceId", adUnitId);
            jsonObject.put("revenue", 0.0);
            // The fields are wrapped in the object trackAdEvent takes as its last argument, with
            // revenue reported as 0.0 and country left empty; any exception here is swallowed, so
            // the ad show itself is not disturbed.
            com.ironsource.mediationsdk.d.b_2 adInfo = new com.ironsource.mediationsdk.d.b_2(jsonObject);
            SdkCore.trackAdEvent("OpenAd", "OpenAd", SdkCore.AdEventType.ENTER, adInfo);
        } catch (Exception e) {
        }
    }
}
