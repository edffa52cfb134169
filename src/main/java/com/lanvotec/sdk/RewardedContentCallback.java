package com.lanvotec.sdk;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Ad events are reported through the slot of the owning load callback. The reward is granted only
 * on dismissal.
 */
class RewardedContentCallback extends FullScreenContentCallback {
    public long lastShownTime = 0;

    final RewardedLoadCallback loadCallback;

    RewardedContentCallback(RewardedLoadCallback callback) {
        this.loadCallback = callback;
    }

    @Override
    public void onAdClicked() {
        // Called when a click is recorded for an ad.
        Log.d(SdkCore.TAG, "Rew_clicked");
        // Impression data is absent until onAdLoaded has filled it, so tracking is skipped then.
        if (loadCallback.slot.impressionData != null)
            SdkCore.trackAdEvent(loadCallback.slot.impressionData.placement, "rewarded_video", SdkCore.AdEvent.CLICK,
                    loadCallback.slot.impressionData);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        // Set the ad reference to null so you don't show the ad a second time.
        Log.d(SdkCore.TAG, "Rew_closed");
        // The slot is cleared before requesting the next ad so that it reads as empty and idle
        // when loadRewardedAd runs.
        loadCallback.slot.rewardedAd = null;
        loadCallback.slot.loading = false;
        SdkCore.loadRewardedAd();

        // The reward is only granted if the ad stayed on screen for at least 25 seconds.
        long now = System.currentTimeMillis();
        // If the ad was never reported shown, lastShownTime is 0 and the elapsed time is huge, so
        // this passes.
        boolean shouldHandle = (now - lastShownTime) >= 25000;
        if (shouldHandle) {
            // Resetting the timestamp means a second dismissal within 25 seconds grants nothing.
            lastShownTime = now;
            if (SdkCore.rewardCallback != null) {
                SdkCore.rewardCallback.onRewardEarned(1.0);
                // Cleared after one use, so each callback receives at most one reward.
                SdkCore.rewardCallback = null;
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        loadCallback.slot.rewardedAd = null;
        // Failures while building the message or tracking must not escape the callback.
        try {
            SdkCore.lastAdStatus = "Reward FailedShow Code " + adError.getCode() + " " + adError.getMessage();
            Log.e(SdkCore.TAG, SdkCore.lastAdStatus);
            if (loadCallback.slot.impressionData != null)
                SdkCore.trackAdEvent("FailedShow_" + adError.getCode() + "_" + adError.getMessage(),
                        "rewarded_video", SdkCore.AdEvent.FAIL, loadCallback.slot.impressionData);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.d(SdkCore.TAG, "Rew_imp");
        if (loadCallback.slot.impressionData != null)
            SdkCore.trackAdEvent(loadCallback.slot.impressionData.placement, "rewarded_video", SdkCore.AdEvent.PASS,
                    loadCallback.slot.impressionData);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        lastShownTime = System.currentTimeMillis();
        Log.d(SdkCore.TAG, "Rew_show:" + loadCallback.slot.slotId);
    }
}
