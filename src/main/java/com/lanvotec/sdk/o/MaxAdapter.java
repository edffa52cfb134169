/*
 * Drives the AppLovin MAX mediation SDK for banner, interstitial and rewarded ads and reports
 * their events to SdkManager. initSdk must run first: it stores the AdConfig, and only its
 * initialization callback sets sdkInitialized and creates the interstitial and rewarded ad
 * objects, each of which starts loading at once. Readiness checks start a load when no ad is
 * cached, failed loads retry with exponential backoff, and hiding an ad always starts the next
 * load. Tracking goes through reportAdEventExt, while close and reward outcomes go through static
 * callbacks on SdkManager that are cleared after one use.
 */
package com.lanvotec.sdk.o;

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
import com.lanvotec.sdk.ActivityContext;
import com.lanvotec.sdk.AdConfig;
import com.lanvotec.sdk.R;
import com.lanvotec.sdk.SdkManager;
import com.lanvotec.sdk.util.TaskScheduler;

import java.util.concurrent.TimeUnit;

public class MaxAdapter {
    public static String TAG = "AdapterMAX";
    /**
     * Set before SDK initialization begins. It blocks any later initSdk call, even if
     * initialization never completes.
     */
    public boolean initStarted = false;
    /**
     * Set only inside the SDK initialization callback. It gates banner creation and the setup of
     * both full-screen ad types.
     */
    public boolean sdkInitialized = false;
    public AppLovinSdk appLovinSdk;
    /**
     * Null until initSdk passes its checks. Every method that reads it first requires
     * sdkInitialized, which can only become true after this field is assigned.
     */
    private AdConfig config = null;
    /**
     * Most recent ads of each format seen by the revenue listeners.
     */
    private MaxAd lastRewardedAd = null;
    private MaxAd lastInterstitialAd = null;
    private MaxAd lastBannerAd = null;
    private MaxInterstitialAd interstitialAd;
    /**
     * Set true at each loadAd call and false in onAdLoaded.
     */
    private boolean interstitialLoadPending = false;
    /**
     * Revenue of the last loaded interstitial, logged when it wins and is shown.
     */
    private double interstitialRevenue = 0;
    /**
     * Price set through setInterstitialOtherPrice, logged on the next win and then reset to 0.
     */
    private double interstitialOtherPrice = 0;
    private String interstitialPlacement = "";
    /**
     * Set by bidWinInterstitial and used as the event name for every interstitial event and
     * interstitial revenue report that follows.
     */
    private String interstitialPlacementName = "";

    private MaxRewardedAd rewardedAd;
    private boolean rewardedLoadPending = false;
    private double rewardedRevenue = 0;
    private double rewardedOtherPrice = 0;
    private String rewardedPlacement = "";
    private String rewardedPlacementName = "";

    /**
     * Current banner view. It is replaced on each showBanner call and nulled by destroyBanner.
     */
    private MaxAdView bannerView = null;
    /**
     * Full-screen FrameLayout added to the current activity's content and reused for its banners.
     */
    private FrameLayout bannerContainer = null;

    /**
     * Same as reportAdEventExt with an empty extension value.
     */
    private void reportAdEvent(final String name, final String adType, final SdkManager.AdEventType adEventType, final Object adInfo) {
        reportAdEventExt(name, adType, adEventType, adInfo, "");
    }

    /**
     * Builds a query-string style tracking event. With a MaxAd it reads the network and revenue.
     * On ENTER it also reports an impression, and for non-banner types it tracks revenue. Example:
     * name "menu", adType "interstitial", ENTER, network N, revenue 0.002 gives
     * "type=AD&name=menu&adt=interstitial&value=ENTER&cn=&srcnetwork=N&am=0.002&zone=interstitial&ext=".
     */
    private void reportAdEventExt(final String name, final String adType, final SdkManager.AdEventType adEventType, final Object adInfo, final String eventExt) {
        // A null extension becomes empty, so the event never ends with "&ext=null".
        String ext = eventExt == null ? "" : eventExt;
        if (adInfo != null) {
            // Callers pass either a MaxAd or null, so this cast holds for every call site in this
            // class.
            MaxAd _adInfo = (MaxAd) adInfo;
            String network = _adInfo.getNetworkName();
            double revenue = _adInfo.getRevenue();
            // Banners skip trackRevenue but still report an impression in the next block.
            if (adEventType == SdkManager.AdEventType.ENTER && !adType.equals("banner")) {
                SdkManager.trackRevenue(network, null, revenue, null, null);
            }
            if (adEventType == SdkManager.AdEventType.ENTER) {
                String format = _adInfo.getFormat().getLabel();
                SdkManager.reportAdImpression(revenue, network, null, _adInfo.getAdUnitId(), "appLovin", format);
            }
            SdkManager.trackEvent(
                    "type=" + SdkManager.EventCategory.AD.name() + "&name=" + name + "&adt=" + adType + "&value=" + adEventType.name() + "&cn=" + "&srcnetwork=" + network + "&am=" + String.valueOf(revenue) + "&zone=" + adType + "&ext=" + ext
            );
        } else {
            // Without ad info, the srcnetwork, am and zone keys are sent with empty values.
            SdkManager.trackEvent(
                    "type=" + SdkManager.EventCategory.AD.name() + "&name=" + name + "&adt=" + adType + "&value=" + adEventType.name() + "&cn=" + "&srcnetwork=" + "&am=" + "&zone=" + "&ext=" + ext
            );
        }
    }

