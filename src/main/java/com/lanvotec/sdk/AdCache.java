/*
 * Keeps cached ads in one list per format: app-open, rewarded and interstitial slots. Each slot
 * holds its id, the ad object once present, a loading flag, impression data and a failure counter.
 * A slot reports itself loaded only while its ad reference is non-null. Alongside the lists sit
 * public configuration strings and flags that any holder of an instance reads or writes directly.
 */
package com.lanvotec.sdk;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.Date;

public class AdCache {
    public static class AppOpenSlot {
        public String slotId;
        public AppOpenAd appOpenAd;
        public boolean loading = false;
        public ImpressionData impressionData;
        public int failCount = 0;
        /**
         * Epoch milliseconds of the last load; it stays 0 until something assigns it.
         */
        public long lastLoadTime = 0;

        public AppOpenSlot(String slotId) {
            this.slotId = slotId;
        }

        /**
         * Loaded depends only on the ad reference; the loading flag and failCount play no part
         * here.
         */
        public boolean isLoaded() {
            return appOpenAd != null;
        }

        /**
         * Elapsed milliseconds since lastLoadTime are compared with hours converted to
         * milliseconds in long arithmetic, so for hours 4 the limit is 4*60*60*1000 = 14,400,000
         * ms. While lastLoadTime is still 0, the elapsed time is the whole epoch time, so a slot
         * that was never stamped always counts as expired.
         */
        public boolean isExpired(long hours) {
            return new Date().getTime() - lastLoadTime >= hours * 60 * 60 * 1000;
        }
    }

    public static class RewardedSlot {
        public String slotId;
        public RewardedAd rewardedAd;
        public boolean loading = false;
        public ImpressionData impressionData;
        public int failCount = 0;
        public RewardedSlot(String slotId) {
            this.slotId = slotId;
        }
        public boolean isLoaded() { return rewardedAd != null; }
    }
    public static class InterstitialSlot {
        public String slotId;
        public InterstitialAd interstitialAd;
        public boolean loading = false;
        public ImpressionData impressionData;
        public int failCount=0;
        public InterstitialSlot(String slotId) {
            this.slotId = slotId;
        }
        public boolean isLoaded() {
            return interstitialAd != null;
        }
    }

    // 缓存的广告实例
    public ArrayList<RewardedSlot> rewardedSlots;
    public ArrayList<InterstitialSlot> interstitialSlots;
    public ArrayList<AppOpenSlot> appOpenSlots;
    protected String chartboostAppKey, chartboostAppId;
    public String appKey;
    public String adEventToken;
    public String activeEventToken;
    public String adjustToken;
    public String tapjoySdkKey;
    public String bannerUnitId;
    public String secretId;
    public String tapjoyOfferwall;
    public String openAdUnitIds;
    public String secretInfo2;
    public String applovinRewardedUnitId;
    public String secretInfo3;
    public String secretInfo1;
    public String secretInfo4;
    public String appsFlyerKey;
    public String applovinBannerUnitId;
    public String applovinSdkKey;
    /**
     * Defaults are 0 for the SDK type and true for both boolean switches.
     */
    public int defaultSdkType = 0;
    public boolean autoInitSdk = true;
    public boolean openAdOnResume = true;

    public String applovinInterstitialUnitId;
}
