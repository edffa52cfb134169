/*
 * Wraps the AppLovin MAX SDK to show banner, interstitial and rewarded ads and to report their
 * events to SdkCore. initSdk must run first. Its completion callback sets sdkReady, creates the
 * interstitial and rewarded ad objects once and starts loading them; showBanner and the init
 * methods return early until then. After an interstitial or rewarded ad is hidden, it reloads
 * itself, and failed loads are retried with a growing delay. Their listeners write revenue,
 * status, dismissal and reward callbacks into SdkCore's static fields, and placement names from
 * the show methods are kept in fields so later listener events carry them.
 */
package com.lanvotec.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.lanvotec.sdk.AdCache;
import com.lanvotec.sdk.AppContext;
import com.lanvotec.sdk.SdkCore;
import com.lanvotec.sdk.SdkColor;
import com.lanvotec.sdk.SdkDimen;
import com.lanvotec.sdk.util.TaskScheduler;

import java.util.concurrent.TimeUnit;

public class MaxAdapter {

    /**
     * Prefix for every Log call in this class.
     */
    public static String TAG = "AdapterMAX";
    // SDK 是否开始初始化
    public boolean initStarted = false;
    // SDK 是否初始化完成
    public boolean sdkReady = false;
    /**
     * Assigned only in initSdk and read for ad unit ids by showBanner, initInterstitial and
     * initRewardedVideo. Those methods read it only after sdkReady is true, which happens after
     * this assignment.
     */
    private AdCache config = null;
    public AppLovinSdk sdk;
    private MaxRewardedAd rewardedAd;
    private MaxInterstitialAd interstitialAd;

    /**
     * The most recent ad of each format seen by a revenue callback; any revenue listener may
     * overwrite any of these three.
     */
    private MaxAd lastRewardedAd = null;
    private MaxAd lastInterstitialAd = null;
    private MaxAd lastBannerAd = null;

    /**
     * Set true whenever a load is requested and false in onAdLoaded.
     */
    private boolean interstitialNeedsLoad = false;
    /**
     * Revenue of the last loaded interstitial, logged alongside interstitialOtherPrice when an ad
     * is shown.
     */
    private double interstitialRevenue = 0;
    /**
     * Set from outside through setInterstitialOtherPrice; logged and reset to 0 on each successful
     * show.
     */
    private double interstitialOtherPrice = 0;
    private String bidId = "";
    /**
     * Tag for interstitial events, set by showInterstitial before the ad shows.
     */
    private String interstitialPlacementName = "";

    private boolean rewardedNeedsLoad = false;
    private double rewardedRevenue = 0;
    private double rewardedOtherPrice = 0;
    private String name = "";
    /**
     * Tag for rewarded events, set by showRewardedVideo; the banner revenue listener also reads
     * it.
     */
    private String rewardedPlacementName = "";

    private MaxAdView bannerView = null;
    private FrameLayout bannerContainer = null;