    /**
     * Acts only when both the view and the container exist. The container stays attached to the
     * activity for reuse; only its children are removed.
     */
    public void destroyBanner() {
        if (bannerView != null) {
            if (bannerContainer != null) {
                bannerView.destroy();
                bannerView = null;
                bannerContainer.removeAllViews();
            }
        }
    }

    /**
     * Returns silently unless there is a current activity, the SDK is initialized and
     * config.applovinBannerUnitId is non-empty. Each call destroys the earlier banner, then creates
     * a new MaxAdView and adds it to the container.
     */
    public void showBanner(final int width, final int height, final boolean bottom, int marginTopBottom, int marginLeftRight) {
        final Activity activity = ActivityContext.getCurrentActivity();
        if (activity == null || !sdkInitialized) return;
        if (TextUtils.isEmpty(config.applovinBannerUnitId)) return;
        destroyBanner();

        final MaxAdView bannerAd = new MaxAdView(config.applovinBannerUnitId, appLovinSdk, activity);

        // Banner height in pixels comes from the R.dimen.a resource.
        final int heightPx = activity.getResources().getDimensionPixelSize(R.dimen.a);
        bannerAd.setBackgroundColor(activity.getResources().getColor(R.color.a));

        // The container is created and attached to the activity on the first call and when the
        // activity has changed; later calls in the same activity reuse it.
        if (bannerContainer == null || bannerContainer.getContext() != activity) {
            bannerContainer = new FrameLayout(activity);
            FrameLayout.LayoutParams ps = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            activity.addContentView(bannerContainer, ps);
        }
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx);
        // The bottom flag picks the edge. marginTopBottom applies to that edge, and
        // marginLeftRight always becomes the left margin. Example: bottom=true, 20 and 10 give a
        // bottom-centered banner with a 20px bottom margin and a 10px left margin.
        if (bottom) {
            containerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            containerParams.bottomMargin = marginTopBottom;
            containerParams.leftMargin = marginLeftRight;
        } else {
            containerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            containerParams.topMargin = marginTopBottom;
            containerParams.leftMargin = marginLeftRight;
        }
        bannerContainer.addView(bannerAd, containerParams);

