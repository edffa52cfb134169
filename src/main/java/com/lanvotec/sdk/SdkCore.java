/*
 * Central static entry point of the SDK, covering attribution, login, ad loading and display,
 * in-app purchases and event reporting. `init2` fills the shared `config` from manifest metadata
 * and starts Adjust and AppsFlyer. It then polls on a background thread every 500 ms until
 * attribution settles and a login uid exists, sends the entry check, and hands `attribution` to
 * the waiting listener on the main thread. `initAnalytics` waits for a server-stored sdk type,
 * then starts either the AppLovin adapter (type 1) or Google Mobile Ads, whose completion loads
 * interstitial and rewarded slots. Ad, level and purchase methods share static placement, timer,
 * revenue and order state, so every caller works on one process-wide instance.
 */
package com.lanvotec.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import c.f.b.b.t;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeviceIdsRead;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.Util;
import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.Purchase;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.lanvotec.sdk.ads.MaxAdapter;
import com.lanvotec.sdk.ads.VideoRef;
import com.lanvotec.sdk.ui.DebugActivity;
import com.lanvotec.sdk.ui.LoginActivity;
import com.lanvotec.sdk.util.CryptoUtils;
import com.lanvotec.sdk.util.HttpUtils;
import com.lanvotec.sdk.util.PrefsUtils;
import com.lanvotec.sdk.util.SensorGestures;
import com.lanvotec.sdk.util.TaskScheduler;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * All fields and methods of SdkCore are static, so nothing here is per-object. The only instance
 * state is in the nested ActivityTracker.
 */
public class SdkCore {
    /**
     * Stored by loginWithSocial just before LoginActivity starts, when neither a Google nor a
     * Facebook session exists. Nothing in this class invokes it.
     */
    public static LoginCallback loginCallback;
    /**
     * Copied from the force argument of loginWithSocial. It is not read anywhere in this class.
     */
    public static boolean forceLogin = false;
    /**
     * Assigned once in init2. Before that it is null, and it is used by the consent flow,
     * requestLogin and the AppsFlyer branch of trackEvent.
     */
    private static Application application;
    /**
     * Attribution holder with these fields: adUnitId is the network, priority the ad group, format
     * the creative, and networkName the login uid. enabled is true only for the organic fallback.
     * adUnitId staying null means attribution has not settled yet, and a non-null networkName ends
     * the init2 polling loop.
     */
    private static PlacementConfig attribution = new PlacementConfig();
    /**
     * Shared configuration. init2 fills each field from manifest metadata only while it is empty,
     * so values written before init2 take precedence.
     */
    protected static AdCache config = new AdCache();
    /**
     * Millisecond time of the last LEVEL ENTER event. Zero means no level is timed; a PASS resets
     * it to zero after use.
     */
    private static long levelEnterTime = 0;
    /**
     * Query suffix built on the first LEVEL PASS after an ENTER. It is then appended to every
     * LEVEL event until the next ENTER clears it.
     */
    private static String levelEventParams = "";
    /**
     * URL-encoded name of the previous logEvent call, sent as the last parameter of the next one.
     */
    private static String lastEventName = "";
    private static boolean firebaseInitialized = false;
    private static boolean adsInitialized = false;
    private static boolean consentChecked = false;
    private static boolean readyNotified = false;
    /**
     * 0 selects the Google Mobile Ads slots and 1 the AppLovin adapter. It stays 0 until
     * initAnalytics finishes waiting, so early ad calls take the Google path.
     */
    private static int sdkType = 0;
    /**
     * Listener passed to the first init2 call. It is invoked once on the main thread, then nulled.
     */
    private static ConfigLoadListener pendingInitCallback = null;
    /**
     * Set on the first init2 call, so later calls only log and return.
     */
    private static boolean initStarted = false;
    /**
     * Set when Adjust reports an attribution object, or immediately when no Adjust token is
     * configured. Together with appsFlyerDone it lets attribution settle before the 15 second
     * timeout.
     */
    private static boolean adjustAttributionDone = false;
    /**
     * Set by a successful AppsFlyer conversion callback, or immediately when no AppsFlyer key is
     * configured.
     */
    private static boolean appsFlyerDone = false;
    /**
     * Host shared by the login, order and entry requests.
     */
    private static String serverHost = "sdk.service-host.example";
    protected static VideoRef altSdkHelper;
    /**
     * Holds only the most recent ad status text; every load or show failure and every paid event
     * overwrites it.
     */
    public static String lastAdStatus = null;
    /**
     * Last valued impression of the Google banner, replaced on each paid event.
     */
    private static ImpressionData bannerAdInfo;
    static String TAG = "GameSdk";
    private static boolean isReady = false;
    public static ResultCallback resultCallback = null;
    private static List<?> cachedList = null;


    /**
     * Tracks how many activities are started so the app's trips to and from the background can be
     * detected. A return from background can show an app-open ad and re-registers the sensor
     * listeners. Each resume records the time and reloads app-open ads, and each pause reports the
     * active seconds as an event.
     */
    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Epoch seconds of the last resume. It is reset to 0 on pause.
         */
        private long resumeTime = 0;
        /**
         * Public because init2 seeds it from AppContext.countStartedActivities. Activities started
         * before registration would otherwise never be counted.
         */
        public int startedCount = 0;
        /**
         * True after the started count dropped to zero, meaning the whole app went to the
         * background.
         */
        Boolean wasStopped = false;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            // Only the first start after the app went fully to the background takes this branch.
            // Switching between activities in the foreground does not.
            if (wasStopped) {
                wasStopped = false;
                if (activity != null){
                    if (config.openAdOnResume) {
                        // showAppOpen posts to the main thread and always reloads app-open ads
                        // afterwards, even when no slot was ready to show.
                        showAppOpen(activity);
                    }
                }

                // Restores the sensor listeners that onActivityStopped unregistered when the last
                // activity stopped.
                SensorGestures.checkUnlockPattern();
                SensorGestures.registerListeners();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Adjust needs onResume for its session tracking. init2 also calls this method
            // directly with a null activity.
            Adjust.onResume();
            // Wrapping the time in a Timestamp gives the same value as System.currentTimeMillis(),
            // truncated to whole seconds.
            resumeTime = new Timestamp(System.currentTimeMillis()).getTime() / 1000;
            // Skipped for the null activity that init2 passes. openAdUnitIds is only set once
            // checkEntry's response handler runs, so no load happens before the entry check.
            if (activity != null && openAdUnitIds!=null && !openAdUnitIds.equals("")) loadAppOpenAd();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Example: resumed at 1000 s and paused at 1042 s gives activeSeconds 42 and an event
            // "active=42". A session shorter than a second gives 0 and is not reported.
            long currentTime = new Timestamp(System.currentTimeMillis()).getTime() / 1000;
            long activeSeconds = currentTime - resumeTime;
            resumeTime = 0;
            Log.d(TAG, "onActivityPaused: "+activeSeconds);
            if (activeSeconds > 0) trackEvent("active=" + activeSeconds);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decrements first, then clamps at zero. An extra stop, such as one for an activity
            // started before the count was seeded, cannot drive the count negative.
            if (--startedCount <= 0) {
                startedCount = 0;
                wasStopped = true;
                // The listeners registered again in onActivityStarted are removed here while the
                // app is in the background.
                SensorGestures.unregisterListeners();
                SensorGestures.recordGestureC();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    protected static String openAdUnitIds;
    public static MaxAdapter applovinManager;

    /**
     * Example: logLevel("L3", AdEventType.ENTER) becomes logEvent("LEVEL", "L3", "ENTER"), which
     * starts the level timer.
     */
    public static void logLevel(String name, AdEventType event) {
        logEvent(EventCategory.LEVEL.name(), name, event.name());
    }

    /**
     * Starts a load for every Google interstitial slot that is neither loading nor holding an ad.
     * It needs a current activity, and callers post it to the main thread when they are not
     * already on it.
     */
    private static void loadInterstitial() {
        Activity activity = AppContext.getCurrentActivity();
        if (activity == null) return;
        // With the AppLovin adapter, loading is left to MaxAdapter. This branch only queries its
        // readiness.
        if (sdkType == 1) {
            isInterstitialReady();

        } else {
            // Returns until MobileAds initialization completes. The completion callback calls this
            // method itself, so nothing is lost.
            if (!adsInitialized) return;
            for (AdCache.InterstitialSlot slot : config.interstitialSlots) {
                // Skipping loading or filled slots keeps repeated calls from issuing duplicate
                // requests for the same slot.
                if (slot.loading || slot.isLoaded()) continue;
                // loading is cleared only by onAdLoaded, by a dismissal, or by the retry task
                // after a failure.
                slot.loading = true;
                AdRequest request = new AdRequest.Builder().build();
                InterstitialAd.load(activity, slot.slotId, request, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // failCount counts consecutive failures for this slot. The load failure is
                        // reported only once, at the third one.
                        slot.failCount++;
                        if (slot.failCount == 3 && loadAdError != null)
                            try {
                                trackAdEvent("FailedLoad_" + loadAdError.getCode() + "_" + loadAdError.getMessage(), "interstitial", AdEventType.LOADFAIL, null);
                            } catch (Exception ignored) {
                            }

                        // Backoff is 5 + 2^min(6, failCount) seconds. A first failure waits 7 s, a
                        // third waits 13 s, and from the sixth on the wait is capped at 69 s.
                        int delaySec = (int) (5 + Math.pow(2, Math.min(6, slot.failCount)));
                        long delayMs = TimeUnit.SECONDS.toMillis(delaySec);
                        TaskScheduler.runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // loading is cleared only when the delay expires. Until then,
                                // other loadInterstitial calls skip this slot and cannot shorten
                                // the backoff.
                                slot.loading = false;
                                loadInterstitial();
                            }
                        }, delayMs);
                        slot.interstitialAd = null;
                        if (loadAdError != null) {
                            try {
                                lastAdStatus = "Inter FailedLoad Code " + loadAdError.getCode() + " " + loadAdError.getMessage();
                                Log.e(TAG, lastAdStatus);
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd loadedAd) {
                        // A successful load resets the backoff, so the next failure starts again
                        // at 7 seconds.
                        slot.failCount = 0;
                        slot.loading = false;
                        slot.interstitialAd = loadedAd;
                        Log.i(TAG, "Int_onAdLoaded");
                        // The slot gets impression data built from AdValue.zza(0, "", 0), so click
                        // and show events carry source details before any paid event arrives.
                        slot.impressionData = buildAdInfo(slot.interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo());
                        slot.interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                // The paid event replaces the impression data with the reported
                                // value. Its revenue is added to interRevenue, which the next
                                // LEVEL PASS in logEvent drains.
                                slot.impressionData = buildAdInfoWithValue(slot.interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);
                                interRevenue += slot.impressionData.revenue;
                                // When the AppLovin adapter exists, the same revenue figure is
                                // also handed to it.
                                if (applovinManager != null)
                                    applovinManager.setInterstitialOtherPrice(slot.impressionData.revenue);
                                lastAdStatus = slot.impressionData.toString();
                                // An ENTER event with impression data for a non-banner format also
                                // makes trackAdEvent forward the revenue through trackAdRevenue.
                                trackAdEvent(slot.impressionData.placement, "interstitial", AdEventType.ENTER, slot.impressionData);

                            }
                        });
                        slot.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                Log.d(TAG, "Int_clicked.");
                                if (slot.impressionData != null) {
                                    trackAdEvent(slot.impressionData.placement, "interstitial", AdEventType.CLICK, slot.impressionData);
                                }
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "Int_closed");
                                // A shown interstitial cannot be reused. The slot is emptied and a
                                // new load starts at once, because loading is already false after
                                // onAdLoaded.
                                slot.interstitialAd = null;
                                slot.loading = false;
                                loadInterstitial();
                                // The dismiss callback fires once and is then nulled, so a later
                                // close cannot call it again.
                                if (interDismissCallback != null) {
                                    interDismissCallback.onDismissed();
                                    interDismissCallback = null;
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The failed ad is dropped without an immediate reload. The slot
                                // has loading false, so the next loadInterstitial call requests it
                                // again.
                                slot.interstitialAd = null;
                                if (interDismissCallback != null) {
                                    interDismissCallback.onDismissed();
                                    interDismissCallback = null;
                                }
                                try {
                                    lastAdStatus = "Inter FailedShow Code " + adError.getCode() + " " + adError.getMessage();
                                    Log.e(TAG, lastAdStatus);
                                    if (slot.impressionData != null) {
                                        trackAdEvent("FailedShow_" + adError.getCode() + "_" + adError.getMessage(), "interstitial", AdEventType.FAIL, slot.impressionData);
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onAdImpression() {
                                Log.d(TAG, "Int_imp");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // interShown is read and cleared by logEvent on a LEVEL PASS,
                                // where it is reported as isshow.
                                interShown = true;
                                Log.d(TAG, "Int_show:" + slot.slotId);
                                if (slot.impressionData != null) {
                                    trackAdEvent(slot.impressionData.placement, "interstitial", AdEventType.PASS, slot.impressionData);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Builds app-open slots from openAdUnitIds on first use, drops ads that isExpired(1) reports
     * as expired, and loads every empty slot. The ad is requested with the orientation the app
     * currently has.
     */
    public static void loadAppOpenAd() {
        Application app = AppContext.getApplication();
        if (app == null) return;
        // Returns only when Google ads are not initialized and an AppLovin adapter exists but is
        // not ready. With adsInitialized false and no adapter at all, loading still proceeds.
        if (!adsInitialized && (applovinManager != null && !applovinManager.sdkReady)) return;
        if (config.appOpenSlots.size() == 0) {
            if (!TextUtils.isEmpty(openAdUnitIds)) {
                config.appOpenSlots = new ArrayList<>();
                // Ids may be split by ASCII or full-width commas, and blank entries are dropped.
                // For example, "a， ,b" yields slots a and b.
                String [] ids = openAdUnitIds.replace("，", ",").split(",");
                for (String id : ids) {
                    if (!TextUtils.isEmpty(id.trim()))
                        config.appOpenSlots.add(new AdCache.AppOpenSlot(id.trim()));
                }
            }
        }
        for (AdCache.AppOpenSlot slot : config.appOpenSlots) {
            if (slot.appOpenAd != null && slot.isExpired(1)) slot.appOpenAd = null;
            // appOpenAd is assigned only in onAdLoaded, so a slot counts as empty until its load
            // succeeds.
            if (slot.appOpenAd == null) {
                AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        try {
                            lastAdStatus = "OpenAd FailedLoad Code " + loadAdError.getCode() + " " + loadAdError.getMessage() + " " + slot.slotId;
                            Log.e(TAG, lastAdStatus);
                            trackAdEvent("FailedLoad_" + loadAdError.getCode() + "_" + loadAdError.getMessage(), "OpenAd", AdEventType.LOADFAIL, null);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.d(TAG, "LoadOpenAd_onAdLoaded");
                        ad.getAdUnitId();
                        // As for interstitials, impression data with no value is attached at load
                        // time and replaced when a paid event arrives.
                        slot.impressionData = buildAdInfo(ad.getResponseInfo().getLoadedAdapterResponseInfo());
                        ad.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                slot.impressionData = buildAdInfoWithValue(ad.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);
                                lastAdStatus = slot.impressionData.toString();
                                trackAdEvent(slot.impressionData.placement, "OpenAd", AdEventType.ENTER, slot.impressionData);
                            }
                        });
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissal clears the slot and immediately requests a
                                // replacement.
                                slot.appOpenAd = null;
                                loadAppOpenAd();
                                Log.d(TAG, "OpenAd_closed");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Unlike the interstitial path, a failed show reloads right away.
                                slot.appOpenAd = null;
                                loadAppOpenAd();
                                try {
                                    lastAdStatus = "OpenAd FailedShow Code " + adError.getCode() + " " + adError.getMessage();
                                    Log.e(TAG, lastAdStatus);
                                    if (slot.impressionData != null) {
                                        trackAdEvent("FailedShow_" + adError.getCode() + "_" + adError.getMessage(), "OpenAd", AdEventType.FAIL, slot.impressionData);
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "OpenAd_show");
                            }
                        });
                        // The ad and its load time are stored last, after both callbacks are
                        // attached. loadedTime is in milliseconds.
                        slot.appOpenAd = ad;
                        slot.loadedTime = (new Date()).getTime();
                    }
                };
                AdRequest request = new AdRequest.Builder().build();
                int orientation = app.getResources().getConfiguration().orientation;
                // Only landscape and portrait trigger a load. Any other orientation value, such as
                // undefined, skips the slot on this pass.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AppOpenAd.load(app, slot.slotId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, loadCallback);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    AppOpenAd.load(app, slot.slotId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                }
            }
        }
    }

