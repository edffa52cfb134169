/*
 * Holds ad configuration: unit ids and service settings, plus per-format slot lists. Each slot
 * tracks one loaded ad, its impression data, a loading flag and a consecutive-failure count. Load
 * callbacks write these slot fields, and readiness checks read them through isLoaded.
 */
package com.lanvotec.sdk;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.Date;

public class AdConfig {

    public static class AppOpenSlot {
        public String name;
        public AppOpenAd appOpenAd;

        public ImpressionData impression;

        public boolean loading = false;
        /**
         * Counts consecutive load failures; the rewarded load callback resets it to 0 on success
         * and bases its retry delay on it.
         */
        public int failCount = 0;
        public long loadedAt = 0; // timestamp in ms

        public AppOpenSlot(String name) {
            this.name = name;
        }

        public boolean isLoaded() {
            return appOpenAd != null;
        }

        /**
         * Returns true once at least timeoutHours have passed since loadedAt; for example, 4 hours
         * is 14,400,000 ms. The L suffix keeps the multiplication in long arithmetic. A slot whose
         * loadedAt was never set reads as expired for any realistic timeout.
         */
        public boolean isExpired(long timeoutHours) {
            return (new Date().getTime() - loadedAt) >= (timeoutHours * 3_600_000L);
        }
    }

    public static class RewardedSlot {
        public String name;
        public RewardedAd rewardedAd;
        public ImpressionData impression;
        /**
         * The rewarded load callback clears this on success, and the delayed retry clears it after
         * a failure.
         */
        public boolean loading = false;
        public int failCount = 0;

        public RewardedSlot(String name) {
            this.name = name;
        }

        public boolean isLoaded() {
            return rewardedAd != null;
        }
    }

    public static class InterstitialSlot {
        public String name;
        public InterstitialAd interstitialAd;
        public ImpressionData impression;
        public boolean loading = false;
        public int failCount = 0;

        public InterstitialSlot(String name) {
            this.name = name;
        }

        public boolean isLoaded() {
            return interstitialAd != null;
        }
    }
    public int defaultSdkType = 0;
    public boolean autoInitSdk = true;
    public boolean openAdOnResume = true;
    public String appsFlyerKey;
    public String privacyUrl;
    public ArrayList<InterstitialSlot> interstitialSlots;
    public String adEventToken;
    public ArrayList<AppOpenSlot> appOpenSlots;
    public String adjustToken;
    public String appKey;
    public ArrayList<RewardedSlot> rewardedSlots;
    public String activeEventToken;
    protected String chartboostAppId;
    protected String chartboostAppKey;
    public String openAdUnitIds;
    public String secretInfo4;
    public String secretInfo2;
    public String applovinSdkKey;
    public String termsUrl;
    public String secretInfo3;
    public String secretInfo1;
    public String secretId;
    public String applovinBannerUnitId;
    public String tapjoySdkKey;
    public String bannerUnitId;
    public String applovinRewardedUnitId;
    public String applovinInterstitialUnitId;
    public String tapjoyOfferwall;
}
