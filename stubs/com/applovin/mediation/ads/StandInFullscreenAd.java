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
    private MaxAd showingAd;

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

    public String getAdUnitId() {
        return adUnitId;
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
            MaxAdListener l = listener;
            if (adUnitId == null || adUnitId.trim().isEmpty()) {
                if (l != null) l.onAdLoadFailed(adUnitId, new MaxError(MaxError.INVALID_AD_UNIT_ID, "Invalid ad unit id: empty."));
                return;
            }
            readyAd = new MaxAd(adUnitId, format);
            if (l != null) l.onAdLoaded(readyAd);
        });
    }

    /**
     * On the main looper: onAdDisplayed, the revenue listener and started(); MaxStandIn.AD_LENGTH_MS
     * later finished() and onAdHidden. Without a ready ad, or while one is showing, only
     * onAdDisplayFailed (AD_NOT_READY / AD_ALREADY_SHOWING).
     */
    public void showAd() {
        final MaxAd ad = readyAd;
        if (ad == null || showingAd != null) {
            final MaxAd failed = ad != null ? ad : new MaxAd(adUnitId, format);
            final MaxError error = showingAd != null
                    ? new MaxError(MaxError.AD_ALREADY_SHOWING, "An ad is already showing.")
                    : new MaxError(MaxError.AD_NOT_READY, "No ad is ready.");
            handler.post(() -> {
                MaxAdListener l = listener;
                if (l != null) l.onAdDisplayFailed(failed, error);
            });
            return;
        }
        readyAd = null;
        showingAd = ad;
        handler.post(() -> {
            MaxAdListener l = listener;
            if (l != null) l.onAdDisplayed(ad);
            MaxAdRevenueListener r = revenueListener;
            if (r != null) r.onAdRevenuePaid(ad);
            started(ad);
        });
        handler.postDelayed(() -> {
            finished(ad);
            showingAd = null;
            MaxAdListener l = listener;
            if (l != null) l.onAdHidden(ad);
        }, MaxStandIn.AD_LENGTH_MS);
    }

    /** Right after the revenue event of a show. */
    void started(MaxAd ad) {
    }

    /** At the end of the ad's length, before onAdHidden. */
    void finished(MaxAd ad) {
    }
}