    /**
     * Google-path counterpart of loadInterstitial for rewarded slots. RewardedLoadCallback
     * receives the slot and handles the load outcome; it is the only place that can clear loading
     * again.
     */
    static void loadRewardedAd() {
        Activity activity = AppContext.getCurrentActivity();
        if (activity == null) return;
        if (sdkType == 1) {
            isRewardedReady();
        } else {
            if (!adsInitialized) return;
            for (AdCache.RewardedSlot slot : config.rewardedSlots) {
                if (!slot.loading && !slot.isLoaded()) {
                    slot.loading = true;
                    AdRequest request = new AdRequest.Builder().build();
                    RewardedAd.load(activity, slot.slotId, request, new RewardedLoadCallback(slot));
                }
            }
        }
    }

    /**
     * In AppLovin mode this asks the adapter, with the high-priority flag false. Otherwise it is
     * true when any Google slot reports isLoaded.
     */
    public static boolean isInterstitialReady() {
        if (sdkType == 1) {
            return (applovinManager != null && applovinManager.isInterstitialReady(false));
        } else {
            for (AdCache.InterstitialSlot slot : config.interstitialSlots) {
                if (slot.isLoaded()) return true;
            }
        }
        return false;
    }

    /**
     * Same rule as isInterstitialReady, applied to the rewarded slots and the adapter's rewarded
     * readiness.
     */
    public static boolean isRewardedReady() {
        if (sdkType == 1) {
            return (applovinManager != null && applovinManager.isRewardedReady());
        } else {
            for (AdCache.RewardedSlot slot : config.rewardedSlots) {
                if (slot.isLoaded()) return true;
            }
        }
        return false;
    }

