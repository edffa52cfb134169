/* Stand-in for AppLovin MAX (see README, stand-ins): what interstitial and rewarded ads share: one
 * load at a time, one ready ad, and playing on the main looper for MaxStandIn.AD_LENGTH_MS. */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxStandIn;

abstract class StandInFullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean loading;
    private MaxAd readyAd;

    StandInFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    MaxAdListener listener() {
        return listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /** True from onAdLoaded until showAd takes the ad. */
    public boolean isReady() {
        return readyAd != null;
    }

    /**
     * Does nothing while a load is in progress or an ad is ready. Otherwise, on the main looper:
     * onAdLoadFailed (MaxError.INVALID_AD_UNIT_ID) for an empty or null unit id, else onAdLoaded.
     */
    public void loadAd() {
        if (loading || readyAd != null) return;
        loading = true;
        handler.post(() -> {
            loading = false;
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.INVALID_AD_UNIT_ID, "Invalid ad unit id: empty."));
                return;
            }
            readyAd = new MaxAd(adUnitId, format);
            listener.onAdLoaded(readyAd);
        });
    }

    /**
     * Shows the ready ad. On the main looper: onAdDisplayed, the revenue listener and started();
     * MaxStandIn.AD_LENGTH_MS later finished() and onAdHidden.
     */
    public void showAd() {
        final MaxAd ad = readyAd;
        readyAd = null;
        handler.post(() -> {
            listener.onAdDisplayed(ad);
            revenueListener.onAdRevenuePaid(ad);
            started(ad);
        });
        handler.postDelayed(() -> {
            finished(ad);
            listener.onAdHidden(ad);
        }, MaxStandIn.AD_LENGTH_MS);
    }

    /** Right after the revenue event of a show. */
    void started(MaxAd ad) {
    }

    /** At the end of the ad's length, before onAdHidden. */
    void finished(MaxAd ad) {
    }
}
