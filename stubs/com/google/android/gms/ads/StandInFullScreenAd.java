/* Stand-in for Google Mobile Ads (see README, stand-ins): what interstitial, rewarded and app open
 * ads share: loading by unit id and playing on the main looper for StandInAds.AD_LENGTH_MS. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;

import java.util.function.Function;

public abstract class StandInFullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo;
    private final Handler handler = StandInAds.mainHandler();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.responseInfo = new ResponseInfo(adUnitId);
    }

    /** Posts the result of a load to the main looper: onAdLoaded with a new ad for that unit. */
    protected static <T extends StandInFullScreenAd> void postLoadResult(
            String adUnitId, AdLoadCallback<T> callback, Function<String, T> newAd) {
        StandInAds.mainHandler().post(() -> callback.onAdLoaded(newAd.apply(adUnitId)));
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /**
     * Plays the ad: on the main looper onAdShowedFullScreenContent, onAdImpression and the paid
     * event; AD_LENGTH_MS later beforeDismiss (if any) and onAdDismissedFullScreenContent. The
     * callback and listener are read when each event fires.
     */
    protected final void play(Activity activity, Runnable beforeDismiss) {
        handler.post(() -> {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdImpression();
            onPaidEventListener.onPaidEvent(AdValue.zza(StandInAds.PRECISION, StandInAds.CURRENCY,
                    StandInAds.revenueMicros(adUnitId)));
        });
        handler.postDelayed(() -> {
            if (beforeDismiss != null) beforeDismiss.run();
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }, StandInAds.AD_LENGTH_MS);
    }
}