    /**
     * Same as trackAdEventWithExtra with an empty extra.
     */
    private void trackAdEvent(final String name, final String adType, final SdkCore.AdEventType eventType, final Object ad) {
        trackAdEventWithExtra(name,adType,eventType,ad,"");
    }
    /**
     * With an ad, network and revenue come from it. ENTER events also report revenue (except for
     * banners) and an impression using the ad format label. One query-string event is then sent
     * either way; without an ad, network, amount and zone are sent empty. ad must be a MaxAd, or
     * the cast throws.
     */
    private void trackAdEventWithExtra(final String name, final String adType, final SdkCore.AdEventType eventType, final Object ad,String extra) {

        // A null extra becomes "" so the event string never contains the text "null" in ext.
        if(extra==null){
            extra="";
        }

        if(ad!=null) {
            MaxAd maxAd = (MaxAd) ad;
            final String network = maxAd.getNetworkName();
            final double price = maxAd.getRevenue();
            if (eventType == SdkCore.AdEventType.ENTER) {
                // Banner impressions skip trackAdRevenue but still reach the impression report
                // below.
                if (!adType.equals("banner")) {
                    SdkCore.trackAdRevenue(network, null, price, null, null);
                }

                String adf = maxAd.getFormat().getLabel();
                SdkCore.trackFirebaseImpression(price, network, null, maxAd.getAdUnitId(), "appLovin", adf);
            }

            // Example: an ENTER for an interstitial from network X with revenue 0.002 sends
            // type=AD&name=<placement>&adt=interstitial&value=ENTER&cn=&srcnetwork=X&am=0.002&zone=interstitial&ext=.
            // Values are joined as they are, without encoding.
            SdkCore.trackEvent("type=" + SdkCore.EventCategory.AD.name() +
                    "&name=" + name +
                    "&adt=" + adType +
                    "&value=" + eventType.name() +
                    "&cn=" + "" +
                    "&srcnetwork=" + network +
                    "&am=" + String.valueOf(price) +
                    "&zone=" + adType+
                    "&ext=" + extra);
        }else{
            SdkCore.trackEvent("type=" + SdkCore.EventCategory.AD.name() +
                    "&name=" + name +
                    "&adt=" + adType +
                    "&value=" + eventType.name() +
                    "&cn=" + "" +
                    "&srcnetwork=" + "" +
                    "&am=" + "" +
                    "&zone=" + ""+
                    "&ext=" + extra);
        }
    }
    /**
     * Acts only when both the view and the container exist. The container stays attached, so
     * showBanner can reuse it.
     */
    public void destroyBanner() {
        if (bannerView != null && bannerContainer !=null) {
            bannerView.destroy();
            bannerView = null;
            bannerContainer.removeAllViews();
        }
    }
    /**
     * Each call destroys the earlier banner, then builds and adds a fresh MaxAdView.
     */
    public void showBanner(int screenWidth,int screenHeight, boolean atBottom, final int bottomMargin, int leftMargin) {
        // Returns silently, tracking nothing, when there is no activity, the SDK is not ready or
        // no banner unit id is set. screenWidth and screenHeight are not read.
        final Activity activity = AppContext.getCurrentActivity();
        if (activity == null)
            return;
        if (!sdkReady)
            return;

        if (TextUtils.isEmpty(config.bannerAdUnitId)) {
            return;
        }
        // Removing the previous view first keeps at most one banner in the container.
        destroyBanner();

        final MaxAdView adView = new MaxAdView(config.bannerAdUnitId, sdk, activity);

        // The banner height comes from a dimension resource, and its width fills the container.
        int height = activity.getResources().getDimensionPixelSize(SdkDimen.bannerHeight);

        adView.setBackgroundColor(activity.getResources().getColor(SdkColor.bannerBackground));

        // The full-screen container is added to the current activity and reused while it stays.
        if(bannerContainer ==null || bannerContainer.getContext() != activity) {
            // A container is built for each new activity; one left in an earlier activity is not
            // removed here.
            bannerContainer = new FrameLayout(activity);
            FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            activity.addContentView(bannerContainer, bannerLayoutParams);
        }

        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        // bottomMargin is the offset from whichever edge is chosen: a bottom margin here and a top
        // margin in the else branch.
        if(atBottom){
            adViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            adViewLayoutParams.bottomMargin = bottomMargin;
            adViewLayoutParams.leftMargin = leftMargin;
        }else{
            adViewLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            adViewLayoutParams.topMargin = bottomMargin;
            adViewLayoutParams.leftMargin = leftMargin;
        }

        bannerContainer.addView(adView, adViewLayoutParams);

        // Only BANNER-format revenue is stored and tracked as ENTER, tagged with
        // rewardedPlacementName.
        adView.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                String adType = "";
                if (ad.getFormat() == MaxAdFormat.BANNER) {
                    adType = "banner";
                    lastBannerAd = ad;

                    SdkCore.lastAdStatus = ad.toString();
                    trackAdEvent(rewardedPlacementName, adType, SdkCore.AdEventType.ENTER, ad);
                }
            }
        });
        // Set listener to track various events
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                // Failures are logged and tracked as LOADFAIL, with the code and message in the
                // name. Any exception during this is swallowed, so the callback never throws. No
                // retry is scheduled for banners.
                try {
                    if (maxError != null) {
                        SdkCore.lastAdStatus = " Banner FailedLoad Code " + maxError.getCode() + " " + maxError.getMessage();
                        Log.e(TAG, SdkCore.lastAdStatus);

                        trackAdEvent("FailedLoad_" + String.valueOf(maxError.getCode()) + "_" + maxError.getMessage(), "banner", SdkCore.AdEventType.LOADFAIL, null);
                    }
                }catch(Exception e){}
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });
        // Stored before loading so destroyBanner can remove the view even while its load is in
        // flight.
        bannerView = adView;

        // Load the ad
        adView.loadAd();
    }

    public void initSdk(AdCache config) {

        // Runs at most once: it returns when the key is empty, init has already started or
        // finished, or there is no current activity. initStarted stays true afterwards, so later
        // calls do nothing even if the callback never arrives.
        if(TextUtils.isEmpty(config.applovinSdkKey)){
            return;
        }

        if (initStarted) {
            return;
        }
        if (sdkReady) {
            return;
        }
        Activity activity = AppContext.getCurrentActivity();
        if (activity == null) {
            return;
        }
        this.initStarted = true;
        this.config = config;
        AppLovinSdkSettings settings = new AppLovinSdkSettings(activity);
        sdk = AppLovinSdk.getInstance(config.applovinSdkKey , settings, activity);
        // Verbose logging and muting are applied to the settings before initializeSdk is called.
        sdk.getSettings().setVerboseLogging(true);
        sdk.getSettings().setMuted(true);
        sdk.setMediationProvider("max");


        // sdkReady must be set before initInterstitial and initRewardedVideo are called, because
        // both return early while it is false. The activity captured here is the one current at
        // init time. The app-open ad load is posted to the main thread.
        sdk.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, configure and start loading ads.

                sdkReady = true;
                initInterstitial(activity);
                initRewardedVideo(activity);

                TaskScheduler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        SdkCore.loadAppOpenAd();
                    }
                });

                Log.d(TAG, "onInitSuccess");
            }
        });
    }

    /**
     * Creates the interstitial only once; later calls return because interstitialAd is non-null. A
     * null activity falls back to the current one, and an empty unit id leaves the field null.
     */
    public void initInterstitial(Activity activity) {

        if (!sdkReady) {
            Log.e(TAG, "InitInterstitialVideo fail : sdk is not init.");
            return;
        }
        if (activity == null) {
            activity = AppContext.getCurrentActivity();
        }
        if (interstitialAd != null) {
            return;
        }

        if (TextUtils.isEmpty(config.interstitialAdUnitId)) {
            return;
        }
        interstitialAd = new MaxInterstitialAd(config.interstitialAdUnitId, sdk, activity);

        // Maps the ad format to a type label and stores the ad. Only interstitial revenue is added
        // to SdkCore.interRevenue; other formats are tracked but not summed here.
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                MaxAdFormat adFormat = ad.getFormat();
                String adType = "";
                if (adFormat == MaxAdFormat.BANNER) {
                    adType = "banner";
                    lastBannerAd = ad;
                }
                if (adFormat == MaxAdFormat.REWARDED) {
                    adType = "rewarded_video";
                    lastRewardedAd = ad;
                }
                if (adFormat == MaxAdFormat.INTERSTITIAL) {
                    adType = "interstitial";
                    lastInterstitialAd = ad;

                    double price = ad.getRevenue();
                    SdkCore.interRevenue+=price;
                }

                SdkCore.lastAdStatus = ad.toString();
                trackAdEvent(interstitialPlacementName, adType, SdkCore.AdEventType.ENTER, ad);
            }
        });
        interstitialAd.setListener(new MaxAdListener() {
            // Counts consecutive load failures for this listener and resets to 0 on a successful
            // load.
            private int loadAttempts = 0;

            @Override
            public void onAdLoaded(final MaxAd ad) {
                Log.d(TAG, "onInterstitialAdLoaded Network: " + ad.getNetworkName());

                loadAttempts = 0;
                interstitialNeedsLoad = false;
                interstitialRevenue = ad.getRevenue();
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                Log.d(TAG, "onInterstitialAdDisplayed Network: " + ad.getNetworkName());
                // Only the displayed flag is set here; the ENTER event comes from the revenue
                // listener.
                SdkCore.interShown = true;
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                Log.d(TAG, "onInterstitialAdFailed Network: " + ad.getNetworkName() + " error:" + String.valueOf(error.getCode()));
                trackAdEventWithExtra(interstitialPlacementName, "interstitial", SdkCore.AdEventType.FAIL, ad,String.valueOf(error.getCode()));

                // The dismiss callback runs at most once per show and is then cleared, whether
                // display fails or the ad is later hidden.
                if (SdkCore.interDismissCallback != null) {
                    SdkCore.interDismissCallback.onDismissed();
                    SdkCore.interDismissCallback = null;
                }
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                Log.d(TAG, "onInterstitialAdClicked Network: " + ad.getNetworkName());
                trackAdEvent(interstitialPlacementName, "interstitial", SdkCore.AdEventType.CLICK, ad);

            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                Log.d(TAG, "onInterstitialAdClosed Network: " + ad.getNetworkName());
                trackAdEvent(interstitialPlacementName, "interstitial", SdkCore.AdEventType.PASS, ad);

                // Reloads at once after a close so the next show has an ad ready.
                interstitialNeedsLoad = true;
                interstitialAd.loadAd();

                if (SdkCore.interDismissCallback != null) {
                    SdkCore.interDismissCallback.onDismissed();
                    SdkCore.interDismissCallback = null;
                }
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                Log.d(TAG, "onInterstitialAdFailed adUnitId: " + adUnitId + " error:" + String.valueOf(error.getCode()));

                if (!interstitialAd.isReady()) {
                    // Retry after an exponentially growing delay
                    loadAttempts++;
                    // Only the third consecutive failure is tracked, so repeated retries do not
                    // produce an event each.
                    if (loadAttempts == 3) {
                        trackAdEventWithExtra(interstitialPlacementName, "interstitial", SdkCore.AdEventType.LOADFAIL, null,String.valueOf(error.getCode()));
                    }
                    // The delay is 2^min(6, attempts) seconds: 2 s, 4 s, 8 s, 16 s, 32 s, then 64
                    // s for the sixth failure and every one after it.
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, loadAttempts)));
                    // new Handler() uses the looper of the thread running this callback. The
                    // runnable checks again because another load may have succeeded during the
                    // delay.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!interstitialAd.isReady()) {
                                interstitialNeedsLoad = true;
                                interstitialAd.loadAd();
                            }
                        }
                    }, delayMillis);
                }
            }
        });
        // First load right after creation; later loads come from hide, retry or readiness checks.
        interstitialNeedsLoad = true;
        interstitialAd.loadAd();
    }

    /**
     * Mirrors initInterstitial: created once, falls back to the current activity and skips an
     * empty unit id.
     */
    public void initRewardedVideo(Activity activity) {
        if (!sdkReady) {
            Log.e(TAG, "InitRewardVideo fail : sdk is not init.");
            return;
        }

        if (activity == null) {
            activity = AppContext.getCurrentActivity();
        }

        if (rewardedAd != null) {
            return;
        }

        if (TextUtils.isEmpty(config.rewardedAdUnitId)) {
            return;
        }

        // The rewarded object comes from MaxRewardedAd.getInstance rather than a constructor.
        rewardedAd = MaxRewardedAd.getInstance(config.rewardedAdUnitId, sdk, activity);
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                MaxAdFormat adFormat = ad.getFormat();
                String adType = "";
                if (adFormat == MaxAdFormat.BANNER) {
                    adType = "banner";
                    lastBannerAd = ad;
                }
                if (adFormat == MaxAdFormat.REWARDED) {
                    adType = "rewarded_video";
                    lastRewardedAd = ad;

                    // Only rewarded revenue is added to SdkCore.rewardedRevenue.
                    double price = ad.getRevenue();
                    SdkCore.rewardedRevenue+=price;
                }
                if (adFormat == MaxAdFormat.INTERSTITIAL) {
                    adType = "interstitial";
                    lastInterstitialAd = ad;
                }

                SdkCore.lastAdStatus = ad.toString();
                trackAdEvent(rewardedPlacementName, adType, SdkCore.AdEventType.ENTER, ad);
            }
        });
        rewardedAd.setListener(new MaxRewardedAdListener() {
            private int loadAttempts = 0;

            // Set on display and compared in onAdHidden to measure how long the ad stayed on
            // screen.
            public long displayStartTime = 0;

            @Override
            public void onAdLoaded(final MaxAd ad) {
                Log.d(TAG, "onRewardedVideoAdLoaded Network: " + ad.getNetworkName());
                loadAttempts = 0;
                rewardedNeedsLoad = false;
                rewardedRevenue = ad.getRevenue();
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                Log.d(TAG, "onRewardAdDisplayed Network: " + ad.getNetworkName());

                displayStartTime = System.currentTimeMillis();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                Log.d(TAG, "onRewardedVideoAdPlayFailed Network: " + ad.getNetworkName() + " error:" + String.valueOf(error.getCode()));
                trackAdEventWithExtra(rewardedPlacementName, "rewarded_video", SdkCore.AdEventType.FAIL, ad,String.valueOf(error.getCode()));

                // Rewarded ad failed to display, load the next ad
                rewardedAd.loadAd();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                Log.d(TAG, "onRewardedVideoAdPlayClicked Network: " + ad.getNetworkName());
                trackAdEvent(rewardedPlacementName, "rewarded_video", SdkCore.AdEventType.CLICK, ad);
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                Log.d(TAG, "onRewardedVideoAdClosed Network: " + ad.getNetworkName());
                trackAdEvent(rewardedPlacementName, "rewarded_video", SdkCore.AdEventType.PASS, ad);

                rewardedNeedsLoad = true;
                rewardedAd.loadAd();

                // Fallback reward: if 25000 ms or more passed since display, a waiting
                // rewardCallback gets 0.001. Example: shown at t=0 and hidden at t=30000, so it
                // succeeds. If onUserRewarded already fired, the callback is null and nothing more
                // is paid.
                boolean success = (System.currentTimeMillis() - displayStartTime)>=25000;
                if (success) {
                    displayStartTime = System.currentTimeMillis();

                    if (SdkCore.rewardCallback != null) {
                        SdkCore.rewardCallback.onRewardEarned(0.001);
                        SdkCore.rewardCallback = null;
                    }
                }
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                Log.d(TAG, "onRewardedVideoAdFailed adUnitId: " + adUnitId + " error:" + String.valueOf(error.getCode()));

                if (!rewardedAd.isReady()) {
                    // Retry after an exponentially growing delay
                    loadAttempts++;
                    if (loadAttempts == 3) {
                        trackAdEventWithExtra(rewardedPlacementName, "rewarded_video", SdkCore.AdEventType.LOADFAIL, null,String.valueOf(error.getCode()));
                    }

                    // Same backoff as the interstitial: 2^min(6, attempts) seconds.
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, loadAttempts)));
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (!rewardedAd.isReady()) {
                                rewardedNeedsLoad = true;
                                rewardedAd.loadAd();
                            }
                        }
                    }, delayMillis);
                }
            }

            @Override
            public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                // Counts every SDK reward, even when no callback is waiting. The callback gets the
                // reward amount and is cleared, so it fires once.
                SdkCore.rewardCount++;
                int amount = reward.getAmount();
                Log.d(TAG, "onReward Network: " + ad.getNetworkName());

                if (SdkCore.rewardCallback != null) {
                    SdkCore.rewardCallback.onRewardEarned(amount);
                    SdkCore.rewardCallback = null;
                }
            }

            @Override
            public void onRewardedVideoStarted(final MaxAd ad) {
                Log.d(TAG, "onRewardedVideoStarted Network: " + ad.getNetworkName());
            }

            @Override
            public void onRewardedVideoCompleted(final MaxAd ad) {
                Log.d(TAG, "onRewardedVideoCompleted Network: " + ad.getNetworkName());
            }
        });

        rewardedNeedsLoad = true;
        rewardedAd.loadAd();
    }

    /**
     * Returns false without creating anything if the interstitial was never set up. When it is not
     * ready, this starts a load, so a readiness check also triggers loading. The load argument is
     * not read.
     */
    public boolean isInterstitialReady(boolean load) {
        boolean ready = false;
        if (interstitialAd != null) {
            ready = interstitialAd.isReady();
            if (!ready) {
                interstitialNeedsLoad = true;
                interstitialAd.loadAd();
            }
        }
        return ready;
    }

    /**
     * Same as isInterstitialReady for the rewarded ad: a false result also starts a load.
     */
    public boolean isRewardedReady() {
        boolean ready = false;
        if (rewardedAd != null) {
            ready = rewardedAd.isReady();
            if (!ready) {
                rewardedNeedsLoad = true;
                rewardedAd.loadAd();
            }
        }
        return ready;
    }

    /**
     * Only stored and logged; it has no effect beyond the log line in showInterstitial.
     */
    public void setInterstitialOtherPrice(double price) {
        Log.d(TAG, "SetIntersVideoOtherPrice: " + price);
        interstitialOtherPrice = price;
    }

    public void setRewardedOtherPrice(double price) {
        Log.d(TAG, "SetRewardVideoOtherPrice: " + price);
        rewardedOtherPrice = price;
    }

    /**
     * The name is stored before the readiness check, so later events carry it. When no ad is
     * ready, nothing is shown and SdkCore.interDismissCallback is left untouched.
     */
    public void showInterstitial(String name, boolean load) {
        interstitialPlacementName = name;

        boolean ready = isInterstitialReady(load);
        if (ready) {
            Log.d(TAG, "BidingWin" + "MAX" + "_" + interstitialRevenue + "_" + interstitialOtherPrice);
            interstitialOtherPrice = 0;
            interstitialAd.showAd();
        }
    }

    /**
     * Needs sdk, which exists only after initSdk has passed its early checks.
     */
    public void showMediationDebugger() {
        sdk.showMediationDebugger();
    }

    /**
     * Like showInterstitial: when no ad is ready, nothing is shown and SdkCore.rewardCallback is
     * left untouched.
     */
    public void showRewardedVideo(String name) {
        rewardedPlacementName = name;

        boolean ready = isRewardedReady();
        if (ready) {
            Log.d(TAG, "RewBidingWin" + "MAX" + "_" + rewardedRevenue + "_" + rewardedOtherPrice);
            rewardedOtherPrice = 0;
            rewardedAd.showAd();
        }
    }
}
