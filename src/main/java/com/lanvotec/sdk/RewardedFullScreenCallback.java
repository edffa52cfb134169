/*
 * Handles the full-screen events of a shown rewarded ad for the slot held by its
 * RewardedLoadCallback. On dismissal it clears the slot, starts the next load and may grant the
 * reward through SdkManager's one-shot callback. Impressions, clicks and show failures are logged
 * as ad events when the slot has impression data.
 */
package com.lanvotec.sdk;

import android.util.Log;

import com.lanvotec.sdk.AdConfig.RewardedSlot;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class RewardedFullScreenCallback extends FullScreenContentCallback {
    final RewardedLoadCallback outer;
    /**
     * Set when the ad appears; dismissal measures display time from this value.
     */
    public long lastShownTime=0;

    RewardedFullScreenCallback(RewardedLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        lastShownTime = System.currentTimeMillis();
        Log.d(SdkManager.logTag, "Rew_show:" + outer.slot.name);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d(SdkManager.logTag, "Rew_closed");
        RewardedSlot s = outer.slot;
        // Clearing the ad and the loading flag marks the slot empty and idle before
        // loadRewardedAds runs.
        s.rewardedAd = null;
        s.loading = false;
        SdkManager.loadRewardedAds();
        // The reward is granted at most once per 25 seconds of display
        if(System.currentTimeMillis()-lastShownTime<25_000) {
            return;
        }
        lastShownTime=System.currentTimeMillis();
        if (SdkManager.rewardCallback != null) {
            SdkManager.rewardCallback.onReward(1);
            // The callback is dropped after one use, so a second dismissal cannot reward again.
            // For example, shown at t=0 and dismissed at t=30 s grants 1; dismissed at t=10 s
            // grants nothing.
            SdkManager.rewardCallback = null;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Only the ad is cleared here; the loading flag is left as is and no new load is started.
        outer.slot.rewardedAd = null;
        try {
            SdkManager.statusMessage = "Reward FailedShow Code " + adError.getCode() + " " + adError.getMessage();
            Log.e(SdkManager.logTag, SdkManager.statusMessage);
            if (outer.slot.impression != null) {
                SdkManager.logAdEvent("FailedShow_"+adError.getCode()+"_"+adError.getMessage(), "rewarded_video", SdkManager.AdEventType.FAIL, outer.slot.impression);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAdImpression() {
        Log.d(SdkManager.logTag, "Rew_imp");
        if (outer.slot.impression != null) {
            SdkManager.logAdEvent(outer.slot.impression.placement, "rewarded_video", SdkManager.AdEventType.PASS, outer.slot.impression);
        }
    }

    @Override
    public void onAdClicked() {
        Log.d(SdkManager.logTag, "Rew_clicked");
        if (outer.slot.impression != null) {
            SdkManager.logAdEvent(outer.slot.impression.placement, "rewarded_video", SdkManager.AdEventType.CLICK, outer.slot.impression);
        }
    }
}