        // Called for each paid banner impression. It stores the ad and reports ENTER, which
        // records an impression but no trackRevenue call, because the type is banner.
        bannerAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                final MaxAdFormat format = ad.getFormat();
                if (format == MaxAdFormat.BANNER) {
                    lastBannerAd = ad;
                    SdkManager.statusMessage = ad.toString();
                    reportAdEvent(ad.getNetworkName(), "banner", SdkManager.AdEventType.ENTER, ad);
                }
            }
        });

        bannerAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(final MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {
            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            // Load failures are the only banner callback that reports anything. The event name
            // embeds the error, e.g. code -1 with message "x" gives "FailedLoad_-1_x".
            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                try {
                    if (error != null) {
                        SdkManager.statusMessage = " Banner FailedLoad Code " + error.getCode() + " " + error.getMessage();
                        Log.e(TAG, SdkManager.statusMessage);
                        reportAdEvent("FailedLoad_" + error.getCode() + "_" + error.getMessage(), "banner", SdkManager.AdEventType.LOADFAIL, null);
                    }
                } catch (Exception ignored) {
                }
            }
        });

        // Stored before loadAd so destroyBanner can reach the banner while it is still loading.
        bannerView = bannerAd;
        bannerAd.loadAd();
    }




    /**
     * Returns without side effects if conf.applovinSdkKey is empty, initialization already started
     * or finished, or there is no current activity, so a later call can retry. Once initStarted is
     * set, any later call returns at once.
     */
    public void initSdk(final AdConfig conf) {
        if (TextUtils.isEmpty(conf.applovinSdkKey)) return;
        if (initStarted) return;
        if (sdkInitialized) return;

        final Activity activity = ActivityContext.getCurrentActivity();
        if (activity == null)
            return;

        initStarted = true;
        config = conf;

        AppLovinSdkSettings appLovinSdkSettings = new AppLovinSdkSettings(activity);
        appLovinSdk = AppLovinSdk.getInstance(conf.applovinSdkKey, appLovinSdkSettings, activity);
        appLovinSdk.getSettings().setCreativeDebuggerEnabled(false);
        appLovinSdk.getSettings().setVerboseLogging(true);
        appLovinSdk.getSettings().setMuted(true);
        appLovinSdk.setMediationProvider("max");
        appLovinSdk.initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // Must be set before initInterstitial and initRewardedVideo run, since both return
                // early while it is false.
                sdkInitialized = true;
                //Init Interstitial Video
                initInterstitial(activity);
                //Init Reward Video
                initRewardedVideo(activity);
                // SdkManager.loadOpenAds runs on the main thread through TaskScheduler.runOnMainThread, not
                // inside the SDK callback.
                TaskScheduler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        SdkManager.loadOpenAds();
                    }
                });
                Log.d(TAG, "onInitSuccess");
            }
        });

    }

    /**
     * Needs appLovinSdk, which exists only after initSdk passed its checks.
     */
    public void showMediationDebugger(){
        appLovinSdk.showMediationDebugger();
    }

    /**
     * Does nothing if the SDK is not initialized, the interstitial already exists or
     * config.applovinInterstitialUnitId is empty. A null activity is replaced by the current
     * activity. Otherwise it creates the ad, attaches listeners and starts the first load.
     */
    public void initInterstitial(Activity activity) {
        if (!sdkInitialized) {
            Log.e(TAG, "InitInterstitialVideo fail : sdk is not init.");
            return;
        }

        if (activity == null) activity = ActivityContext.getCurrentActivity();

        if (interstitialAd != null) {
            return;
        }
        if (TextUtils.isEmpty(config.applovinInterstitialUnitId)) return;
        interstitialAd = new MaxInterstitialAd(config.applovinInterstitialUnitId, appLovinSdk, activity);
        // Sorts each paid ad by format. Only the interstitial branch adds to
        // SdkManager.interstitialRevenue, so that total keeps growing across shows. Every report
        // here is named with interstitialPlacementName.
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                String adType = "";
                final MaxAdFormat format = ad.getFormat();
                if (format == MaxAdFormat.BANNER) {
                    lastBannerAd = ad;
                    adType = "banner";
                }
                if (format == MaxAdFormat.REWARDED) {
                    lastRewardedAd = ad;
                    adType = "rewarded_video";
                }
                if (format == MaxAdFormat.INTERSTITIAL) {
                    lastInterstitialAd = ad;
                    SdkManager.interstitialRevenue += ad.getRevenue();
                    adType = "interstitial";
                }
                SdkManager.statusMessage = ad.toString();
                reportAdEvent(interstitialPlacementName, adType, SdkManager.AdEventType.ENTER, ad);
            }
        });
        interstitialAd.setListener(new MaxAdListener() {
            // Count of consecutive failures for this listener. A successful load resets it, and it
            // sets the retry delay.
            private int loadFailCount = 0;

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Log.d(TAG, "onInterstitialAdLoaded Network: " + maxAd.getNetworkName());
                loadFailCount = 0;
                interstitialLoadPending = false;
                interstitialRevenue = maxAd.getRevenue();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.d(TAG, "onInterstitialAdFailed adUnitId: " + s + " error:" + String.valueOf(maxError.getCode()));
                // Retries only when no ad is ready; if one is cached, the failure is only logged.
                if (!interstitialAd.isReady()) {
                    loadFailCount += 1;
                    // LOADFAIL is reported once per failure streak, at exactly the third
                    // consecutive failure. Later failures stay silent until a success resets the
                    // count.
                    if (loadFailCount == 3) {
                        reportAdEventExt(interstitialPlacementName, "interstitial", SdkManager.AdEventType.LOADFAIL, null, String.valueOf(maxError.getCode()));
                    }
                    // Delay is 2^min(6, n) seconds. The first failure waits 2 s, the second 4 s,
                    // the third 8 s, and the sixth or any later one 64 s.
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, loadFailCount)));

                    // The runnable checks again before loading, because an ad may have become
                    // ready during the delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!interstitialAd.isReady()) {
                                interstitialLoadPending = true;
                                interstitialAd.loadAd();
                            }
                        }
                    }, delayMillis);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                Log.d(TAG, "onInterstitialAdDisplayed Network: " + maxAd.getNetworkName());
                // Shared flag on SdkManager, set when an interstitial is actually on screen.
                SdkManager.interstitialShown = true;
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.d(TAG, "onInterstitialAdFailed Network: " + maxAd.getNetworkName() + " error:" + String.valueOf(maxError.getCode()));
                // A show failure is reported with the ad and the error code as the extension. It
                // then fires any pending close callback, so the caller is notified whether the ad
                // closed or failed to show.
                reportAdEventExt(interstitialPlacementName, "interstitial", SdkManager.AdEventType.FAIL, maxAd, String.valueOf(maxError.getCode()));

                // The close callback is one-shot: it is invoked and then cleared.
                if (SdkManager.closeCallback != null) {
                    SdkManager.closeCallback.onClosed();
                    SdkManager.closeCallback = null;
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                Log.d(TAG, "onInterstitialAdClicked Network: " + maxAd.getNetworkName());
                reportAdEvent(interstitialPlacementName, "interstitial", SdkManager.AdEventType.CLICK, maxAd);
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                Log.d(TAG, "onInterstitialAdClosed Network: " + maxAd.getNetworkName());
                // The closed ad is reported as PASS, and the next ad starts loading at once so a
                // later show has one ready.
                reportAdEvent(interstitialPlacementName, "interstitial", SdkManager.AdEventType.PASS, maxAd);
                interstitialLoadPending = true;
                interstitialAd.loadAd();

                if (SdkManager.closeCallback != null) {
                    SdkManager.closeCallback.onClosed();
                    SdkManager.closeCallback = null;
                }
            }
        });
        // First load of the newly created interstitial.
        interstitialLoadPending = true;
        interstitialAd.loadAd();

    }

    /**
     * Mirrors initInterstitial for rewarded ads. It does nothing if the SDK is not initialized,
     * the ad already exists or config.applovinRewardedUnitId is empty.
     */
    public void initRewardedVideo(Activity activity) {
        if (!sdkInitialized) {
            Log.e(TAG, "InitRewardVideo fail : sdk is not init.");
            return;
        }

        if (activity == null) activity = ActivityContext.getCurrentActivity();

        if (rewardedAd != null) {
            return;
        }
        if (TextUtils.isEmpty(config.applovinRewardedUnitId)) return;
        rewardedAd = MaxRewardedAd.getInstance(config.applovinRewardedUnitId, appLovinSdk, activity);
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(final MaxAd ad) {
                String adType = "";
                final MaxAdFormat format = ad.getFormat();
                if (format == MaxAdFormat.BANNER) {
                    lastBannerAd = ad;
                    adType = "banner";
                }
                if (format == MaxAdFormat.REWARDED) {
                    lastRewardedAd = ad;
                    // Only the rewarded branch adds to SdkManager.rewardedRevenue, which keeps
                    // growing across shows.
                    SdkManager.rewardedRevenue += ad.getRevenue();
                    adType = "rewarded_video";
                }
                if (format == MaxAdFormat.INTERSTITIAL) {
                    lastInterstitialAd = ad;
                    adType = "interstitial";
                }
                SdkManager.statusMessage = ad.toString();
                reportAdEvent(rewardedPlacementName, adType, SdkManager.AdEventType.ENTER, ad);
            }
        });
        rewardedAd.setListener(new MaxRewardedAdListener() {
            // Consecutive load failures; drives the same 2^min(6, n) second backoff as the
            // interstitial.
            private int loadFailCount = 0;
            // Time the rewarded ad last appeared, compared against in onAdHidden.
            public long displayStartTime = 0;

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Log.d(TAG, "onRewardedVideoAdLoaded Network: " + maxAd.getNetworkName());
                loadFailCount = 0;
                rewardedLoadPending = false;
                rewardedRevenue = maxAd.getRevenue();
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.d(TAG, "onRewardedVideoAdFailed adUnitId: " + s + " error:" + String.valueOf(maxError.getCode()));

                if (!rewardedAd.isReady()) {
                    loadFailCount += 1;

                    // LOADFAIL is reported once per streak, at the third consecutive failure.
                    if (loadFailCount == 3) {
                        reportAdEventExt(rewardedPlacementName, "rewarded_video", SdkManager.AdEventType.LOADFAIL, null, String.valueOf(maxError.getCode()));
                    }
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, loadFailCount)));

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!rewardedAd.isReady()) {
                                rewardedLoadPending = true;
                                rewardedAd.loadAd();
                            }
                        }
                    }, delayMillis);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                Log.d(TAG, "onRewardAdDisplayed Network: " + maxAd.getNetworkName());
                displayStartTime = System.currentTimeMillis();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.d(TAG, "onRewardedVideoAdPlayFailed Network: " + maxAd.getNetworkName() + " error:" + String.valueOf(maxError.getCode()));
                reportAdEventExt(rewardedPlacementName, "rewarded_video", SdkManager.AdEventType.FAIL, maxAd, String.valueOf(maxError.getCode()));
                // The next ad starts loading after a show failure. SdkManager.rewardCallback is
                // left set here, so it stays pending.
                rewardedAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                Log.d(TAG, "onRewardedVideoAdPlayClicked Network: " + maxAd.getNetworkName());
                reportAdEvent(rewardedPlacementName, "rewarded_video", SdkManager.AdEventType.CLICK, maxAd);
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                Log.d(TAG, "onRewardedVideoAdClosed Network: " + maxAd.getNetworkName());
                reportAdEvent(rewardedPlacementName, "rewarded_video", SdkManager.AdEventType.PASS, maxAd);
                rewardedLoadPending = true;
                rewardedAd.loadAd();

                // if the ad stayed open for at least 25 seconds, hand out a small reward to a still pending callback
                long currentTimeStamp = System.currentTimeMillis();
                // Example: displayed at 1,000,000 ms and hidden at 1,030,000 ms gives 30,000 ≥
                // 25,000, so a still-set callback receives 0.001. If onUserRewarded already ran,
                // the callback is null and nothing more is paid.
                if (currentTimeStamp - displayStartTime >= 25000L) {
                    // reset
                    displayStartTime = currentTimeStamp;
                    if (SdkManager.rewardCallback != null) {
                        SdkManager.rewardCallback.onReward(0.001d);
                        SdkManager.rewardCallback = null;
                    }
                }
            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                // Static counter on SdkManager, incremented for every reward, whether or not a
                // callback is waiting.
                SdkManager.rewardedCount++;
                int quantity = maxReward.getAmount();

                Log.d(TAG, "onReward Network: " + maxAd.getNetworkName());

                // Clearing the callback limits each callback to one payout: either the reward
                // amount here or the 0.001 from the 25-second path, whichever runs first.
                if (SdkManager.rewardCallback != null) {
                    SdkManager.rewardCallback.onReward(quantity);
                    SdkManager.rewardCallback = null;
                }
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {
                Log.d(TAG, "onRewardedVideoStarted Network: " + maxAd.getNetworkName());

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {
                Log.d(TAG, "onRewardedVideoCompleted Network: " + maxAd.getNetworkName());
            }
        });
        rewardedLoadPending = true;
        rewardedAd.loadAd();

    }

    /**
     * Returns false while the interstitial has not been created. If the ad exists but is not
     * ready, the check itself starts a load, so polling it issues repeated loadAd calls.
     */
    public boolean isInterstitialReady(final boolean showLoading) {
        if (interstitialAd != null) {
            boolean ready = interstitialAd.isReady();
            if (!ready) {
                interstitialLoadPending = true;
                interstitialAd.loadAd();
            }
            return ready;
        }
        return false;
    }

    /**
     * Same contract as isInterstitialReady: false before creation, and each not-ready check starts
     * a load.
     */
    public boolean isRewardedReady() {
        if (rewardedAd != null) {
            boolean ready = rewardedAd.isReady();
            if (!ready) {
                rewardedLoadPending = true;
                rewardedAd.loadAd();
            }
            return ready;
        }
        return false;
    }

    /**
     * Kept only for logging on the next interstitial win, where it is then reset to 0.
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
     * The placement name is stored before the readiness check, so events from this show carry it.
     * When nothing is ready, no ad is shown and no callback fires; the check has only started a
     * load. The forever flag is passed as isInterstitialReady's showLoading argument.
     */
    public void bidWinInterstitial(final String placementName, boolean forever) {
        interstitialPlacementName = placementName;
        if (isInterstitialReady(forever)) {
            Log.d(TAG, "BidingWinMAX_" + interstitialRevenue + "_" + interstitialOtherPrice);
            interstitialOtherPrice = 0;
            interstitialAd.showAd();
        }
    }

    /**
     * Stores the placement name, then shows the rewarded ad only if one is ready. Otherwise the
     * readiness check starts a load, nothing is shown and no reward callback runs.
     */
    public void bidWinRewarded(final String placementName) {
        rewardedPlacementName = placementName;
        if (isRewardedReady()) {
            Log.d(TAG, "RewBidingWinMAX_" + rewardedRevenue + "_" + rewardedOtherPrice);
            rewardedOtherPrice = 0;
            rewardedAd.showAd();
        }
    }
}
