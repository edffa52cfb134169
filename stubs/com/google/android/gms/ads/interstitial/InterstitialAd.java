/* Stand-in for Google Mobile Ads (see README, stand-ins): an interstitial ad for one unit id. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

public class InterstitialAd extends StandInFullScreenAd {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /** Calls back on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        postLoadResult(adUnitId, callback, InterstitialAd::new);
    }

    public void show(Activity activity) {
        play(activity, null);
    }
}
