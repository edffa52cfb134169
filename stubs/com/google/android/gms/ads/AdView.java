/* Stand-in for Google Mobile Ads (see README, stand-ins): a banner view; loadAd reports load,
 * impression and paid event on the main looper. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler handler = StandInAds.mainHandler();
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.getWidth() * density));
        setMinimumHeight(Math.round(adSize.getHeight() * density));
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

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** Null until a load succeeds. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * On the main looper: onAdLoaded, onAdImpression and the paid event. Nothing after destroy().
     */
    public void loadAd(AdRequest request) {
        final String unit = adUnitId;
        handler.post(() -> {
            if (destroyed) return;
            responseInfo = new ResponseInfo(unit);
            adListener.onAdLoaded();
            adListener.onAdImpression();
            onPaidEventListener.onPaidEvent(AdValue.zza(StandInAds.PRECISION, StandInAds.CURRENCY,
                    StandInAds.revenueMicros(unit)));
        });
    }

    /** Drops pending events; later loads do nothing. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
