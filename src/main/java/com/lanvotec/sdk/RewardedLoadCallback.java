/*
 * Handles load results for one rewarded slot. A successful load stores the ad, resets the failure
 * count, records initial revenue info, and attaches a paid-event listener and a
 * RewardedFullScreenCallback. A failure schedules a retry on the main thread, with a delay that
 * grows with consecutive failures.
 */
package com.lanvotec.sdk;

import android.util.Log;

import com.lanvotec.sdk.AdConfig.RewardedSlot;
import com.lanvotec.sdk.o.MaxAdapter;
import com.lanvotec.sdk.util.TaskScheduler;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.concurrent.TimeUnit;

final class RewardedLoadCallback extends RewardedAdLoadCallback {
    final RewardedSlot slot;

    RewardedLoadCallback(RewardedSlot slot) {
        this.slot = slot;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        slot.failCount=0;
        slot.loading = false;
        slot.rewardedAd = ad;
        Log.d(SdkManager.logTag, "Rew_onAdLoaded");

        // Read initial revenue info
        slot.impression = SdkManager.getRevenueInfo(slot.rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo());
        // Each paid event rebuilds the slot's impression from the reported value and adds its
        // revenue to the running rewarded total. It also passes the price to the MaxAdapter when
        // one exists and logs an ENTER event.
        slot.rewardedAd.setOnPaidEventListener(adValue -> {

            slot.impression = SdkManager.buildRevenueInfo(slot.rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);
            SdkManager.rewardedRevenue+= slot.impression.revenue;

            MaxAdapter maxAdapter = SdkManager.applovinManager;
            if(maxAdapter!=null)
                maxAdapter.setRewardedOtherPrice(slot.impression.revenue);

            SdkManager.statusMessage = slot.impression.toString();
            SdkManager.logAdEvent(slot.impression.placement, "rewarded_video", SdkManager.AdEventType.ENTER, slot.impression);
        });

        slot.rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(this));

    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        slot.failCount++;
        // Only the third consecutive failure is reported as an event; the count returns to 0 on
        // the next successful load.
        if(slot.failCount==3&&error!=null) {
            try {
                SdkManager.logAdEvent("FailedLoad_"+error.getCode()+"_"+error.getMessage(), "rewarded_video", SdkManager.AdEventType.LOADFAIL, null);
            } catch (Exception ignored) {}
        }
        // Exponential backoff before the next load attempt
        double delaySecs = 5 + Math.pow(2, Math.min(6, slot.failCount));
        // For example, failCount 1 waits 5+2=7 s, failCount 3 waits 13 s, and from failCount 6 on
        // the wait stays at 5+64=69 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) delaySecs);

        TaskScheduler.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // The loading flag is reset only when the delay ends, so during the wait the slot
                // keeps whatever loading state it had.
                slot.loading = false;
                SdkManager.loadRewardedAds();
            }
        }, delayMillis);
        slot.rewardedAd = null;
        if (error != null) {
            try {
                SdkManager.statusMessage = "Reward FailedLoad Code " + error.getCode() + " " + error.getMessage();
                Log.e(SdkManager.logTag, SdkManager.statusMessage);
            } catch (Exception ignored) {
            }
        }
    }
}
