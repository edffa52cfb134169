/* Stand-in for Google Mobile Ads (see README, stand-ins): a banner view; loadAd reports load,
 * impression and paid event on the main looper. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler handler = StandInAds.mainHandler();
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        if (adSize != null) {
            float density = getResources().getDisplayMetrics().density;
            setMinimumWidth(Math.round(adSize.getWidth() * density));
            setMinimumHeight(Math.round(adSize.getHeight() * density));
        }
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    /** Null until a load succeeds. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * On the main looper: onAdFailedToLoad (ERROR_CODE_INVALID_REQUEST) when the unit id is empty
     * or no size was set, otherwise onAdLoaded, onAdImpression and the paid event. Nothing after
     * destroy().
     */
    public void loadAd(AdRequest request) {
        final String unit = adUnitId;
        final AdSize size = adSize;
        handler.post(() -> {
            if (destroyed) return;
            String problem = StandInAds.isEmpty(unit) ? "the ad unit id is empty."
                    : size == null ? "the ad size is not set." : null;
            if (problem != null) {
                AdListener l = adListener;
                if (l != null) {
                    l.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                            "Invalid request: " + problem, StandInAds.ERROR_DOMAIN));
                }
                return;
            }
            responseInfo = new ResponseInfo(unit);
            AdListener l = adListener;
            if (l != null) l.onAdLoaded();
            l = adListener;
            if (l != null) l.onAdImpression();
            OnPaidEventListener paid = onPaidEventListener;
            if (paid != null) {
                paid.onPaidEvent(AdValue.zza(StandInAds.PRECISION, StandInAds.CURRENCY,
                        StandInAds.revenueMicros(unit)));
            }
        });
    }

    /** Drops pending events; later loads do nothing. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