    /**
     * Signs out Google only when an account is cached, then Facebook only when a token exists.
     * Facebook exceptions are swallowed, so a failure there does not stop the caller.
     */
    public static void signOutSocialAccounts() {
        Activity activity = AppContext.getCurrentActivity();
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            GoogleSignInOptions options = (new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)).build();
            GoogleSignIn.getClient(activity, options).signOut();
        }
        try {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Does nothing unless isPurchaseEnabled. The listener is stored globally, because the
     * purchases-updated callback in initBilling reports errors to it. The order is saved with an
     * empty token before the flow starts, so queryPurchases can later match the purchase to it by
     * product id.
     */
    public static void startPurchase(final PurchaseRequest request, PurchaseListener listener) {
        purchaseListener = listener;
        if (isPurchaseEnabled()) {
            saveOrder(request);
            final Activity activity = AppContext.getCurrentActivity();
            // initBilling returns the shared client, and the callback runs either immediately or
            // after the connection result arrives.
            billingClient = initBilling(new BillingReadyCallback() {
                @Override
                public void onBillingReady() {
                    final String productId = request.productId;
                    // The query parameters carry only request.productId with the product type
                    // "inapp".
                    com.android.billingclient.api.o queryParams = com.android.billingclient.api.o.a().b(t.y(com.android.billingclient.api.o.b_2.a().b(productId).c("inapp").a())).a();
                    billingClient.e(queryParams, new com.android.billingclient.api.k() {
                        @Override
                        public void a(com.android.billingclient.api.f billingResult, List<com.android.billingclient.api.j> list) {
                            // Proceeds only for result code 0 with a non-null list. The first
                            // entry whose b() equals productId is used, and the return stops the
                            // loop. When no entry matches, the listener gets no call.
                            if (billingResult.b() == 0 && list != null) {
                                for (com.android.billingclient.api.j skuDetails : list) {
                                    if (!productId.equals(skuDetails.b())) continue;

                                    Log.d(TAG, "商品信息:$skuDetails");
                                    t productParams = t.y(com.android.billingclient.api.e_2.b_2.a().b(skuDetails).a());
                                    com.android.billingclient.api.e_2 flowParams = com.android.billingclient.api.e_2.a().b(productParams).a();
                                    billingClient.c(activity, flowParams);
                                    Log.d(TAG, "launchBilling:${responseCode.responseCode}");
                                    Log.d(TAG, "launchBilling:${responseCode.debugMessage}");
                                    return;
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Reconciles every purchase the billing client returns with the stored order list. Each one is
     * then consumed directly, or reported to the server first and consumed depending on the
     * server's answer. The listener learns of each purchase whose order could be removed.
     */
    public static void queryPurchases(final PurchaseListener listener) {
        BillingReadyCallback readyCallback = new BillingReadyCallback() {
            @Override
            public void onBillingReady() {
                com.android.billingclient.api.p queryParams = com.android.billingclient.api.p.a().b("inapp").a();
                billingClient.f(queryParams, new com.android.billingclient.api.m() {
                    @Override
                    public void a(com.android.billingclient.api.f billingResult, List<Purchase> list) {
                        for (Purchase purchase : list) {
                            Log.d(TAG, purchase.toString());
                            // Only purchases whose c() returns 1 are handled; all others are
                            // skipped.
                            if (purchase.c() == 1) {
                                // The order is matched by token first, then by an unpaid order for
                                // the same product, and a new order is created last. Example:
                                // startPurchase saved order X for product P with an empty token; a
                                // purchase of P with token T finds no token match, adopts X, and
                                // re-saves it with token T.
                                PurchaseRequest order = findOrderByToken(purchase.d());
                                if (order == null) {
                                    String productId = (String)purchase.b().get(0);
                                    order = findUnreportedOrder(productId);
                                    if (order != null) {
                                        order.token = purchase.d();
                                        // saveOrder replaces an existing unpaid entry with the
                                        // same devOrderCode, so X is stored once, now carrying the
                                        // token.
                                        saveOrder(order);
                                    } else {
                                        order = new PurchaseRequest();
                                        order.token = purchase.d();
                                        order.productId = productId;
                                        // A purchase with no local record gets a generated
                                        // 16-character order code, so the listener still receives
                                        // an order code.
                                        order.devOrderCode = generateRandomId();
                                        saveOrder(order);
                                    }
                                }

                                // When f() is true, the purchase is consumed without a server
                                // report. Otherwise it goes through addOrder first.
                                if (purchase.f()) {
                                    com.android.billingclient.api.g consumeParams = com.android.billingclient.api.g.b().b(order.token).a();
                                    final PurchaseRequest finalOrder = order;
                                    billingClient.a(consumeParams, new com.android.billingclient.api.h() {
                                        @Override
                                        public void a(com.android.billingclient.api.f consumeResult, String purchaseToken) {
                                            Log.d(TAG, "consumeAsync:${result.debugMessage}");
                                            Log.d(TAG, "consumeAsync:${result.responseCode}");
                                            if (consumeResult.b() == 0) {
                                                // The order leaves storage only after the consume
                                                // result is 0. A failed consume keeps it for the
                                                // next queryPurchases.
                                                PurchaseRequest removed = removeOrderByToken(finalOrder.token);
                                                if (listener != null && removed != null) {
                                                    listener.onPurchased(removed.devOrderCode, removed.productId);
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    PurchaseRequest finalOrder = order;

                                    // addOrder calls back only when a login user exists. Without
                                    // one, or on a failed request, the order stays stored and is
                                    // retried on a later query.
                                    addOrder(order, new OrderCallback() {
                                        @Override
                                        public void onOrderResult(boolean success, AdStats stats) {
                                            if (success) {
                                                // When failedCount is 0 the purchase is consumed
                                                // before the listener fires. Otherwise the order is
                                                // removed and reported without consuming.
                                                if (stats.failedCount == 0) {
                                                    com.android.billingclient.api.g consumeParams = com.android.billingclient.api.g.b().b(finalOrder.token).a();
                                                    billingClient.a(consumeParams, new com.android.billingclient.api.h() {
                                                        @Override
                                                        public void a(com.android.billingclient.api.f consumeResult, String purchaseToken) {
                                                            Log.d(TAG, "consumeAsync:${result.debugMessage}");
                                                            Log.d(TAG, "consumeAsync:${result.responseCode}");
                                                            if (consumeResult.b() == 0) {
                                                                PurchaseRequest removed = removeOrderByToken(finalOrder.token);
                                                                if (listener != null && removed != null) {
                                                                    listener.onPurchased(removed.devOrderCode, removed.productId);
                                                                }
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    PurchaseRequest removed = removeOrderByToken(finalOrder.token);
                                                    if (listener != null && removed != null) {
                                                        listener.onPurchased(removed.devOrderCode, removed.productId);
                                                    }
                                                }
                                            }

                                        }
                                    });
                                }
                            }
                        }

                    }
                });
            }
        };
        initBilling(readyCallback);
    }

    /**
     * Removes the first stored order with the given token and returns it, or null. The list is
     * written back even when nothing matched.
     */
    private static PurchaseRequest removeOrderByToken(String token) {
        synchronized(orderLock) {
            List<PurchaseRequest> orders = JSON.parseArray(PrefsUtils.readDefaultPref("order"), PurchaseRequest.class);
            if (orders == null) orders = new ArrayList<>();
            PurchaseRequest target = null;
            for(int i=0;i<orders.size();i++) {
                if (orders.get(i).token.equals(token)) {
                    target = orders.remove(i);
                    break;
                }
            }
            PrefsUtils.writeDefaultPref("order", JSON.toJSONString(orders));
            return target;
        }
    }

    /**
     * Strips one leading backslash, then whitespace, then one leading single quote, in that order.
     * Example: "\\ 'abc " becomes "abc". Null becomes "".
     */
    public static String cleanParam(String input) {
        if (input != null) {
            input = input.startsWith("\\") ? input.substring(1) : input;
            input = input.trim();
            input = input.startsWith("'") ? input.substring(1) : input;
            return input;
        } else {
            return "";
        }
    }

    /**
     * Reports one ad revenue amount to each configured tracker. The order id, currency and event
     * token fall back to a random id, USD and config.activeEventToken.
     */
    public static void trackAdRevenue(String sourceNetwork, String orderId, double amount, String currency, String eventId) {
        if (TextUtils.isEmpty(orderId)) {
            orderId = generateRandomId();
        }

        if (TextUtils.isEmpty(currency)) {
            currency = "USD";
        }

        if (TextUtils.isEmpty(eventId)) {
            eventId = config.activeEventToken;
        }

        // The Adjust event is sent only with a token. It is the only use of orderId, currency and
        // eventId.
        if (!TextUtils.isEmpty(config.adjustToken)) {
            AdjustEvent event = new AdjustEvent(eventId);
            event.setRevenue(amount, currency);
            event.setOrderId(orderId);
            Adjust.trackEvent(event);
        }

        // AppsFlyer always receives the US currency instance, whatever currency was passed. The
        // mediation network follows sdkType.
        if (!TextUtils.isEmpty(config.appsFlyerKey)) {
            HashMap<String, String> extraParams = new HashMap<>();
            MediationNetwork network = MediationNetwork.googleadmob;
            if (sdkType == 1) network = MediationNetwork.applovinmax;
            AppsFlyerAdRevenue.logAdRevenue(sourceNetwork, network, Currency.getInstance(Locale.US), amount, extraParams);
        }
    }

    /**
     * Returns versionName, or "" when the package lookup throws. versionName itself can be null,
     * which checkEntry turns into "null" by string concatenation.
     */
    public static String getAppVersion() {
        String versionName = "";
        Application app = AppContext.getApplication();
        PackageManager packageManager = app.getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(app.getPackageName(), 0);
            versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            System.out.println(versionCode + " " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Marks the placement as pending, which arms the 10 second NOTREADY timer unless the same
     * placement, ignoring case, is already pending. On the Google path it also starts loading when
     * nothing is ready. The returned value is readiness at call time, so true needs an already
     * loaded ad.
     */
    public static boolean requestRewardedVideo(String placement) {
        if (!pendingRewardedPlacement.equalsIgnoreCase("")) {
            if (!pendingRewardedPlacement.equalsIgnoreCase(placement)) setPendingRewardedPlacement(placement);
        } else {
            setPendingRewardedPlacement(placement);
        }

        boolean ready = isRewardedReady();

        if (sdkType == 0 && !ready) {
            // Ad loads are started on the main thread; from any other thread the load is posted
            // there.
            if (TaskScheduler.isMainThread()) {
                loadRewardedAd();
            } else {
                TaskScheduler.runOnMainThread(new Runnable() {
                    public void run() {
                        SdkCore.loadRewardedAd();
                    }
                });
            }
        }
        return ready;

    }

    /**
     * Reads the attribution object that Adjust keeps on disk. Returns "" when it is missing or
     * reading throws.
     */
    public static String getAdjustAdid() {
        String adid = "";
        Application app = AppContext.getApplication();
        try {
            AdjustAttribution adjustAttribution = Util.readObject(app, "AdjustAttribution", "Attribution", AdjustAttribution.class);
            if (adjustAttribution != null) adid = adjustAttribution.adid;
        } catch (Exception ignored) {
        }
        return adid;
    }

    public static String getAndroidId() {
        return Util.getAndroidId(AppContext.getApplication());
    }

    /**
     * Needs a current activity; with none, creating the intent or starting it fails.
     */
    public static void openDebugActivity() {
        Activity activity = AppContext.getCurrentActivity();
        Intent intent = new Intent(activity, DebugActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Called only when the connection result code is 0, or at once when the client is already
     * ready. For other codes the caller gets no call.
     */
    public interface BillingReadyCallback {
        void onBillingReady();
    }

    /**
     * success reflects only the HTTP outcome. result.code 1 means the server accepted the login,
     * and -99 marks a network failure.
     */
    public interface LoginCallback {
        void onLoginResult(boolean success, LoginResult result);
    }

    /**
     * onError receives the billing response code together with "cancel" for code 1, or the
     * result's a() text otherwise.
     */
    public interface PurchaseListener {
        void onPurchased(String orderCode, String productId);

        void onError(int responseCode, String errorMessage);
    }

    public interface ResultCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * stats is null when the request failed.
     */
    private interface OrderCallback {
        void onOrderResult(boolean success, AdStats stats);
    }

    private interface EntryCallback {
        void onEntryResult(boolean success, AdConfig adConfig);
    }

    /**
     * Created once by initBilling and reused by every later purchase and query.
     */
    private static com.android.billingclient.api.b_2 billingClient = null;
    /**
     * Lock that serializes every read-modify-write of the "order" preference.
     */
    private static String orderLock = "";
    /**
     * Last listener given to startPurchase. The purchases-updated callback uses it and passes it
     * on to queryPurchases.
     */
    private static PurchaseListener purchaseListener = null;

    /**
     * On first use, builds the client from the current activity's application context, so a
     * current activity must exist then. If billingClient.b() is false, g is called with a listener
     * that runs readyCallback only for result code 0. Otherwise readyCallback runs synchronously.
     */
    private static com.android.billingclient.api.b_2 initBilling(final BillingReadyCallback readyCallback) {
        if (billingClient == null) {
            billingClient = com.android.billingclient.api.b_2
                    .d(AppContext.getCurrentActivity().getApplicationContext()).b()
                    .c(new com.android.billingclient.api.n() {
                        @Override
                        public void a(com.android.billingclient.api.f billingResult, List<Purchase> list) {
                            int responseCode = billingResult.b();
                            // Codes 0 and 7 both lead to queryPurchases, so every pending purchase
                            // is reconciled. Code 1 reports "cancel", and any other code reports
                            // the result's a() text.
                            if (responseCode != 0 && responseCode != 7) {
                                if (billingResult.b() == 1) {
                                    Log.d(TAG, "用户取消购买");
                                    if (purchaseListener != null)
                                        purchaseListener.onError(billingResult.b(), "cancel");
                                } else {
                                    Log.d(TAG, "onPurchasesUpdated :${billingResult.responseCode}");
                                    Log.d(TAG, "onPurchasesUpdated :${billingResult.debugMessage}");
                                    if (purchaseListener != null)
                                        purchaseListener.onError(billingResult.b(), billingResult.a());
                                }

                            } else {
                                Log.d(TAG, "购买成功/已购买");
                                Log.d(TAG, "purchase:$purchase");
                                queryPurchases(purchaseListener);
                            }
                        }
                    }).a();
        }

        if (!billingClient.b()) {
            billingClient.g(new com.android.billingclient.api.d_2() {

                @Override
                public void onBillingServiceDisconnected() {
                }

                @Override
                public void a(com.android.billingclient.api.f billingResult) {
                    if (billingResult.b() == 0) {
                        if (readyCallback != null) readyCallback.onBillingReady();
                    }
                }
            });
        } else {
            if (readyCallback != null) {
                readyCallback.onBillingReady();
            }
        }
        return billingClient;
    }

    /**
     * Filled by fetchGoogleAdId or by AppsFlyer conversion data; the first non-empty value wins.
     */
    private static String googleAdId = "";

    /**
     * Runs once per process, because the flag is set before posting. On the main thread it sets
     * the WebView data directory suffix and then starts the consent check.
     */
    private static void initConsent(Activity activity) {
        if (consentChecked) return;
        consentChecked = true;
        TaskScheduler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // From Android P, a process other than the main one needs its own WebView data
                // directory suffix before any WebView is used in it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String processName = Application.getProcessName();
                    if (!application.getPackageName().equals(processName)) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
                c.c.b.a.b_2.a(application, new c.c.b.a.f() {
                    @Override
                    public void b(boolean isEuTraffic) {
                        // Consent changes only when the callback reports true. The stored
                        // "isAgree" value decides first: "1" grants consent and any other
                        // non-empty value denies it.
                        if (application != null) {
                            if (isEuTraffic) {
                                String isAgree = PrefsUtils.readDefaultPref("isAgree");
                                if (!TextUtils.isEmpty(isAgree)) {
                                    if (isAgree.equals("1"))
                                        setConsent(true, activity);
                                    else setConsent(false, activity);

                                } else {
                                    // With no stored answer, c.c.b.a.b_2.b(application) picks the
                                    // branch. For 2, d is called and its result is stored; for 0,
                                    // consent is stored as "1"; for any other value, as "0".
                                    if (c.c.b.a.b_2.b(application) == 2) {
                                        c.c.b.a.b_2.d(application, new c.c.b.a.a_2() {
                                            @Override
                                            public void a() {
                                                // When this failure path fires, consent is granted
                                                // for this run only. Nothing is stored, so the check
                                                // repeats on the next launch.
                                                Log.d(TAG, "GDPR page load fail");
                                                setConsent(true, activity);
                                            }

                                            @Override
                                            public void b(int resultCode) {
                                                if (resultCode == 0) {
                                                    PrefsUtils.writeDefaultPref("isAgree", "1");
                                                    setConsent(true, activity);
                                                } else {
                                                    PrefsUtils.writeDefaultPref("isAgree", "0");
                                                    setConsent(false, activity);
                                                }
                                            }

                                        });

                                    } else if (c.c.b.a.b_2.b(application) == 0) {
                                        PrefsUtils.writeDefaultPref("isAgree", "1");
                                        setConsent(true, activity);
                                    } else {
                                        PrefsUtils.writeDefaultPref("isAgree", "0");
                                        setConsent(false, activity);
                                    }

                                }
                            }

                            Log.d(TAG, "checkIsEuTraffic_onResultCallback:" + isEuTraffic);
                        }
                    }

                    @Override
                    public void a(String error) {
                        Log.d(TAG, "checkIsEuTraffic_onErrorCallback:" + error);
                    }
                });
            }
        });
    }

    public static SdkListener sdkListener = null;

    public interface SdkListener {
    }

    /**
     * Returns the cached id when present. Otherwise Adjust's utility reads it asynchronously. A
     * value already set by the AppsFlyer listener is kept, and the callback receives whichever
     * value is cached.
     */
    public static void fetchGoogleAdId(ValueCallback<String> callback) {

        if (TextUtils.isEmpty(googleAdId)) {
            Util.getGoogleAdId(AppContext.getApplication(), new OnDeviceIdsRead() {
                @Override
                public void onGoogleAdIdRead(String adId) {
                    if (TextUtils.isEmpty(googleAdId)) {
                        googleAdId = adId;
                    }
                    if (callback != null) callback.accept(googleAdId);
                }
            });
        } else {
            if (callback != null) callback.accept(googleAdId);
        }
    }

    /**
     * Public form of showInterstitialInternal, with the high-priority flag false.
     */
    public static void showInterstitial(String placement, Activity activity, DismissCallback callback) {
        showInterstitialInternal(placement, activity, false, callback);
    }

    /**
     * Country of the activity's configured locale, or "" when reading it throws.
     */
    private static String getCountryCode(Activity activity){
        String country = "";
        try{
            country=activity.getResources().getConfiguration().locale.getCountry();
        } catch(Exception ignored) {
        }
        return country;
    }

    /**
     * Shows a loaded interstitial when the minimum interval allows. interDismissCallback is
     * replaced before any check, so when nothing is shown it stays set and fires on the next
     * dismissal or show failure.
     */
    public static void showInterstitialInternal(String placement, Activity activity, boolean isHighPriority, DismissCallback callback) {
        interDismissCallback = callback;
        if (!isAdAllowed()) {
            return;
        }
        // Passes the pending placement back through the request path. When it is unchanged, that
        // path does not re-arm the timer; it may start a load and count an unanswered request.
        if (!TextUtils.isEmpty(pendingInterPlacement)) {
            requestInterstitialInternal(pendingInterPlacement, isHighPriority);
        }

        // The AppLovin path is the only one that increments interShowCount. Cancelling the timeout
        // handler keeps the shown placement from being reported as NOTREADY.
        if (sdkType == 1) {
            if (applovinManager != null && applovinManager.isInterstitialReady(isHighPriority)) {
                interPlacement = pendingInterPlacement;
                applovinManager.showInterstitial(interPlacement, isHighPriority);
                lastAdShownTime = (new Date()).getTime();
                pendingInterPlacement = "";
                if (interTimeoutHandler != null) {
                    interTimeoutHandler.removeCallbacksAndMessages(null);
                    interTimeoutHandler = null;
                }
                interRequestCount = 0;
                interShowCount++;
            }
        } else if (!isHighPriority && isInterstitialReady()) {
            interPlacement = pendingInterPlacement;
            Activity currentActivity = AppContext.getCurrentActivity();

            // Shows the first loaded slot, in the manifest order of the interstitial ids.
            for (AdCache.InterstitialSlot slot : config.interstitialSlots) {
                if (slot.isLoaded()) {
                    slot.interstitialAd.show(currentActivity);
                    break;
                }
            }
            lastAdShownTime = (new Date()).getTime();
            pendingInterPlacement = "";
            if (interTimeoutHandler != null) {
                interTimeoutHandler.removeCallbacksAndMessages(null);
                interTimeoutHandler = null;
            }
            interRequestCount = 0;
        }
    }

    /**
     * Builds a random digit plus the absolute UUID hash padded to 15 digits, 16 characters in all.
     * Example: digit 7 and hash -123456 give "7000000000123456". Integer.MIN_VALUE stays negative
     * after negation and is formatted as "-00002147483648".
     */
    public static String generateRandomId() {
        int digit = (int)(Math.random() * 10.0D);
        int hash = UUID.randomUUID().toString().hashCode();
        if (hash < 0) {
            hash = -hash;
        }

        return String.valueOf(digit) + String.format("%015d", hash);
    }

    /**
     * Tries the cached Google account first with login type "2", then a Facebook token with type
     * "1", and otherwise opens LoginActivity. When the server rejects a token (code not 1), both
     * accounts are signed out and the method calls itself again, so the retry moves on to the next
     * source.
     */
    public static void loginWithSocial(final boolean force, final LoginCallback callback) {
        forceLogin = force;
        final Activity activity = AppContext.getCurrentActivity();
        GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(activity);
        if (googleAccount != null) {
            String uid = googleAccount.getId();
            String token = googleAccount.getIdToken();
            requestLogin(uid, token, "2", new LoginCallback() {
                @Override
                public void onLoginResult(boolean success, LoginResult result) {
                    if (!success) {
                        if (callback != null) callback.onLoginResult(false, result);
                    } else if (result.code != 1) {
                        signOutSocialAccounts();
                        loginWithSocial(force, callback);
                    } else {
                        if (callback != null) callback.onLoginResult(true, result);
                    }
                }
            });
        } else {
            AccessToken accessToken = null;
            try {
                accessToken = AccessToken.getCurrentAccessToken();
            } catch (Exception ignored) {
            }

            if (accessToken != null) {
                String uid = accessToken.getUserId();
                String token = accessToken.getToken();
                requestLogin(uid, token, "1", new LoginCallback() {
                    @Override
                    public void onLoginResult(boolean success, LoginResult result) {
                        if (!success) {
                            if (callback != null) callback.onLoginResult(false, result);
                        } else if (result.code != 1) {
                            signOutSocialAccounts();
                            loginWithSocial(force, callback);
                        } else {
                            if (callback != null) callback.onLoginResult(true, result);
                        }
                    }
                });
            } else {
                loginCallback = callback;
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Bundle.getString returns null for a non-string value, such as a number, so such keys come
     * back as "" after cleanParam. That is why init2 reads autoinitsdk and defaultsdk with
     * getBoolean and getInt.
     */
    public static String getMetaData(Application app, String key) {
        ApplicationInfo ai = null;
        try {
            ai = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "AndroidMainfest的缺少" + key);
            return "";
        }

        String value = ai.metaData.getString(key);

        return cleanParam(value);
    }

    /**
     * Runs on the main thread and falls back to the current activity when none is given. It shows
     * the first loaded slot, then calls loadAppOpenAd to fill any empty slots.
     */
    public static void showAppOpen(final Activity activity) {
        Log.d(TAG, "ShowOpenAd: " + activity);
        TaskScheduler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Activity target = activity;
                if (target == null) target = AppContext.getCurrentActivity();
                if (target != null) {
                    for (AdCache.AppOpenSlot slot : config.appOpenSlots) {
                        if (slot.isLoaded()) {
                            slot.appOpenAd.show(target);
                            break;
                        }
                    }
                }
                loadAppOpenAd();


            }
        });

    }

    /**
     * One-time SDK start; any later call only logs. AppContext must already hold the application.
     */
    public static void init2(ConfigLoadListener listener) {
        if (!initStarted) {
            initStarted = true;
            pendingInitCallback = listener;
        } else {
            Log.d(TAG, "please don't double init gamesdk");
            return;
        }

        application = AppContext.getApplication();

        // The ad id and the install referrer are fetched first, so they may be ready when the
        // login and entry requests are built later.
        fetchGoogleAdId(null);
        fetchInstallReferrer(application);
        ApplicationInfo ai = null;
        try {
            ai = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Every metadata read below fills only an empty config field, so values set in code before
        // init2 win.
        if (TextUtils.isEmpty(config.appsFlyerKey))
            config.appsFlyerKey = getMetaData(application, "afkey");

        if (TextUtils.isEmpty(config.adjustToken))
            config.adjustToken = getMetaData(application, "adjust_token");

        if (TextUtils.isEmpty(config.adEventToken))
            config.adEventToken = getMetaData(application, "event_adv_token");
        if (TextUtils.isEmpty(config.activeEventToken))
            config.activeEventToken = getMetaData(application, "event_active_token");
        // Adjust events fall back to the advertising event token when no active event token is
        // configured.
        if (TextUtils.isEmpty(config.activeEventToken) && !TextUtils.isEmpty(config.adEventToken))
            config.activeEventToken = config.adEventToken;

        // Boolean and integer metadata are read directly, because getMetaData would return "" for
        // them.
        if (ai != null && ai.metaData.containsKey("autoinitsdk"))
            config.autoInitSdk = ai.metaData.getBoolean("autoinitsdk");
        if (ai != null && ai.metaData.containsKey("defaultsdk"))
            config.defaultSdkType = ai.metaData.getInt("defaultsdk");
        if (TextUtils.isEmpty(config.appKey))
            config.appKey = getMetaData(application, "appkey");


        // The slot lists are rebuilt here. loadAppOpenAd later fills appOpenSlots from
        // openAdUnitIds.
        config.rewardedSlots = new ArrayList<>();
        config.interstitialSlots = new ArrayList<>();
        config.appOpenSlots = new ArrayList<>();

        // Rewarded ids are read from the key "rewordvideo" as written; they use the same comma
        // rules as the app-open ids.
        String slotIds = getMetaData(application, "rewordvideo");
        if (!TextUtils.isEmpty(slotIds)) {
            String[] ids = slotIds.replace("，", ",").split(",");
            for (String id : ids) {
                if (!TextUtils.isEmpty(id.trim()))
                    config.rewardedSlots.add(new AdCache.RewardedSlot(id.trim()));
            }
        }

        slotIds = getMetaData(application, "interstitial");
        if (!TextUtils.isEmpty(slotIds)) {
            String[] ids = slotIds.replace("，", ",").split(",");
            for (String id : ids) {
                if (!TextUtils.isEmpty(id.trim()))
                    config.interstitialSlots.add(new AdCache.InterstitialSlot(id.trim()));
            }
        }

        if (TextUtils.isEmpty(config.bannerUnitId))
            config.bannerUnitId = getMetaData(application, "banner");

        if (TextUtils.isEmpty(config.tapjoySdkKey))
            config.tapjoySdkKey = getMetaData(application, "tapjoy_sdkkey");
        if (TextUtils.isEmpty(config.tapjoyOfferwall))
            config.tapjoyOfferwall = getMetaData(application, "tapjoy_offerwall");

        // config.openAdUnitIds is only copied into the static openAdUnitIds when checkEntry's
        // response arrives.
        if (TextUtils.isEmpty(config.openAdUnitIds))
            config.openAdUnitIds = getMetaData(application, "admob_openadid");

        if (TextUtils.isEmpty(config.chartboostAppId))
            config.chartboostAppId = getMetaData(application, "cb_appid");
        if (TextUtils.isEmpty(config.chartboostAppKey))
            config.chartboostAppKey = getMetaData(application, "cb_appkey");
        if (TextUtils.isEmpty(config.secretId))
            config.secretId = getMetaData(application, "secretId");
        if (TextUtils.isEmpty(config.secretInfo1))
            config.secretInfo1 = getMetaData(application, "info1");
        if (TextUtils.isEmpty(config.secretInfo2))
            config.secretInfo2 = getMetaData(application, "info2");
        if (TextUtils.isEmpty(config.secretInfo3))
            config.secretInfo3 = getMetaData(application, "info3");
        if (TextUtils.isEmpty(config.secretInfo4))
            config.secretInfo4 = getMetaData(application, "info4");

        if (TextUtils.isEmpty(config.applovinSdkKey)) {
            String sdkKey = getMetaData(application, "applovin_sdk_key");
            // long values are stored encrypted with a key derived from the package
            if (sdkKey.length() > 100) {
                String decryptKey = CryptoUtils.deriveKey(AppContext.getPackageName());
                // Only the first 16 characters of the derived key are used. When decryption
                // throws, the undecrypted string is stored unchanged.
                decryptKey = decryptKey.substring(0, 16);
                try {
                    sdkKey = CryptoUtils.decrypt(sdkKey, decryptKey);
                } catch (Exception ignored) {
                }
            }
            config.applovinSdkKey = sdkKey;
            // The log shows only whether a key exists, masking its value.
            Log.d(TAG, "lovin sdk key: " + (TextUtils.isEmpty(sdkKey) ? "" : "***"));
        }
        if (TextUtils.isEmpty(config.applovinRewardedUnitId))
            config.applovinRewardedUnitId = getMetaData(application, "applovin_rew");
        if (TextUtils.isEmpty(config.applovinInterstitialUnitId))
            config.applovinInterstitialUnitId = getMetaData(application, "applovin_int");
        if (TextUtils.isEmpty(config.applovinBannerUnitId))
            config.applovinBannerUnitId = getMetaData(application, "applovin_ban");

        if (!TextUtils.isEmpty(config.adjustToken)) {
            AdjustConfig adjustConfig = new AdjustConfig(application, config.adjustToken, "production");
            // The app secret is set only when all five parts are present. Each part goes through
            // Long.parseLong, so a non-numeric value throws and ends init2 here.
            if (!TextUtils.isEmpty(config.secretId) &&
                    !TextUtils.isEmpty(config.secretInfo1) &&
                    !TextUtils.isEmpty(config.secretInfo2) &&
                    !TextUtils.isEmpty(config.secretInfo3) &&
                    !TextUtils.isEmpty(config.secretInfo4)) {
                adjustConfig.setAppSecret(Long.parseLong(config.secretId), Long.parseLong(config.secretInfo1), Long.parseLong(config.secretInfo2),
                        Long.parseLong(config.secretInfo3), Long.parseLong(config.secretInfo4));
            }


            adjustConfig.setLogLevel(LogLevel.VERBOSE);
            adjustConfig.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution attribution) {
                    Log.d(TAG, "onAttributionChanged");
                }
            });
            adjustConfig.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
                @Override
                public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                    Log.d(TAG, "eventSuccessResponseData");
                }
            });
            adjustConfig.setSendInBackground(true);
            Adjust.onCreate(adjustConfig);
        } else {
            // Without Adjust, its attribution counts as done, and only AppsFlyer or the timeout
            // decides when attribution settles.
            adjustAttributionDone = true;
        }


        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Fills googleAdId from conversion data only while it is empty.
                if (TextUtils.isEmpty(googleAdId)) {
                    Object adIdValue = conversionData.get("advertising_id");
                    // A missing advertising_id or af_status throws inside the listener.
                    // appsFlyerDone then stays false, and the polling loop waits for Adjust or the
                    // 15 second timeout.
                    Objects.requireNonNull(adIdValue);
                    String adId = adIdValue.toString();
                    if (!TextUtils.isEmpty(adId))
                        googleAdId = adId;
                }
                Object status = conversionData.get("af_status");
                Objects.requireNonNull(status);
                // For non-organic installs, enabled becomes false and adUnitId defaults to "0"
                // until media_source replaces it. Organic data leaves every field null for the
                // organic fallback in the polling loop.
                if (status.toString().equals("Non-organic")) {
                    attribution.enabled = false;

                    attribution.adUnitId = "0";
                    Object value = conversionData.get("media_source");
                    if (value != null) {
                        attribution.adUnitId = value.toString();

                        if (attribution.adUnitId == null) attribution.adUnitId = "";
                    }
                    value = conversionData.get("adgroup");
                    if (value != null) {
                        attribution.priority = value.toString();
                        if (attribution.priority == null) attribution.priority = "";
                    }
                    value = conversionData.get("af_adset");

                    if (value != null) {
                        attribution.format = value.toString();
                        if (attribution.format == null) attribution.format = "";
                    }
                }
                // Marks AppsFlyer as done for both organic and non-organic results.
                appsFlyerDone = true;
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d(TAG, "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                Log.d(TAG, "onAppOpenAttribution: This is fake call.");
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(TAG, "error onAttributionFailure : " + errorMessage);
            }
        };

        if (!TextUtils.isEmpty(config.appsFlyerKey)) {
            AppsFlyerLib.getInstance().init(config.appsFlyerKey, conversionDataListener, application);
            AppsFlyerLib.getInstance().start(application);
            AppsFlyerLib.getInstance().setDebugLog(true);
            AppsFlyerAdRevenue.initialize(new AppsFlyerAdRevenue.Builder(application).build());

        } else {
            appsFlyerDone = true;
        }
        ActivityTracker tracker = new ActivityTracker();

        // When activities were already started before registration, the count is seeded so their
        // stops do not clamp it to zero too early.
        if (AppContext.getCurrentActivity() != null)
            tracker.startedCount = AppContext.countStartedActivities();

        application.registerActivityLifecycleCallbacks(tracker);
        // Records the resume time for an activity that resumed before the tracker was registered.
        // The null activity skips the app-open load.
        tracker.onActivityResumed(null);

        TaskScheduler.runInBackground(new Runnable() {
            // 0 means no login is in progress or the last one failed; 1 means a login was
            // requested or succeeded.
            private volatile int loginRequested = 0;

            @Override
            public void run() {
                long elapsed;
                // elapsed grows by 500 on every pass, including passes without an activity, so it
                // counts loop rounds rather than exact time.
                for (elapsed = 0; ; elapsed += 500) {
                    Activity activity = AppContext.getCurrentActivity();
                    if (activity != null) {
                        // Both calls guard themselves with one-time flags, so repeating them every
                        // round only starts each once.
                        initConsent(activity);
                        if (config.autoInitSdk) initAnalytics(activity);

                        // Adjust attribution is read until an object arrives. A network other than
                        // "Organic" fills the fields with "0" fallbacks, and an exception, such as
                        // a null network, is ignored and retried next round.
                        if (!adjustAttributionDone) {
                            try {
                                AdjustAttribution adjustAttribution = Adjust.getAttribution();
                                if (adjustAttribution != null) {
                                    adjustAttributionDone = true;
                                    if (!adjustAttribution.network.equals("Organic")) {
                                        attribution.enabled = false;
                                        attribution.priority = adjustAttribution.adgroup;
                                        if (attribution.priority == null) attribution.priority = "0";
                                        attribution.format = adjustAttribution.creative;
                                        if (attribution.format == null) attribution.format = "0";
                                        attribution.adUnitId = adjustAttribution.network;
                                        if (attribution.adUnitId == null) attribution.adUnitId = "0";
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        // && binds tighter than ||. Attribution settles after more than 15000 ms,
                        // or earlier once both trackers are done. Example: with neither done, the
                        // first settled pass comes at elapsed 15500.
                        boolean attributionSettled = elapsed > 15000L || adjustAttributionDone && appsFlyerDone;
                        // The organic fallback applies only when no tracker filled adUnitId, so
                        // non-organic data is never overwritten.
                        if (attributionSettled && attribution.adUnitId == null) {
                            attribution.enabled = true;
                            attribution.adUnitId = "organic";
                            attribution.priority = "";
                            attribution.format = "";
                        }

                        // Login waits for attribution so requestLogin can send the network, ad
                        // group and creative fields.
                        if (attribution.adUnitId != null) {
                            if (loginRequested == 0) {
                                loginRequested = 1;
                                ensureLogin(new LoginCallback() {
                                    @Override
                                    public void onLoginResult(boolean success, LoginResult result) {
                                        // a failed login is requested again on the next round
                                        loginRequested = result.code == 1 ? 1 : 0;
                                    }
                                });
                            }

                            // Copying the uid into networkName is what ends the loop below.
                            if (loginUser != null) attribution.networkName = loginUser.uid;
                        }

                        // With no upper bound on the loop, it keeps polling every 500 ms until a
                        // login uid exists.
                        if (attribution.networkName != null) {
                            // The entry check starts only once, here, and its response stores the
                            // sdk type that initAnalytics waits for.
                            PrefsUtils.setAppContext(activity);
                            checkEntry(activity, null);
                            TaskScheduler.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The listener receives the shared attribution object itself.
                                    if (pendingInitCallback != null) {
                                        pendingInitCallback.onConfigLoaded(attribution);
                                        pendingInitCallback = null;
                                    }
                                    readyNotified = true;
                                }
                            });
                            break;
                        }
                    }
                    SystemClock.sleep(500);
                }

            }
        });
    }

    /**
     * Shows a rewarded ad from the configured source, or reports a DefaultRewardedVideo FAIL event
     * when none is ready. rewardCallback is replaced first. On the Google path the reward listener
     * increments rewardCount and invokes the callback once with 1.0, whatever the RewardItem
     * carries.
     */
    public static void showRewarded(String placement, Activity activity, RewardEarnedCallback callback) {
        rewardCallback = callback;
        if (sdkType != 1) {
            if (!isRewardedReady()) {
                trackAdEvent("DefaultRewardedVideo", "rewarded_video", AdEventType.FAIL, null);
                return;
            } else {
                // The shown placement comes from the pending placement. Without a prior
                // requestRewardedVideo it is "", and later events carry an empty name.
                rewardedPlacement = pendingRewardedPlacement;
                Activity currentActivity = AppContext.getCurrentActivity();

                for (AdCache.RewardedSlot slot : config.rewardedSlots) {
                    if (slot.isLoaded()) {
                        OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                Log.d(SdkCore.TAG, "Rew_reward");
                                ++rewardCount;
                                if (rewardCallback != null) {
                                    rewardCallback.onRewardEarned(1.0D);
                                    rewardCallback = null;
                                }

                            }
                        };
                        slot.rewardedAd.show(currentActivity, rewardListener);
                        break;
                    }
                }

                pendingRewardedPlacement = "";
                // Cancelling the latest timer keeps the shown placement from being reported as
                // NOTREADY.
                if (rewardedTimeoutHandler != null) {
                    rewardedTimeoutHandler.removeCallbacksAndMessages(null);
                    rewardedTimeoutHandler = null;
                }

            }
        } else if (applovinManager != null && applovinManager.isRewardedReady()) {
            rewardedPlacement = pendingRewardedPlacement;
            applovinManager.showRewardedVideo(rewardedPlacement);
            pendingRewardedPlacement = "";
            if (rewardedTimeoutHandler != null) {
                rewardedTimeoutHandler.removeCallbacksAndMessages(null);
                rewardedTimeoutHandler = null;
            }
        } else {
            trackAdEvent("DefaultRewardedVideo", "rewarded_video", AdEventType.FAIL, null);
        }
    }

    /**
     * Sets both the Google consent status and the AppLovin consent flag from one value. consent is
     * unboxed, so null throws.
     */
    public static void setConsent(Boolean consent, Context context) {
        if (consent) {
            ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
            AppLovinPrivacySettings.setHasUserConsent(true, context);
        } else {
            ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            AppLovinPrivacySettings.setHasUserConsent(false, context);
        }
    }

    /**
     * Set by a login the server accepted, or restored by ensureLogin from the stored "loginuid"
     * without asking the server.
     */
    private static LoginResult loginUser = null;

    private static String pendingAdId = null;

    /**
     * Sends a GET login with device ids, tracker ids, attribution and a random value. Only the
     * three attribution fields are URL-encoded; uid, token and the ids are appended as they are,
     * so they must not contain query separators.
     */
    public static void requestLogin(String uid, String token, String loginType, final LoginCallback callback) {
        String random = generateRandomId();
        String deviceId = getAndroidId();
        if (TextUtils.isEmpty(deviceId)) deviceId = "";
        String afid = AppsFlyerLib.getInstance().getAppsFlyerUID(application);
        AdjustAttribution adjustAttribution = Adjust.getAttribution();
        String appId = AppContext.getPackageName();
        StringBuffer requestUrl = new StringBuffer();
        requestUrl.append("https://" + serverHost + "/api/userv3.php?act=login");
        requestUrl.append("&app=" + appId);

        // adid and afid are added only when the trackers return values. googleAdId is always sent,
        // even when it is empty.
        if (adjustAttribution != null) requestUrl.append("&adid=" + adjustAttribution.adid);

        if (afid != null) requestUrl.append("&afid=" + afid);

        requestUrl.append("&uid=" + uid);
        requestUrl.append("&gid=" + googleAdId);
        requestUrl.append("&did=" + deviceId);

        requestUrl.append("&token=" + token);
        if (attribution.adUnitId != null)
            requestUrl.append("&network_name=" + URLEncoder.encode(attribution.adUnitId));
        if (attribution.priority != null)
            requestUrl.append("&adgroup_name=" + URLEncoder.encode(attribution.priority));
        if (attribution.format != null)
            requestUrl.append("&creative_name=" + URLEncoder.encode(attribution.format));
        requestUrl.append("&random=" + random);
        requestUrl.append("&ltype=" + loginType);
        HttpUtils.get(requestUrl.toString(), new HttpUtils.ResultCallback() {
            @Override
            public void onResult(boolean success, String response) {
                // The callback gets success true for any HTTP success, even when code is not 1.
                // Only code 1 stores loginUser and persists its uid.
                if (success) {
                    LoginResult result = JSON.parseObject(response, LoginResult.class);
                    if (result.code != 1) {
                        Log.e(TAG, " UserLogin faile : " + result.code + "  " + result.message);
                    } else {
                        loginUser = result;
                        PrefsUtils.writeDefaultPref("loginuid", loginUser.uid);
                        Log.d(TAG, "UserLogin_Success");
                    }

                    if (callback != null) callback.onLoginResult(success, result);
                } else {
                    if (callback != null) {
                        // A network failure is reported with the code -99, so callers can tell it
                        // apart from a server rejection.
                        LoginResult loginResult = new LoginResult();
                        loginResult.code = -99;
                        loginResult.message = "network error";
                        callback.onLoginResult(success, loginResult);
                    }
                    Log.d(TAG, "UserLogin_Faile");
                }
            }
        });
    }


    /**
     * Marks the placement as pending and arms a 5 second timer that clears it and reports
     * NOTREADY. Each call creates a new Handler, and the show paths cancel only the latest one. A
     * replaced timer still fires and reports NOTREADY for its own name.
     */
    private static void setPendingInterPlacement(final String name) {
        pendingInterPlacement = name;
        long delay = TimeUnit.SECONDS.toMillis(5);
        interTimeoutHandler = new Handler(Looper.getMainLooper());
        interTimeoutHandler.postDelayed(new Runnable() {
            public void run() {
                // == compares references, so the pending value is cleared only if it is still the
                // same String instance this call stored.
                if (pendingInterPlacement == name) {
                    pendingInterPlacement = "";
                }
                trackAdEvent(name,"interstitial",AdEventType.NOTREADY,null);
            }
        }, delay);
    }

    /**
     * Repeat index -1 plays the pattern once without repeating.
     */
    public static void vibrate2(long[] pattern) {
        ((Vibrator) AppContext.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern, -1);
    }

    /**
     * Rewarded counterpart of setPendingInterPlacement, with a 10 second timeout instead of 5.
     */
    private static void setPendingRewardedPlacement(final String placement) {
        pendingRewardedPlacement = placement;
        long delay = TimeUnit.SECONDS.toMillis(10L);
        rewardedTimeoutHandler = new Handler(Looper.getMainLooper());
        rewardedTimeoutHandler.postDelayed(new Runnable() {
            public void run() {
                if (pendingRewardedPlacement == placement) {
                    pendingRewardedPlacement = "";
                }
                trackAdEvent(placement,"rewarded_video",AdEventType.NOTREADY,null);
            }
        }, delay);
    }

    /**
     * Applies remoteConfig.minLevel as a minimum gap in seconds between shows, once an ad has been
     * shown. A last-show time in the future, after a clock change, is clamped to now. Example:
     * with minLevel 30, a show 20 s ago returns false and one 31 s ago returns true.
     */
    private static boolean isAdAllowed() {
        boolean allowed = true;
        if (remoteConfig != null && remoteConfig.minLevel > 0 && lastAdShownTime > 0) {
            if (lastAdShownTime > (new Date()).getTime()) {
                lastAdShownTime = (new Date()).getTime();
            }

            if ((new Date()).getTime() - lastAdShownTime < remoteConfig.minLevel * 1000) {
                allowed = false;
            }
        }

        return allowed;
    }

    /**
     * Builds the ad event string and sends it through trackEvent. For interstitial and rewarded
     * events other than NOTREADY, the name becomes the currently shown placement, so failure texts
     * passed as the placement are replaced. Banner and app-open events keep the given name.
     */
    protected static void trackAdEvent(String placement, String adt, AdEventType event, Object impressionData) {
        String eventName = placement;
        if (adt.equals("interstitial") && event != AdEventType.NOTREADY)
            eventName = interPlacement;

        if (adt.equals("rewarded_video") && event != AdEventType.NOTREADY)
            eventName = rewardedPlacement;

        Log.d(TAG, "AdEvent :" + eventName + " adt:" + adt + " event:" + event.name() + " last:" + interPlacement);

        if (impressionData != null) {
            // Callers pass either an ImpressionData or null.
            ImpressionData data = (ImpressionData) impressionData;
            String country = data.country;
            String network = data.network;
            Double didRev = data.revenue;
            double revenue = 0.0D;
            if (didRev != null) {
                revenue = didRev.doubleValue();
            }

            String zoneId = data.zoneId;
            // Revenue is forwarded to the trackers only for non-banner ENTER events, which come
            // from paid callbacks.
            if (event == AdEventType.ENTER && !adt.equals("banner")) {
                trackAdRevenue(network, null, revenue, null, null);
            }

            // Example: an interstitial ENTER with revenue 0.002 from admob sends
            // "type=AD&name=<placement>&adt=interstitial&value=ENTER&cn=…&srcnetwork=admob&am=0.002&zone=…".
            trackEvent("type=" + EventCategory.AD.name() + "&name=" + eventName + "&adt=" + adt + "&value=" + event.name() + "&cn=" + country + "&srcnetwork=" + network + "&am=" + String.valueOf(revenue) + "&zone=" + zoneId);
        } else {
            trackEvent("type=" + EventCategory.AD.name() + "&name=" + eventName + "&adt=" + adt + "&value=" + event.name() + "&cn=&srcnetwork=&am=&zone=");
        }
    }

    /**
     * Adds the order to the stored JSON list under orderLock. createdTime is kept when already
     * set, so re-saved orders keep their original age.
     */
    private static void saveOrder(PurchaseRequest order) {
        synchronized (orderLock) {
            List<PurchaseRequest> orders = JSON.parseArray(PrefsUtils.readDefaultPref("order"), PurchaseRequest.class);
            if (orders == null) orders = new ArrayList<PurchaseRequest>();
            // drop stale entries of the same product: unpaid after an hour, paid after two days
            for (int i = orders.size() - 1; i >= 0; --i) {
                PurchaseRequest existing = orders.get(i);
                if (existing.productId.equals(order.productId))
                    if (existing.token.equals("")) {
                        if (System.currentTimeMillis() - existing.createdTime >= 1 * 60 * 60 * 1000L)
                            orders.remove(i);
                    } else {
                        if (System.currentTimeMillis() - existing.createdTime >= 48 * 60 * 60 * 1000L)
                            orders.remove(i);
                    }
            }

            // An unpaid entry with the same devOrderCode is replaced. A paid one makes the method
            // return without writing, so the pruning above is not saved either.
            for (int i = 0; i < orders.size(); ++i) {
                PurchaseRequest existing = orders.get(i);
                if (existing.devOrderCode.equals(order.devOrderCode)) {
                    if (existing.token.equals("")) {
                        orders.remove(i);
                        break;
                    }
                    return;
                }
            }
            if (order.createdTime == 0L) {
                order.createdTime = System.currentTimeMillis();
            }

            orders.add(order);
            PrefsUtils.writeDefaultPref("order", JSON.toJSONString(orders));
        }
    }

    /**
     * Reports a paid order to the server, retrying through getWithRetries with the count 10.
     * Without a login user it returns without calling back. The uid falls back to
     * attribution.networkName when empty.
     */
    private static void addOrder(PurchaseRequest order, OrderCallback callback) {
        if (loginUser == null) {
            Log.d(TAG, "AddOrder_NotLogin");
            return;
        }

        String adid = loginUser.uid;
        if (TextUtils.isEmpty(adid))
            adid = attribution.networkName;

        String random = generateRandomId();
        String appId = AppContext.getPackageName();
        StringBuffer requestUrl = new StringBuffer();
        requestUrl.append("https://" + serverHost + "/api/ggorder.php?act=add");
        requestUrl.append("&app=" + appId);
        requestUrl.append("&adid=" + adid);
        requestUrl.append("&pid=" + order.productId);
        requestUrl.append("&token=" + order.token);
        requestUrl.append("&network_name=" + URLEncoder.encode(attribution.adUnitId));
        requestUrl.append("&adgroup_name=" + URLEncoder.encode(attribution.priority));
        requestUrl.append("&creative_name=" + URLEncoder.encode(attribution.format));
        requestUrl.append("&devOrderCode=" + URLEncoder.encode(order.devOrderCode));
        requestUrl.append("&serverName=" + URLEncoder.encode(order.serverName));
        requestUrl.append("&uid=" + URLEncoder.encode(order.uid));
        requestUrl.append("&devParams=" + URLEncoder.encode(order.devParams));
        if (loginUser != null) {
            requestUrl.append("&sdkuser=" + loginUser.uid);
        }
        requestUrl.append("&random=" + random);
        HttpUtils.getWithRetries(requestUrl.toString(), new HttpUtils.ResultCallback() {
            @Override
            public void onResult(boolean success, String response) {
                if (success) {
                    AdStats stats = JSON.parseObject(response, AdStats.class);
                    if (callback != null) callback.onOrderResult(success, stats);
                    Log.d(TAG, "AddOrder_Success");

                } else {
                    if (callback != null) callback.onOrderResult(success, null);
                    Log.d(TAG, "AddOrder_Faile");
                }
            }
        }, 10);
    }

    /**
     * remoteConfig starts as a new AdConfig, so before the entry check the result depends on
     * AdConfig's default maxLevel. Afterwards it is true only when the server sends maxLevel 1.
     */
    public static boolean isPurchaseEnabled() {
        boolean checked = true;
        if (remoteConfig != null) {
            checked = remoteConfig.maxLevel == 1;
        }
        return checked;
    }
    /**
     * Replaced by the parsed entry response. It supplies the ad interval, the purchase switch, the
     * revenue thresholds and the tROAS settings.
     */
    private static AdConfig remoteConfig = new AdConfig();

    /**
     * Sends the entry request, passing 9999999 to getWithRetries. The response replaces
     * remoteConfig and stores its version under "sdktype". Whatever the outcome, it copies the
     * configured app-open ids into openAdUnitIds and schedules loadAppOpenAd.
     */
    private static void checkEntry(Activity activity, EntryCallback callback) {
        String random = generateRandomId();
        String versionName = getAppVersion();
        String appId = AppContext.getPackageName();
        StringBuffer requestUrl = new StringBuffer();
        requestUrl.append("https://" + serverHost + "/api/checkv2.php?act=entry");
        requestUrl.append("&app=" + appId);
        requestUrl.append("&sdk=2.9.5");
        requestUrl.append("&cn="+getCountryCode(activity));
        if (attribution.networkName != null)
            requestUrl.append("&adid=" + attribution.networkName);
        if (attribution.adUnitId != null)
            requestUrl.append("&network=" + URLEncoder.encode(attribution.adUnitId));
        requestUrl.append("&ver=" + URLEncoder.encode("" + versionName));
        requestUrl.append("&random=" + random);
        requestUrl.append("&def=" + config.defaultSdkType);
        // Any non-zero status adds the referrer, including the failure codes -1 and -2.
        if (installReferrer.status != 0)
            requestUrl.append("&ref=" + URLEncoder.encode(installReferrer.getReferrer()));

        HttpUtils.getWithRetries(requestUrl.toString(), new HttpUtils.ResultCallback() {
            @Override
            public void onResult(boolean success, String response) {
                if (!TextUtils.isEmpty(config.openAdUnitIds)) {
                    openAdUnitIds = config.openAdUnitIds;
                }

                if (success) {
                    try {
                        remoteConfig = JSON.parseObject(response, AdConfig.class);
                        if (!TextUtils.isEmpty(remoteConfig.version)) {
                            // initAnalytics polls this preference to decide between the Google and
                            // AppLovin paths.
                            PrefsUtils.writeDefaultPref("sdktype", String.valueOf(remoteConfig.version));
                        }
                        // the parsed config is always reported from the handler below
                        throw null;
                    } catch (Exception e) {
                        Log.d(TAG, "CheckEntry_error json format");
                        if (callback != null) callback.onEntryResult(success, remoteConfig);
                        Log.d(TAG, "CheckEntry_Success");
                    }
                } else {
                    if (callback != null) callback.onEntryResult(success, null);
                    Log.d(TAG, "CheckEntry_Faile");
                }

                // The load is posted to the main thread because this handler may run on the
                // request's thread.
                if (!TextUtils.isEmpty(openAdUnitIds)) {
                    TaskScheduler.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            loadAppOpenAd();
                        }
                    });
                }
            }
        }, 9999999);
    }

    /**
     * Also used as level states in logLevel, where ENTER starts the timer and PASS builds the
     * statistics suffix.
     */
    public enum AdEventType {
        ENTER,
        PASS,
        FAIL,
        CLICK,
        NOTREADY,
        LOADFAIL
    }

    /**
     * The Google path destroys the view but keeps the container in the layout for the next
     * showBanner.
     */
    public static void destroyBanner() {
        if (sdkType == 1) {
            if (applovinManager != null) {
                applovinManager.destroyBanner();
            }
        } else if (bannerView != null && bannerContainer != null) {
            bannerView.destroy();
            bannerView = null;
            bannerContainer.removeAllViews();
        }
    }

    /**
     * Passes AdValue.zza(0, "", 0), so the impression carries source fields before a paid event
     * supplies a value.
     */
    public static ImpressionData buildAdInfo(AdapterResponseInfo adapterResponse) {
        return buildAdInfoWithValue(adapterResponse, AdValue.zza(0, "", 0));
    }

    public static ImpressionData buildAdInfoWithValue(AdapterResponseInfo adapterResponse, AdValue value) {
        // Micros are converted to currency units: 1250000 micros become 1.25.
        double USD = value.getValueMicros() / 1000000.0D;
        String adSourceName = adapterResponse.getAdSourceName();
        String adSourceId = adapterResponse.getAdSourceId();
        String adSourceInstanceName = adapterResponse.getAdSourceInstanceName();
        String adSourceInstanceId = adapterResponse.getAdSourceInstanceId();
        String network = normalizeNetworkName(adapterResponse.getAdapterClassName());
        ImpressionData data = new ImpressionData();
        // placement holds the ad source name, not an app placement. zoneId joins the instance id,
        // source id and instance name with "|".
        data.placement = adSourceName;
        data.network = network;
        data.zoneId = adSourceInstanceId + "|" + adSourceId + "|" + adSourceInstanceName;
        data.revenue = USD;
        data.precision = value.getPrecisionType();
        return data;
    }

    /**
     * Returns the first known network contained in the lower-cased adapter class name, checked in
     * the fixed order below. A name matching both admob and unity gives "admob". An unknown name
     * is returned lower-cased in full.
     */
    public static String normalizeNetworkName(String className) {
        String lowerName = className.toLowerCase();
        if (lowerName.contains("admob")) {
            return "admob";
        } else if (lowerName.contains("adcolony")) {
            return "adcolony";
        } else if (lowerName.contains("applovin")) {
            return "applovin";
        } else if (lowerName.contains("chartboost")) {
            return "chartboost";
        } else if (lowerName.contains("facebook")) {
            return "facebook";
        } else if (lowerName.contains("fyber")) {
            return "fyber";
        } else if (lowerName.contains("inmobi")) {
            return "inmobi";
        } else if (lowerName.contains("ironsource")) {
            return "ironsource";
        } else if (lowerName.contains("pangle")) {
            return "pangle";
        } else if (lowerName.contains("tapjoy")) {
            return "tapjoy";
        } else if (lowerName.contains("unity")) {
            return "unity";
        } else if (lowerName.contains("vungle")) {
            return "vungle";
        } else {
            return lowerName.contains("mintegral") ? "mintegral" : lowerName;
        }
    }

    private static AdView bannerView = null;
    private static FrameLayout bannerContainer = null;

    /**
     * In AppLovin mode all arguments go to the adapter. The Google path ignores width and height,
     * uses the standard banner size, and places the view with gravity and margins.
     */
    public static void showBanner(int width, int height, boolean atBottom, int verticalMargin, int leftMargin) {
        Activity activity = AppContext.getCurrentActivity();
        if (activity == null) return;

        if (sdkType == 1) {
            if (applovinManager != null)
                applovinManager.showBanner(width, height, atBottom, verticalMargin, leftMargin);

        } else {

            if (!adsInitialized) return;
            // Any previous banner is destroyed first, so at most one Google banner exists.
            destroyBanner();
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(config.bannerUnitId);


            // A container is reused while it belongs to this activity. A new activity gets its own
            // full-screen overlay through addContentView.
            if (bannerContainer == null || bannerContainer.getContext() != activity) {
                bannerContainer = new FrameLayout(activity);
                FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                activity.addContentView(bannerContainer, containerParams);
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Bottom placement uses bottomMargin and top placement uses topMargin. leftMargin
            // shifts the horizontally centred view in both cases.
            if (atBottom) {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

                params.bottomMargin = verticalMargin;
                params.leftMargin = leftMargin;
            } else {
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                params.topMargin = verticalMargin;
                params.leftMargin = leftMargin;
            }

            bannerContainer.addView(adView, params);
            adView.setVisibility(View.VISIBLE);
            adView.setOnPaidEventListener(new OnPaidEventListener() {
                public void onPaidEvent(AdValue adValue) {
                    bannerAdInfo = buildAdInfoWithValue(adView.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);
                    lastAdStatus = bannerAdInfo.toString();
                    // Banner ENTER events are logged without revenue forwarding, since
                    // trackAdEvent skips trackAdRevenue for banners.
                    trackAdEvent(bannerAdInfo.placement, "banner", AdEventType.ENTER, bannerAdInfo);
                }
            });
            adView.setAdListener(new AdListener() {
                public void onAdClicked() {
                    super.onAdClicked();
                }

                public void onAdClosed() {
                    super.onAdClosed();
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if (loadAdError != null) {
                        try {
                            lastAdStatus = " Banner FailedLoad Code " + loadAdError.getCode() + " " + loadAdError.getMessage();
                            Log.e(TAG, lastAdStatus);
                            trackAdEvent("FailedLoad_" + loadAdError.getCode() + "_" + loadAdError.getMessage(), "banner", AdEventType.LOADFAIL, null);
                        } catch (Exception ignored) {
                        }
                    }
                }

                public void onAdImpression() {
                    super.onAdImpression();
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                    TaskScheduler.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            adView.setVisibility(View.VISIBLE);
                        }
                    });
                }

                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
            // The view is stored before loading, so destroyBanner can remove it even while the
            // load is in flight.
            bannerView = adView;

            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public static void logCustomEvent(String name, String value) {
        logEvent(EventCategory.CUSTOM.name(), name, value);
    }

    public enum EventCategory {
        AD,
        CUSTOM,
        LEVEL,
        OW
    }

    /**
     * Sends a categorized event with the previous event name as last. For LEVEL events, ENTER
     * resets the timer and suffix. PASS drains the ad counters and builds the suffix once. Every
     * LEVEL event carries whatever suffix is current.
     */
    protected static void logEvent(String category, String name, String value) {
        String encodedName = name;

        try {
            // Falls back to the raw name when encoding throws.
            encodedName = URLEncoder.encode(name, "utf-8");
        } catch (Exception ignored) {

        }
        String previousName = lastEventName;
        lastEventName = encodedName;
        if (category.equals(EventCategory.LEVEL.name())) {
            if (value.equals(AdEventType.ENTER.name())) {
                levelEnterTime = (new Date()).getTime();
                levelEventParams = "";

            }


            if (value.equals(AdEventType.PASS.name())) {
                long levelSeconds = 0L;

                if (levelEnterTime > 0L) {
                    // Example: ENTER at t, PASS at t+65 s gives levelSeconds 65. A PASS without a
                    // timed ENTER reports 0.
                    levelSeconds = ((new Date()).getTime() - levelEnterTime) / 1000L;
                    levelEnterTime = 0L;
                }

                int interShownFlag = 0;
                if (interShown) {
                    interShown = false;
                    interShownFlag = 1;
                }

                // isready reflects interstitial readiness at the moment of the PASS, not at level
                // start.
                int interReadyFlag = isInterstitialReady() ? 1 : 0;
                int rewards = 0;
                if (rewardCount > 0) {
                    rewards = rewardCount;
                    rewardCount = 0;
                }

                double interRev = 0.0;
                if (interRevenue > 0) {
                    interRev = interRevenue;
                    interRevenue = 0.0;
                }

                double rewardedRev = 0.0;
                if (rewardedRevenue > 0) {
                    rewardedRev = rewardedRevenue;
                    rewardedRevenue = 0.0;
                }

                // Example: 65 s, interstitial shown, ready, 2 rewards and interRevenue 0.012 give
                // "&am=65&isshow=1&isready=1&rew=2&rewrev=0.0&intrev=0.012". A second PASS without
                // a new ENTER still drains the counters but resends this first suffix.
                if (TextUtils.isEmpty(levelEventParams)) {
                    levelEventParams = "&am=" + levelSeconds + "&isshow=" + interShownFlag + "&isready=" + interReadyFlag + "&rew=" + rewards + "&rewrev=" + rewardedRev + "&intrev=" + interRev;
                }
            }

            trackEvent("type=" + category + "&name=" + encodedName + "&value=" + value + levelEventParams + "&last=" + previousName);


        } else {
            trackEvent("type=" + category + "&name=" + encodedName + "&value=" + value + "&last=" + previousName);
        }

    }

    /**
     * Sends the event string as a callback parameter of the active-token Adjust event and as
     * "data" of an AppsFlyer "event". With neither key set it is only logged.
     */
    public static void trackEvent(String eventData) {

        Log.d("EventActive", eventData);
        if (!TextUtils.isEmpty(config.adjustToken)) {
            AdjustEvent adjustEvent = new AdjustEvent(config.activeEventToken);
            adjustEvent.addCallbackParameter("eventdata", eventData);
            Adjust.trackEvent(adjustEvent);
        }

        if (!TextUtils.isEmpty(config.appsFlyerKey)) {
            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("data", eventData);
            AppsFlyerLib.getInstance().logEvent(application, "event", eventMap);
        }
    }

    /**
     * Set by initAnalytics only when the Firebase Analytics class is present.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Logs the impression both as Ad_Impression_Revenue and as the standard ad_impression event,
     * then feeds the CPA and tROAS totals. Nothing happens without Firebase, and exceptions are
     * swallowed.
     */
    public static void trackFirebaseImpression(double value, String network, String precisionType, String adUnitId, String adPlatform, String adFormat) {

        if (firebaseAnalytics != null) {
            try {

                Bundle firebaseAdParams = new Bundle();
                firebaseAdParams.putString("currency", "USD");
                firebaseAdParams.putDouble("value", value);
                if (precisionType != null) firebaseAdParams.putString("precisionType", precisionType);

                firebaseAdParams.putString("adNetwork", network);
                if (adFormat != null) firebaseAdParams.putString("adFormat", adFormat);
                firebaseAnalytics.logEvent("Ad_Impression_Revenue", firebaseAdParams);


                Bundle impressionParams = new Bundle();
                impressionParams.putString("currency", "USD");
                impressionParams.putDouble("value", value);
                impressionParams.putString("ad_source", network);
                impressionParams.putString("ad_platform", adPlatform);
                if (adUnitId != null) impressionParams.putString("ad_unit_name", adUnitId);

                if (adFormat != null) impressionParams.putString("ad_format", adFormat);
                firebaseAnalytics.logEvent("ad_impression", impressionParams);
                reportCpaRevenue(value);
                reportTroas(value);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Adds the revenue to a running total kept in preferences as a float string. Each configured
     * weight is reported once, on the call where the total first reaches it. Example: 0.08 plus
     * 0.03 gives 0.11, which reports a weight of 0.1 but not one of 0.5. Nothing in this class
     * resets the total.
     */
    public static void reportCpaRevenue(double revenue) {
        if (remoteConfig.networks != null) {
            String cacheKey = "TaichitCPAOnedayAdRevenueCache";
            String caValue = PrefsUtils.readDefaultPrefOr(cacheKey, "0");
            double previousValue = Float.valueOf(caValue).floatValue();
            float daycacheValue = (float) (revenue + previousValue);
            caValue = String.valueOf(daycacheValue);
            PrefsUtils.writeDefaultPref(cacheKey, caValue);
            // report each threshold once, when the cached total first crosses it
            for (int i = 0; i < remoteConfig.networks.size(); i++) {
                AdConfig.NetworkWeight network = remoteConfig.networks.get(i);
                double weight = network.weight;
                if (previousValue < weight && daycacheValue >= weight) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("value", network.weight);
                    bundle.putString("currency", "USD");
                    String eventName = network.networkName;
                    firebaseAnalytics.logEvent(eventName, bundle);
                }
            }

        }
    }

    /**
     * Accumulates revenue until the total reaches remoteConfig.ratio. It then logs the total under
     * remoteConfig.name and resets it to 0. Example: with ratio 0.05, 0.03 plus 0.025 gives 0.055,
     * which is reported, and the total restarts at 0.
     */
    public static void reportTroas(double revenue) {
        if (remoteConfig.name != null) {
            String cacheKey = "TaichiTroasCache";
            String caValue = PrefsUtils.readDefaultPrefOr(cacheKey, "0");
            double previousValue = Float.valueOf(caValue).floatValue();
            float daycacheValue = (float) (previousValue + revenue);
            double total = daycacheValue;
            if (total >= remoteConfig.ratio) {
                Bundle bundle = new Bundle();
                bundle.putDouble("value", total);
                bundle.putString("currency", "USD");
                firebaseAnalytics.logEvent(remoteConfig.name, bundle);
                caValue = String.valueOf(0);
                PrefsUtils.writeDefaultPref(cacheKey, caValue);
            } else {
                caValue = String.valueOf(daycacheValue);
                PrefsUtils.writeDefaultPref(cacheKey, caValue);
            }

        }
    }

    /**
     * Starts the Play in-app review flow. A failed request returns silently, and the flow's
     * completion is ignored.
     */
    public static void requestReview() {
        final Activity activity = AppContext.getCurrentActivity();
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task == null || !task.isSuccessful()) {
                    return;
                }

                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> flowTask) {
                    }
                });
            }
        });
    }


    /**
     * Status 0 until the referrer connection answers. Then 1 means read, -2 service unavailable
     * and -1 not supported. Other response codes, or a RemoteException, leave it 0.
     */
    private static ReferrerInfo installReferrer = new ReferrerInfo();
    private static int unusedCounter = 0;

    /**
     * Connects asynchronously and records the referrer details. The connection is closed after any
     * setup response.
     */
    private static void fetchInstallReferrer(Context context) {

        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            installReferrer.referrer = response.getInstallReferrer();
                            installReferrer.clickTime = response.getReferrerClickTimestampSeconds();
                            installReferrer.beginTime = response.getInstallBeginTimestampSeconds();
                            installReferrer.instantParam = response.getGooglePlayInstantParam();
                            installReferrer.installReferrerString = response.getInstallReferrer();
                            installReferrer.status = 1;


                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection could not be established.
                        installReferrer.status = -2;
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app.
                        installReferrer.status = -1;
                        break;
                }
                referrerClient.endConnection();


            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });

    }

    /**
     * Returns the first stored unpaid order for the product. It is parsed fresh from JSON, so
     * changes to it persist only through saveOrder.
     */
    private static PurchaseRequest findUnreportedOrder(String productId) {
        synchronized (orderLock) {
            List<PurchaseRequest> orders = JSON.parseArray(PrefsUtils.readDefaultPref("order"), PurchaseRequest.class);
            if (orders == null) orders = new ArrayList<PurchaseRequest>();

            for (int i = 0; i < orders.size(); i++) {
                PurchaseRequest order = orders.get(i);
                if (order.productId.equals(productId) && order.token.equals(""))
                    return order;
            }
            return null;
        }
    }

    /**
     * Like findUnreportedOrder, the match is a parsed copy; a null token throws when compared.
     */
    private static PurchaseRequest findOrderByToken(String token) {
        synchronized (orderLock) {
            List<PurchaseRequest> orders = JSON.parseArray(PrefsUtils.readDefaultPref("order"), PurchaseRequest.class);
            if (orders == null) orders = new ArrayList<>();
            for (int i = 0; i < orders.size(); i++) {
                PurchaseRequest order = orders.get(i);
                if (order.token.equals(token)) return order;
            }
            return null;
        }
    }

    /**
     * Prefers the stored login uid, then the Adjust adid, and returns "" when neither exists.
     */
    public static String getLoginUid() {
        String result = "";
        String uid = PrefsUtils.readDefaultPrefOr("loginuid", "");
        if (TextUtils.isEmpty(uid)) {
            uid = getAdjustAdid();
        }

        if (!TextUtils.isEmpty(uid)) result = uid;

        return result;
    }

    /**
     * Reuses the in-memory user, or rebuilds it from the stored uid with code 1 without a request.
     * Only with neither does it log in with type "0", an empty token and getLoginUid as the uid.
     */
    public static void ensureLogin(LoginCallback callback) {
        String uid;
        if (loginUser == null) {
            uid = PrefsUtils.readDefaultPrefOr("loginuid", "");
            if (!TextUtils.isEmpty(uid)) {
                loginUser = new LoginResult();
                loginUser.code = 1;
                loginUser.uid = uid;
            }
        }

        if (loginUser != null) {
            if (callback != null) {
                callback.onLoginResult(true, loginUser);
            }

        } else {
            uid = getLoginUid();
            requestLogin(uid, "", "0", new LoginCallback() {
                @Override
                public void onLoginResult(boolean success, LoginResult result) {
                    if (callback != null) {
                        callback.onLoginResult(success, result);
                    }
                }
            });
        }

    }

    /**
     * Runs once. It sets up Firebase when the class exists, then waits in the background for the
     * server sdk type before starting the matching ad SDK on the main thread.
     */
    public static void initAnalytics(Activity activity) {
        if (!firebaseInitialized) {
            firebaseInitialized = true;
            try {
                Class.forName("com.google.firebase.analytics.FirebaseAnalytics");
                firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

            } catch (ClassNotFoundException ignored) {
            }

            SensorGestures.getSensorManager();
            TaskScheduler.runInBackground(new Runnable() {
                @Override
                public void run() {
                    int type = config.defaultSdkType;
                    long waited = 0L;
                    String storedType;
                    // wait up to 30 seconds for the server to report the sdk type
                    while (true) {
                        // The preference is read up to 61 times, at 0, 500 … 30000 ms, before
                        // falling back to config.defaultSdkType. A non-numeric stored value throws
                        // here and ends the wait.
                        storedType = PrefsUtils.readDefaultPref("sdktype");
                        if (!TextUtils.isEmpty(storedType)) {
                            type = Integer.parseInt(storedType);
                            break;
                        }
                        if (waited >= 30000) {
                            break;
                        }
                        waited += 500;
                        SystemClock.sleep(500);

                    }
                    sdkType = type;
                    TaskScheduler.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Without an appKey, neither ad SDK starts, and every ad call stays
                            // inactive.
                            if (!TextUtils.isEmpty(config.appKey)) {
                                if (sdkType == 1) {
                                    // The adapter is created once, and only when an AppLovin sdk
                                    // key is configured.
                                    if (applovinManager == null) {
                                        if ((config != null && !TextUtils.isEmpty(config.applovinSdkKey))) {
                                            applovinManager = new MaxAdapter();
                                            applovinManager.initSdk(config);
                                        }
                                    }
                                } else {

                                    MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                                        @Override
                                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                                            Log.d(TAG, "onInitializationComplete");
                                            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                                            for (String key : statusMap.keySet()) {
                                                Log.d(TAG, "=========================");
                                                AdapterStatus status = statusMap.get(key);
                                                Log.d(TAG, key);
                                                Log.d(TAG, status.getInitializationState().name());
                                                Log.d(TAG, status.getDescription());
                                                Log.d(TAG, "Latency=" + String.valueOf(status.getLatency()));
                                                Log.d(TAG, "=========================");
                                            }
                                            // The flag is set before the first loads;
                                            // loadInterstitial and loadRewardedAd return early
                                            // until it is true.
                                            adsInitialized = true;
                                            loadInterstitial();
                                            loadRewardedAd();
                                        }
                                    });

                                    initLegacyAds(activity);
                                    initExtraSdk(activity);

                                }
                            }
                        }
                    });
                }
            });
        }
    }

    private static void initLegacyAds(Context context) {
    }

    private static void initExtraSdk(Context context) {
    }

    /**
     * Public form of requestInterstitialInternal with high priority off.
     */
    public static boolean requestInterstitial(String placement) {
        return requestInterstitialInternal(placement, false);
    }

    /**
     * Marks the placement as pending and starts a Google load when nothing is ready. A new
     * placement that is not ready counts as an unanswered request. High priority always counts as
     * not ready here.
     */
    public static boolean requestInterstitialInternal(String placement, boolean isHighPriority) {
        boolean newRequest = true;
        // A repeat of the same pending placement, ignoring case, keeps its timer and is not
        // counted again.
        if (!pendingInterPlacement.equalsIgnoreCase("")) {
            if (!pendingInterPlacement.equalsIgnoreCase(placement)) {
                setPendingInterPlacement(placement);
            } else {
                newRequest = false;
            }
        } else {
            setPendingInterPlacement(placement);
        }
        boolean ready = isInterstitialReady();
        if (sdkType == 0 && !ready) {
            if (TaskScheduler.isMainThread()) {
                loadInterstitial();
            } else {
                TaskScheduler.runOnMainThread(new Runnable() {
                    public void run() {
                        SdkCore.loadInterstitial();
                    }
                });
            }
        }
        if (isHighPriority) {
            ready = false;
        }
        if (newRequest && !ready) {
            SdkCore.interRequestCount++;
        }
        if (!isHighPriority && altSdkHelper != null) {

            throw null;
        } else {
            // A ready ad is reported only when the minimum show interval also allows it.
            if (ready) {
                return isAdAllowed();
            } else {
                return ready;
            }

        }
    }

    public interface DismissCallback {
        void onDismissed();
    }

    public interface RewardEarnedCallback {
        void onRewardEarned(double amount);
    }

    /**
     * Millisecond time of the last show, used by isAdAllowed.
     */
    private static long lastAdShownTime = 0;
    /**
     * Incremented only on the AppLovin show path.
     */
    public static int interShowCount = 0;
    /**
     * Reset to 0 by every successful interstitial show.
     */
    public static int interRequestCount = 0;
    /**
     * Incremented per Google reward and drained into rew by the next LEVEL PASS.
     */
    public static int rewardCount = 0;

    public static boolean interShown = false;
    /**
     * Summed from interstitial paid events and drained by the next LEVEL PASS.
     */
    public static double interRevenue = 0;
    public static double rewardedRevenue = 0;
    /**
     * One-shot; the Google reward listener nulls it after use.
     */
    public static RewardEarnedCallback rewardCallback = null;
    public static DismissCallback interDismissCallback = null;

    /**
     * "" means no rewarded request is pending. setPendingRewardedPlacement fills it, and its timer
     * or a show clears it.
     */
    private static String pendingRewardedPlacement = "";
    private static Handler rewardedTimeoutHandler = null;
    /**
     * Name used for rewarded events other than NOTREADY, set when an ad is shown.
     */
    private static String rewardedPlacement = "";

    private static String pendingInterPlacement = "";
    /**
     * Name used for interstitial events other than NOTREADY, set when an ad is shown.
     */
    private static String interPlacement = "";
    private static Handler interTimeoutHandler = null;


}
