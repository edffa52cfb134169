/*
 * Central static hub for an app's ads, attribution, login, in-app purchases and revenue reporting.
 * initSdk reads settings from manifest meta-data into adConfig and then starts a background loop.
 * That loop waits for a foreground activity and consent, starts Adjust and AppsFlyer, settles the
 * attribution channel, logs in against the SDK server and calls checkEntry before it reports
 * attributionInfo through the init listener. Ads use either Google Mobile Ads slot lists or a
 * MaxAdapter, chosen by adNetworkType, which comes from the "sdktype" preference that checkEntry
 * writes. Ad and level events go to Adjust and AppsFlyer as query-string payloads, and purchases
 * keep a local order list in preferences under orderLock. State lives in static fields shared by
 * the main thread, background loops and SDK callbacks, so initSdk must run before anything that
 * needs application, adConfig or serverHost.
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
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.android.billingclient.api.o_2;
import com.android.billingclient.api.p_2;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.lanvotec.sdk.o.MaxAdapter;
import com.lanvotec.sdk.ui.DebugActivity;
import com.lanvotec.sdk.ui.GGLoginActivity;
import com.lanvotec.sdk.ui.LoginActivity;
import com.lanvotec.sdk.utils.CryptoUtil;
import com.lanvotec.sdk.util.HttpUtils;
import com.lanvotec.sdk.util.PrefsUtils;
import com.lanvotec.sdk.util.SensorGestures;
import com.lanvotec.sdk.util.TaskScheduler;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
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
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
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
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Every member is static, so the class is used without instances and its fields act as
 * process-wide shared state.
 */
public class SdkManager {
    /**
     * Tag for the class's Log calls; trackEvent logs its payload under its own tag.
     */
    static String logTag = "GameSdk";
    /**
     * Copied from adConfig.openAdUnitIds only when the checkEntry request returns, so app-open
     * loading on resume stays off until the server has answered.
     */
    protected static String openAdUnitIds;
    /**
     * Set once in initFirebaseAndAds when the Firebase Analytics class can be loaded;
     * reportAdImpression returns early while it is null.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Obtained on the main thread in requestConsent; the consent listeners re-read its status
     * after each update.
     */
    private static ConsentInformation consentInfo;
    /**
     * Taken from ActivityContext in initSdk; Adjust, AppsFlyer, consent and sign-out calls use it
     * as their context.
     */
    private static Application application;
    /**
     * Channel record handed to the init listener: value holds the network, prefix the ad group,
     * suffix the creative or ad set, key the login uid, and enabled is true only for organic
     * installs. value stays null until attribution resolves, and the start-up loop waits on it.
     */
    private static SdkSettings attributionInfo = new SdkSettings();
    /**
     * Filled from manifest meta-data only where a field is still empty, so values a caller sets
     * before initSdk take precedence.
     */
    protected static AdConfig adConfig = new AdConfig();
    /**
     * Base address with scheme; request paths that begin with "/" are appended directly, and the
     * "sdk_server" meta-data replaces it.
     */
    private static String serverHost = "https://api.service.example";
    /**
     * Wall-clock milliseconds when the current level's ENTER was logged; 0 means no level is being
     * timed.
     */
    private static long levelStartTime = 0;
    /**
     * Query-string suffix with the last level's stats, built on PASS and cleared on ENTER.
     */
    private static String levelStats = "";
    /**
     * URL-encoded name from the previous logEvent call, sent as "last" with the next one.
     */
    private static String lastEventName = "";
    /**
     * Makes initSdk act only on its first call.
     */
    private static boolean initStarted = false;
    /**
     * Set true only inside the MobileAds initialization callback; the Google Mobile Ads loaders
     * return early until then.
     */
    private static boolean adsInitialized = false;
    /**
     * Lets requestConsent run its flow once per process unless debug is requested.
     */
    private static boolean consentRequested = false;
    /**
     * Set on the main thread right after the init listener has been called.
     */
    private static boolean sdkReady = false;
    /**
     * 0 selects the Google Mobile Ads slot lists and 1 selects applovinManager. It stays 0 until
     * initFirebaseAndAds has read "sdktype" or the default.
     */
    private static int adNetworkType = 0;
    /**
     * The start-up loop spins until this is true. It is set when consent is already not required
     * or obtained, when the form is dismissed, or when the consent update fails.
     */
    private static boolean consentCompleted = false;
    /**
     * Receives the token from FCMService's callback in initFirebaseAndAds.
     */
    public static String fcmToken = null;

    /**
     * One-shot listener; the start-up loop calls it on the main thread and then clears it.
     */
    private static ResultListener initListener = null;

    /**
     * Runs in two phases. Configuration is read synchronously on the calling thread, then a
     * background thread polls every 500 ms until login gives attributionInfo a key, after which
     * checkEntry runs and the listener fires on the main thread. Consent, attribution SDKs and ad
     * initialisation are all driven from that loop, so the caller only waits for the listener. A
     * second call only logs a warning.
     */
    public static void initSdk(ResultListener listener) {
        if (!initStarted) {
            initStarted = true;
            initListener = listener;
            // fetchGoogleAdId is started right after this so the advertising id can be read in the
            // background; later requests send whatever value is present by then, possibly empty.
            application = ActivityContext.getApplication();

            // 获取google advert id
            fetchGoogleAdId(null);

            // Fetched here for the boolean and integer keys, which readMetaData cannot return
            // because Bundle.getString yields null for non-string values; it stays null if the
            // package lookup fails, and the checks below guard that.
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {

            }

            // 广告参数初始化
            if (TextUtils.isEmpty(SdkManager.adConfig.appsFlyerKey)) {
                // Each string setting below follows the same pattern: it is read from meta-data
                // only when still empty, and readMetaData turns a missing key into "".
                SdkManager.adConfig.appsFlyerKey = readMetaData(application, "afkey");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.adjustToken)) {
                SdkManager.adConfig.adjustToken = readMetaData(application, "adjust_token");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.adEventToken)) {
                SdkManager.adConfig.adEventToken = readMetaData(application, "event_adv_token");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.activeEventToken)) {
                SdkManager.adConfig.activeEventToken = readMetaData(application, "event_active_token");
            }
            // The active event token falls back to the ad event token, because trackEvent and
            // trackRevenue send every event under activeEventToken.
            if (TextUtils.isEmpty(SdkManager.adConfig.activeEventToken) && !TextUtils.isEmpty(SdkManager.adConfig.adEventToken)) {
                SdkManager.adConfig.activeEventToken = SdkManager.adConfig.adEventToken;
            }

            // 是否自动初始化广告
            if (applicationInfo != null && applicationInfo.metaData.containsKey("autoinitsdk")) {
                // Only applied when the key is present; otherwise adConfig keeps its own default
                // for automatic ad start.
                SdkManager.adConfig.autoInitSdk = applicationInfo.metaData.getBoolean("autoinitsdk");
            }

            // 默认广告模式
            if (applicationInfo != null && applicationInfo.metaData.containsKey("defaultsdk")) {
                // Ad network type used when the server never writes "sdktype" within the wait in
                // initFirebaseAndAds; it is also sent to checkEntry as "def".
                SdkManager.adConfig.defaultSdkType = applicationInfo.metaData.getInt("defaultsdk");
            }

            if (TextUtils.isEmpty(SdkManager.adConfig.appKey)) {
                SdkManager.adConfig.appKey = readMetaData(application, "appkey");
            }

            // 视频广告
            SdkManager.adConfig.rewardedSlots = new ArrayList<>();
            // The lists are created before the start-up loop begins, so the loaders never iterate
            // a null list; appOpenSlots is filled later by loadOpenAds.
            SdkManager.adConfig.interstitialSlots = new ArrayList<>();
            SdkManager.adConfig.appOpenSlots = new ArrayList<>();
            // The unit ids are a comma list. A full-width comma counts as a separator and blank
            // entries are dropped: "a1， a2,,a3" becomes slots a1, a2 and a3.
            String rewardedKeys = readMetaData(application, "rewordvideo");
            if (!TextUtils.isEmpty(rewardedKeys)) {
                for (String uid : rewardedKeys.replace('，', ',').split(",")) {
                    if (!TextUtils.isEmpty(uid.trim())) {
                        SdkManager.adConfig.rewardedSlots.add(new AdConfig.RewardedSlot(uid.trim()));
                    }
                }
            }
            // 插页广告
            String interstitialKeys = readMetaData(application, "interstitial");
            // Interstitial unit ids use the same comma-list parsing as the rewarded ids above.
            if (!TextUtils.isEmpty(interstitialKeys)) {
                for (String uid : interstitialKeys.replace('，', ',').split(",")) {
                    if (!TextUtils.isEmpty(uid.trim())) {
                        SdkManager.adConfig.interstitialSlots.add(new AdConfig.InterstitialSlot(uid.trim()));
                    }
                }
            }

            // 横幅广告
            if (TextUtils.isEmpty(SdkManager.adConfig.bannerUnitId)) {
                // One banner unit id, used as-is by showBanner on the Google Mobile Ads path.
                SdkManager.adConfig.bannerUnitId = readMetaData(application, "banner");
            }

            // tapjoy 参数
            if (TextUtils.isEmpty(SdkManager.adConfig.tapjoySdkKey)) {
                SdkManager.adConfig.tapjoySdkKey = readMetaData(application, "tapjoy_sdkkey");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.tapjoyOfferwall)) {
                SdkManager.adConfig.tapjoyOfferwall = readMetaData(application, "tapjoy_offerwall");
            }

            // 开屏参数
            if (TextUtils.isEmpty(SdkManager.adConfig.openAdUnitIds)) {
                // Kept as a raw comma list here; loadOpenAds splits it into slots once checkEntry
                // has published it.
                SdkManager.adConfig.openAdUnitIds = readMetaData(application, "admob_openadid");
            }

            // chartboost 参数
            if (TextUtils.isEmpty(SdkManager.adConfig.chartboostAppId)) {
                SdkManager.adConfig.chartboostAppId = readMetaData(application, "cb_appid");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.chartboostAppKey)) {
                SdkManager.adConfig.chartboostAppKey = readMetaData(application, "cb_appkey");
            }

            // Adjust 签名参数
            if (TextUtils.isEmpty(SdkManager.adConfig.secretId)) {
                // The id and the four info values are parsed as longs by initAdjust, which sets an
                // app secret only when all five are non-empty.
                SdkManager.adConfig.secretId = readMetaData(application, "secretId");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.secretInfo1)) {
                SdkManager.adConfig.secretInfo1 = readMetaData(application, "info1");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.secretInfo2)) {
                SdkManager.adConfig.secretInfo2 = readMetaData(application, "info2");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.secretInfo3)) {
                SdkManager.adConfig.secretInfo3 = readMetaData(application, "info3");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.secretInfo4)) {
                SdkManager.adConfig.secretInfo4 = readMetaData(application, "info4");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.privacyUrl)) {
                // Privacy and terms addresses are stored for other code to read; nothing in this
                // class uses them.
                SdkManager.adConfig.privacyUrl = readMetaData(application, "privacy_uri");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.termsUrl)) {
                SdkManager.adConfig.termsUrl = readMetaData(application, "terms_uri");
            }

            // AppLovin参数
            if (TextUtils.isEmpty(SdkManager.adConfig.applovinSdkKey)) {
                String sdkKey = readMetaData(application, "applovin_sdk_key");
                // A value longer than 100 characters is treated as encrypted. Shorter values are
                // used as they are.
                if (sdkKey.length() > 100) {
                    // 加密的 key 以包名摘要为密钥解密
                    String packName = ActivityContext.getPackageName();
                    // The AES key is the first 16 characters of the hash of the package name, so
                    // the stored value only decrypts under the same package.
                    String aesKey = CryptoUtil.hash(packName).substring(0, 16);
                    try {
                        // If decryption throws, sdkKey keeps the raw meta-data value.
                        sdkKey = CryptoUtil.decrypt(sdkKey, aesKey);
                    } catch (Exception e) {
                    }
                }
                SdkManager.adConfig.applovinSdkKey = sdkKey;
                Log.d(logTag, "lovin sdk key loaded");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.applovinRewardedUnitId)) {
                SdkManager.adConfig.applovinRewardedUnitId = readMetaData(application, "applovin_rew");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.applovinInterstitialUnitId)) {
                SdkManager.adConfig.applovinInterstitialUnitId = readMetaData(application, "applovin_int");
            }
            if (TextUtils.isEmpty(SdkManager.adConfig.applovinBannerUnitId)) {
                SdkManager.adConfig.applovinBannerUnitId = readMetaData(application, "applovin_ban");
            }

            // SDK 服务器地址（含协议），未设置时用默认地址
            String serverSetting = readMetaData(application, "sdk_server");
            // An empty or missing "sdk_server" keeps the built-in serverHost.
            if (!TextUtils.isEmpty(serverSetting)) {
                serverHost = serverSetting;
            }

            // A single tracker instance is both registered for callbacks and primed below, so its
            // counter and timestamps are shared state.
            ActivityLifecycleTracker activityLifecycleTracker = new ActivityLifecycleTracker();
            // 在主线程稍后计数：在 onCreate 中调用时，正在创建的 activity 已算作已启动，其 onStart 会再计一次
            TaskScheduler.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The recount runs later on the main thread, after the registration below, so
                    // any onActivityStarted counted in between is overwritten; it is skipped when
                    // no activity is current.
                    if (ActivityContext.getCurrentActivity() != null) {
                        activityLifecycleTracker.activeActivityCount = ActivityContext.countStartedActivities();
                    }
                }
            });

            // 注册系统回调函数以跟踪活动生命周期
            application.registerActivityLifecycleCallbacks(activityLifecycleTracker);
            // Primes the tracker by hand. It calls Adjust.onResume when a token is set and stamps
            // resumeTimestamp, so the first onActivityPaused measures from here; the null activity
            // skips open-ad loading.
            activityLifecycleTracker.onActivityResumed(null);

            // Start-up loop on a background thread. It repeats every 500 ms and only leaves
            // through the break once attributionInfo.key is set, so it keeps polling for as long
            // as login fails.
            TaskScheduler.runInBackground(new Runnable() {
                // Volatile because the login callback may run on another thread. It is set before
                // ensureLogin so only one login is in flight, and the callback resets it on
                // failure so the next pass tries again.
                private volatile boolean loginCompleted = false;

                @Override
                public void run() {
                    // Sums only the time spent sleeping, not the work done in each pass, and
                    // drives the 15-second attribution timeout.
                    long timeLog = 0;

                    while (true) {
                        // Consent and the ad SDKs need an activity, so nothing proceeds while the
                        // app has no current activity.
                        final Activity curActivity = ActivityContext.getCurrentActivity();
                        if (curActivity == null) {
                            SystemClock.sleep(500);
                            timeLog += 500;
                            continue;
                        }

                        // 首先GDPR权限
                        requestConsent(curActivity, false);
                        // requestConsent does its work only on the first pass; later passes just
                        // wait here until one of its listeners sets consentCompleted.
                        if (!consentCompleted) {
                            SystemClock.sleep(500);
                            timeLog += 500;
                            continue;
                        }

                        // 初始化归因SDK
                        initAdjust();
                        // initAdjust and initAppsFlyer return at once after their first real run,
                        // so calling them on every pass costs little; with an empty key each one
                        // marks itself ready immediately.
                        initAppsFlyer();

                        // initFirebaseAndAds guards itself with sdkInitialized, so repeated passes
                        // start Firebase and the ad SDKs only once.
                        if (adConfig.autoInitSdk) {
                            initFirebaseAndAds(curActivity);
                        }

                        // Adjust attribution is polled on each pass. When the token is empty,
                        // initAdjust already set adjustReady, so this block is skipped.
                        if (!adjustReady) {
                            try {
                                AdjustAttribution attribution = Adjust.getAttribution();
                                if (attribution != null) {
                                    adjustReady = true;
                                    // An organic attribution only marks Adjust ready and leaves
                                    // attributionInfo.value null, so the fallback below labels it
                                    // organic. A non-organic one copies network, adgroup and
                                    // creative, with "0" for each missing part, and an exception
                                    // thrown while reading it is ignored.
                                    if (!attribution.network.equals("Organic")) {
                                        attributionInfo.enabled = false;
                                        attributionInfo.prefix = attribution.adgroup;
                                        if (attributionInfo.prefix == null) {
                                            attributionInfo.prefix = "0";
                                        }
                                        attributionInfo.suffix = attribution.creative;
                                        if (attributionInfo.suffix == null) {
                                            attributionInfo.suffix = "0";
                                        }
                                        attributionInfo.value = attribution.network;
                                        if (attributionInfo.value == null) {
                                            attributionInfo.value = "0";
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        // 超时或归因完成后仍无渠道，则视为自然量
                        if (timeLog > 15000 || (adjustReady && appsFlyerReady)) {
                            // The fallback applies after timeLog exceeds 15000, which takes 31
                            // sleeps or 15.5 s because 30 sleeps give exactly 15000, or once both
                            // SDKs are ready. A channel already set by Adjust or AppsFlyer is
                            // kept.
                            if (attributionInfo.value == null) {
                                attributionInfo.enabled = true;
                                attributionInfo.value = "organic";
                                attributionInfo.prefix = "";
                                attributionInfo.suffix = "";
                            }
                        }

                        // 获取用户uid
                        if (attributionInfo.value != null) {
                            // Login waits until the channel is known, so requestUserLogin can send
                            // the network, ad group and creative names.
                            if (!loginCompleted) {
                                loginCompleted = true;
                                // ensureLogin answers at once from the cached result or the stored
                                // "loginuid"; otherwise it calls the server and the callback
                                // arrives later.
                                SdkManager.ensureLogin(new LoginCallback() {
                                    @Override
                                    public void onLoginResult(boolean isLogin, LoginResult result) {
                                        // 登录失败则下一轮重新登录
                                        loginCompleted = result.code == 1;
                                    }
                                });
                            }
                            // loginResult is set by requestUserLogin only on a code-1 response, so
                            // key stays null until a login has succeeded.
                            if (loginResult != null) {
                                attributionInfo.key = loginResult.uid;
                            }
                        }

                        // Having a key ends start-up: preferences get the context, checkEntry
                        // fetches remote config, and the listener is called on the main thread.
                        if (attributionInfo.key != null) {
                            PrefsUtils.setAppContext(curActivity);
                            // 检查广告接入模式
                            SdkManager.checkEntry(curActivity, null);

                            // Posting keeps the listener on the main thread; initListener is
                            // cleared after use so it cannot fire twice.
                            TaskScheduler.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (initListener != null) {
                                        initListener.onResult(attributionInfo);
                                        initListener = null;
                                    }

                                    sdkReady = true;
                                }
                            });
                            // The loop ends here, so the start-up thread finishes once init has
                            // succeeded.
                            break;
                        }

                        SystemClock.sleep(500);
                        timeLog += 500;
                    }
                }
            });
        } else {
            // 避免多次调用初始化
            Log.d(logTag, "please don't double init gamesdk");
        }
    }

    /**
     * Records the tryLogin argument of the latest login call.
     */
    public static boolean loginRequired = false;
    /**
     * Holds the caller's callback while login or checkGoogleLogin has handed off to a sign-in
     * activity.
     */
    public static LoginCallback pendingLoginCallback = null;

    public interface LoginCallback {
        void onLoginResult(boolean isLogin, LoginResult loginResult);
    }

    /**
     * Cached successful login. Once set, ensureLogin never calls the server again in this process.
     */
    private static LoginResult loginResult = null;

    /**
     * Never assigned in this class; it stays null.
     */
    private static String pendingDeepLink = null;

    /**
     * Empty until the Adjust utility reads the advertising id; AppsFlyer conversion data can also
     * fill it if it is still empty.
     */
    private static String googleAdId = "";

    /**
     * The first non-empty id is kept and returned to every caller. A call made while the id is
     * still empty starts another read, and its callback gets the stored value, which may come from
     * an earlier read.
     */
    public static void fetchGoogleAdId(ResultCallback<String> callback) {
        if (TextUtils.isEmpty(googleAdId)) {
            Util.getGoogleAdId(ActivityContext.getApplication(), new OnDeviceIdsRead() {
                @Override
                public void onGoogleAdIdRead(String s) {
                    // A read that finishes after another has already filled googleAdId does not
                    // overwrite it.
                    if (TextUtils.isEmpty(googleAdId)) {
                        googleAdId = s;
                    }
                    if (callback != null) {
                        callback.onResult(googleAdId);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onResult(googleAdId);
            }
        }
    }

    /**
     * Counts started minus stopped activities to tell when the whole app goes to the background.
     * On the return to the foreground it may show an app-open ad and re-registers the sensor
     * listeners, and each resume–pause pair is reported as foreground time in seconds.
     */
    private static final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        public int activeActivityCount = 0;
        /**
         * Starts false, so the first activity start after init never triggers an app-open ad.
         */
        Boolean isInBackground = false;
        /**
         * Seconds since the epoch at the last resume; reset to 0 on pause.
         */
        private long resumeTimestamp = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Every start adds one; onActivityStopped takes one away, and the count reaching zero
            // marks the background.
            activeActivityCount++;

            // the app returned to foreground
            if (isInBackground) {
                // Only the change from background to foreground gets here, not every activity
                // start.
                isInBackground = false;

                // showOpenAd shows the first loaded app-open slot; if none is loaded it only
                // starts loading.
                if (activity != null && adConfig.openAdOnResume) {
                    showOpenAd(activity);
                }

                // The sensor listeners are registered again on the return to the foreground;
                // onActivityStopped unregisters them when the app goes to the background.
                SensorGestures.checkUnlockPattern();
                SensorGestures.registerListeners();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Adjust.onResume is only called when an Adjust token is configured, matching the
            // guard used when Adjust is created.
            if (!TextUtils.isEmpty(adConfig.adjustToken)) {
                Adjust.onResume();
            }

            // 每次回到APP，记录使用时长
            resumeTimestamp = new Timestamp(System.currentTimeMillis()).getTime() / 1000;

            // 回到APP 加载开屏
            if (activity != null && !TextUtils.isEmpty(openAdUnitIds)) {
                // openAdUnitIds is non-empty only after checkEntry has answered, so resumes before
                // that do not load app-open ads.
                loadOpenAds();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Whole seconds in the foreground. For example, a resume at 100 s and a pause at 145 s
            // give 45, sent as "active=45"; stays shorter than a second give 0 and are not sent.
            long usedTime = new Timestamp(System.currentTimeMillis()).getTime() / 1000 - resumeTimestamp;
            resumeTimestamp = 0;
            Log.d(logTag, "onActivityPaused: " + usedTime);

            // The duration goes through trackEvent, so it reaches whichever of Adjust or AppsFlyer
            // has a key.
            if (usedTime > 0) {
                trackEvent("active=" + usedTime);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamped at zero so that stops of activities that were never counted do not leave a
            // negative count.
            activeActivityCount--;
            if (activeActivityCount <= 0) {
                activeActivityCount = 0;

                isInBackground = true;

                // Unregistered only when the last started activity stops, the counterpart of the
                // registration in onActivityStarted.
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

    /**
     * Builds one ad event payload for trackEvent. For interstitial and rewarded events other than
     * NOTREADY the given name is replaced by the placement recorded at show time, so SDK callbacks
     * report the game's placement rather than the ad source. With an ImpressionData tag, country,
     * source network, revenue and zone are added, and paid non-banner impressions are also sent to
     * trackRevenue.
     */
    protected static void logAdEvent(String name, String adType, AdEventType adEventType, Object tag) {
        // For example, onAdShowedFullScreenContent passes the ad source name, but the event
        // carries lastAdName, the placement given to showInterstitialAd.
        if (adType.equals("interstitial") && adEventType != AdEventType.NOTREADY) {
            name = lastAdName;
        }
        if (adType.equals("rewarded_video") && adEventType != AdEventType.NOTREADY) {
            name = shownRewardedName;
        }
        Log.d(logTag, "AdEvent :" + name + " adt:" + adType + " event:" + adEventType.name() + " last:" + lastAdName);
        // tag must be an ImpressionData when it is not null, because it is cast without a check.
        if (tag != null) {
            ImpressionData impressionData = (ImpressionData) tag;
            String country = impressionData.country;
            String sourceNetwork = impressionData.network;
            double amount = impressionData.revenue;
            String zone = impressionData.zoneId;

            // ENTER carries a paid-event revenue; banners are left out of trackRevenue, but their
            // amount still appears in the event string.
            if (adEventType == AdEventType.ENTER && !adType.equals("banner")) {
                trackRevenue(sourceNetwork, null, amount, null, null);
            }
            // The name is appended without URL encoding here, unlike in logEvent.
            trackEvent("type=" + EventCategory.AD.name() + "&name=" + name + "&adt=" + adType + "&value=" + adEventType.name() + "&cn=" + country + "&srcnetwork=" + sourceNetwork + "&am=" + String.valueOf(amount) + "&zone=" + zone);
        } else {
            trackEvent("type=" + EventCategory.AD.name() + "&name=" + name + "&adt=" + adType + "&value=" + adEventType.name() + "&cn=&srcnetwork=&am=&zone=");
        }
    }

    /**
     * Logs a CUSTOM event; the value is sent unencoded and the name is URL-encoded by logEvent.
     */
    public static void logCustomEvent(String name, String value) {
        logEvent(EventCategory.CUSTOM.name(), name, value);
    }

    /**
     * Level progress reuses AdEventType: ENTER starts the level timer and PASS closes it with the
     * stats built in logEvent.
     */
    public static void logLevelEvent(String name, AdEventType adEventType) {
        logEvent(EventCategory.LEVEL.name(), name, adEventType.name());
    }

    /**
     * Sends type, encoded name, value and the previous event's name through trackEvent. LEVEL
     * events also carry the stats string: ENTER resets the timer and the stats, while PASS fills
     * the stats from the timer and from the ad counters, which it resets. Levels therefore report
     * only ad activity since the previous PASS.
     */
    protected static void logEvent(String type, String name, String value) {
        String encodeStr = name;
        // If encoding fails the raw name is used.
        try {
            encodeStr = URLEncoder.encode(name, "utf-8");
        } catch (Exception e) {
        }

        // The swap happens before sending, so each event reports the name of the one logged before
        // it.
        String lastEvent = lastEventName;
        lastEventName = encodeStr;

        // A LEVEL value other than ENTER or PASS still gets levelStats, which is empty after ENTER
        // or holds the last PASS stats.
        if (type.equals(EventCategory.LEVEL.name())) {
            // A new level restarts the clock and drops the stats of the previous PASS.
            if (value.equals(AdEventType.ENTER.name())) {
                levelStartTime = new Date().getTime();
                levelStats = "";
            }
            // For example, ENTER at 0 s and PASS 42.7 s later with one interstitial shown, two
            // rewards and 0.015 interstitial revenue give
            // "&am=42&isshow=1&isready=0&rew=2&rewrev=0.0&intrev=0.015" when no interstitial is
            // currently loaded.
            if (value.equals(AdEventType.PASS.name())) {
                long levelTime = 0;
                // Without a preceding ENTER the level time is 0; the start time is cleared so a
                // second PASS also reports 0.
                if (levelStartTime > 0) {
                    levelTime = (new Date().getTime() - levelStartTime) / 1000;
                    levelStartTime = 0;
                }
                // Each counter below is read and then reset, so the next PASS only sees what
                // happened after this one.
                int isShowInterstitial = 0;
                if (interstitialShown) {
                    isShowInterstitial = 1;
                    interstitialShown = false;
                }
                boolean isInterstitialReady = isInterstitialReady();
                // rewardedCount grows by one for each reward granted through showRewardedAd's
                // Google Mobile Ads path.
                int rewardCount = 0;
                if (rewardedCount > 0) {
                    rewardCount = rewardedCount;
                    rewardedCount = 0;
                }
                double intrev = 0;
                if (interstitialRevenue > 0) {
                    intrev = interstitialRevenue;
                    interstitialRevenue = 0;
                }
                double rewrev = 0;
                if (rewardedRevenue > 0) {
                    rewrev = rewardedRevenue;
                    rewardedRevenue = 0;
                }
                // The stats are built only when empty. A second PASS without an ENTER in between
                // reuses the earlier string, while the counters are still reset.
                if (TextUtils.isEmpty(levelStats)) {
                    levelStats = "&am=" + levelTime + "&isshow=" + isShowInterstitial + "&isready=" + (isInterstitialReady ? 1 : 0) + "&rew=" + rewardCount + "&rewrev=" + rewrev + "&intrev=" + intrev;
                }
            }
            // levelStats already starts with "&", so it is appended between value and last.
            trackEvent("type=" + type + "&name=" + encodeStr + "&value=" + value + levelStats + "&last=" + lastEvent);
        } else {
            trackEvent("type=" + type + "&name=" + encodeStr + "&value=" + value + "&last=" + lastEvent);
        }
    }

    /**
     * Fans one query-string payload out to each attribution backend with a key: an Adjust event
     * under activeEventToken with the payload as callback parameter "eventdata", and an AppsFlyer
     * event named "event" with the payload under "data". With neither key set, it only logs.
     */
    public static void trackEvent(String data) {
        Log.d("EventActive", data);

        // adjust
        if (!TextUtils.isEmpty(adConfig.adjustToken)) {
            // Every payload is sent under the same event token, so payloads are told apart only by
            // their content.
            AdjustEvent adjustEvent = new AdjustEvent(adConfig.activeEventToken);
            adjustEvent.addCallbackParameter("eventdata", data);
            Adjust.trackEvent(adjustEvent);
        }

        // appsFlyer
        if (!TextUtils.isEmpty(adConfig.appsFlyerKey)) {
            // AppsFlyer uses the application captured in initSdk, so trackEvent must not run
            // before initSdk when an AppsFlyer key is set.
            Map<String, Object> eventValue = new HashMap<String, Object>();
            eventValue.put("data", data);
            AppsFlyerLib.getInstance().logEvent(application, "event", eventValue);
        }
    }

    /**
     * Read and reset by the LEVEL PASS stats in logEvent; nothing in this class adds to it.
     */
    public static double rewardedRevenue = 0;
    /**
     * Increased once per reward granted on the Google Mobile Ads path; reset by LEVEL PASS.
     */
    public static int rewardedCount = 0;
    /**
     * Called once with 1 when a reward is granted, then cleared.
     */
    public static RewardCallback rewardCallback = null;
    /**
     * Placement named in the latest canShowRewarded call that has not yet been shown; "" when none
     * is pending.
     */
    private static String pendingRewardedName = "";
    /**
     * Handler of the latest 10-second timeout; showRewardedAd clears its callbacks when an ad is
     * shown.
     */
    private static Handler rewardedTimeoutHandler = null;
    /**
     * Placement recorded at show time; logAdEvent uses it for rewarded events other than NOTREADY.
     */
    private static String shownRewardedName = "";

    public interface RewardCallback {
        void onReward(double amount);
    }

    /**
     * Marks a placement as pending and posts a 10-second timeout. If no ad was shown by then, a
     * NOTREADY event for the placement is logged; each call creates a new Handler and replaces the
     * stored one.
     */
    private static void startRewardedTimeout(String name) {
        pendingRewardedName = name;
        long delayInMillis = TimeUnit.SECONDS.toMillis(10L);
        // The handler is tied to the main looper, so the timeout runs on the main thread whatever
        // thread called canShowRewarded.
        rewardedTimeoutHandler = new Handler(Looper.getMainLooper());
        rewardedTimeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reference comparison clears the pending name only if no newer placement has
                // replaced this exact String instance.
                if (pendingRewardedName == name) {
                    pendingRewardedName = "";
                }
                // NOTREADY is logged even when the pending name was replaced, recording that this
                // placement was asked about and not shown within 10 s.
                logAdEvent(name, "rewarded_video", AdEventType.NOTREADY, null);
            }
        }, delayInMillis);
    }

    /**
     * Registers the placement as pending and returns whether a rewarded ad is ready now. On the
     * Google Mobile Ads path a load is also started when nothing is ready, but the returned value
     * still reflects the moment of the call. Repeating the call for the same placement does not
     * restart the timeout.
     */
    public static boolean canShowRewarded(String name) {
        // Names are compared ignoring case, so "Revive" and "revive" count as the same pending
        // placement.
        if (!pendingRewardedName.equalsIgnoreCase("")) {
            if (!pendingRewardedName.equalsIgnoreCase(name)) {
                startRewardedTimeout(name);
            }
        } else {
            startRewardedTimeout(name);
        }

        // Readiness is checked before any load is triggered, so a call that finds nothing ready
        // returns false even if a load follows.
        boolean isReady = isRewardedReady();
        // Only the Google Mobile Ads path loads from here. RewardedAd.load is called on the main
        // thread, so the call is posted when this runs elsewhere.
        if (adNetworkType == 0 && !isReady) {
            if (TaskScheduler.isMainThread()) {
                loadRewardedAds();
            } else {
                TaskScheduler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadRewardedAds();
                    }
                });
            }
        }
        return isReady;
    }

    /**
     * Stores the reward callback and shows an ad on the selected network. The pending placement
     * becomes shownRewardedName and the timeout is cancelled, so no NOTREADY is logged for it.
     * When nothing is ready a FAIL event is logged instead, and logAdEvent replaces the given name
     * with shownRewardedName because FAIL is not NOTREADY.
     */
    public static void showRewardedAd(String name, Activity activity, RewardCallback callback) {
        rewardCallback = callback;
        // On the applovinManager path the adapter handles showing and reward delivery; here the
        // placement is only passed on.
        if (adNetworkType == 1) {
            // The rewarded timeout is cancelled only when the adapter reports an ad ready.
            if (applovinManager != null && applovinManager.isRewardedReady()) {
                shownRewardedName = pendingRewardedName;
                applovinManager.bidWinRewarded(pendingRewardedName);
                pendingRewardedName = "";

                // Clearing the handler's callbacks stops the pending NOTREADY event for this
                // placement.
                if (rewardedTimeoutHandler != null) {
                    rewardedTimeoutHandler.removeCallbacksAndMessages(null);
                    rewardedTimeoutHandler = null;
                }
            } else {
                // The callback stored above stays set when nothing could be shown.
                logAdEvent("DefaultRewardedVideo", "rewarded_video", AdEventType.FAIL, null);
            }
        } else {
            // The ad is shown on the current activity from ActivityContext, not on the activity
            // argument.
            if (isRewardedReady()) {
                shownRewardedName = pendingRewardedName;
                Activity curActivity = ActivityContext.getCurrentActivity();
                for (AdConfig.RewardedSlot rewardedSlot : adConfig.rewardedSlots) {
                    if (rewardedSlot.isLoaded()) {
                        // Only the first loaded slot is shown. The reward lambda counts the reward
                        // and calls rewardCallback once, clearing it so a later grant cannot reuse
                        // it.
                        rewardedSlot.rewardedAd.show(curActivity, rewardItem -> {
                            Log.d(logTag, "Rew_reward");

                            ++rewardedCount;

                            // 回调奖励
                            if (rewardCallback != null) {
                                rewardCallback.onReward(1);
                                rewardCallback = null;
                            }
                        });
                        break;
                    }
                }

                // The pending placement is cleared when the ad is shown, not when the reward is
                // granted.
                pendingRewardedName = "";
                if (rewardedTimeoutHandler != null) {
                    rewardedTimeoutHandler.removeCallbacksAndMessages(null);
                    rewardedTimeoutHandler = null;
                }
            } else {
                logAdEvent("DefaultRewardedVideo", "rewarded_video", AdEventType.FAIL, null);
            }
        }
    }

    /**
     * Starts loads on the Google Mobile Ads path for every rewarded slot that is neither loading
     * nor loaded; a RewardedLoadCallback built for the slot receives each result. The
     * applovinManager path only queries readiness. Nothing happens without a current activity or
     * before MobileAds has finished initialising.
     */
    static void loadRewardedAds() {
        Activity activity = ActivityContext.getCurrentActivity();
        // The activity is needed as the load context.
        if (activity == null) return;

        // The result of isRewardedReady is ignored here.
        if (adNetworkType == 1) {
            isRewardedReady();
        } else {
            if (!adsInitialized) return;

            for (AdConfig.RewardedSlot rewardedSlot : adConfig.rewardedSlots) {
                // The loading flag stops a second request for a slot while one is in flight.
                if (rewardedSlot.loading || rewardedSlot.isLoaded()) continue;
                rewardedSlot.loading = true;

                //加载广告
                AdRequest adRequest = new AdRequest.Builder().build();
                // The slot's name is its ad unit id from the "rewordvideo" meta-data list.
                RewardedAd.load(activity, rewardedSlot.name, adRequest, new RewardedLoadCallback(rewardedSlot));
            }
        }
    }

    /**
     * On the Google Mobile Ads path any loaded slot counts as ready; with an empty slot list the
     * result is false.
     */
    public static boolean isRewardedReady() {
        if (adNetworkType == 1) {
            return applovinManager != null && applovinManager.isRewardedReady();
        } else {
            for (AdConfig.RewardedSlot rewardedSlot : adConfig.rewardedSlots) {
                if (rewardedSlot.isLoaded()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Sum of interstitial paid-event revenue since the last LEVEL PASS, which reads and resets it.
     */
    public static double interstitialRevenue = 0;
    /**
     * Set when an interstitial appears full-screen and consumed by the next LEVEL PASS.
     */
    public static boolean interstitialShown = false;
    /**
     * Placement named in the latest canShowInterstitial call that has not yet been shown.
     */
    private static String pendingInterstitialName = "";
    private static Handler interstitialTimeoutHandler = null;
    /**
     * Placement of the last shown interstitial; logAdEvent uses it for interstitial events other
     * than NOTREADY.
     */
    private static String lastAdName = "";
    /**
     * Wall-clock milliseconds of the last interstitial show, used for the cooldown.
     */
    private static long lastAdShowTime = 0;

    /**
     * Increased only on the applovinManager show path.
     */
    public static int interstitialCount = 0;
    /**
     * Counts new requests that found no interstitial ready; reset whenever one is shown.
     */
    public static int interstitialsSinceLast = 0;
    /**
     * Called once when the shown interstitial is dismissed or fails to show, then cleared.
     */
    public static ClosedCallback closeCallback = null;

    public interface ClosedCallback {
        void onClosed();
    }

    /**
     * Same pending and timeout scheme as the rewarded one, but with a 5-second wait and
     * interstitial NOTREADY events.
     */
    private static void startInterstitialTimeout(String name) {
        pendingInterstitialName = name;
        long delayInMillis = TimeUnit.SECONDS.toMillis(5L);
        interstitialTimeoutHandler = new Handler(Looper.getMainLooper());
        interstitialTimeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reference comparison: only the exact name instance that started this timer is
                // cleared.
                if (pendingInterstitialName == name) {
                    pendingInterstitialName = "";
                }
                logAdEvent(name, "interstitial", AdEventType.NOTREADY, null);
            }
        }, delayInMillis);
    }


    /**
     * Equivalent to canShowInterstitialNow with showImmediately false.
     */
    public static boolean canShowInterstitial(String name) {
        return canShowInterstitialNow(name, false);
    }

    /**
     * Registers the placement as pending, starts a Google Mobile Ads load when nothing is ready,
     * and returns whether a show is allowed now. showImmediately forces the answer to false after
     * the load is triggered. A ready ad inside the remote cooldown also returns false, and a new
     * request that gets false counts as a miss in interstitialsSinceLast.
     */
    public static boolean canShowInterstitialNow(String name, boolean showImmediately) {
        boolean isNewRequest = true;
        // Asking again for the same pending placement is not a new request, so it neither restarts
        // the timeout nor counts another miss.
        if (!pendingInterstitialName.equalsIgnoreCase("")) {
            if (!pendingInterstitialName.equalsIgnoreCase(name)) {
                startInterstitialTimeout(name);
            } else {
                isNewRequest = false;
            }
        } else {
            startInterstitialTimeout(name);
            isNewRequest = true;
        }

        // Readiness is sampled before any load starts, so the load triggered below cannot make
        // this call return true.
        boolean isReady = isInterstitialReady();
        // InterstitialAd.load is called on the main thread, so the call is posted when this runs
        // elsewhere.
        if (adNetworkType == 0 && !isReady) {
            if (TaskScheduler.isMainThread()) {
                loadInterstitialAds();
            } else {
                TaskScheduler.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        loadInterstitialAds();
                    }
                });
            }
        }

        // The flag only changes the answer; the load above has already been requested.
        if (showImmediately) {
            isReady = false;
        }

        // For example, three different placements asked in a row with nothing loaded raise
        // interstitialsSinceLast by three, while repeating one placement adds one.
        if (isNewRequest && !isReady) {
            interstitialsSinceLast++;
        }

        // The cooldown is applied only to a positive answer, so a false from loading state is
        // returned unchanged.
        if (isReady && !isInterstitialCooldownPassed()) {
            return false;
        }

        return isReady;
    }

    /**
     * Equivalent to showInterstitialAd with showImmediately false.
     */
    public static void showInterstitial(String name, Activity activity, ClosedCallback closedCallback) {
        showInterstitialAd(name, activity, false, closedCallback);
    }

    /**
     * Stores the close callback and, when the cooldown has passed, shows an interstitial and
     * resets the pending placement, timeout and miss counter. During the cooldown nothing is shown
     * and the callback stays stored for a later close. The Google Mobile Ads path never shows with
     * showImmediately true; the applovinManager path passes the flag to the adapter.
     */
    public static void showInterstitialAd(String name, Activity activity, boolean showImmediately, ClosedCallback closedCallback) {
        closeCallback = closedCallback;
        // The cooldown comes from remoteConfig.maxRetries, read as seconds.
        if (isInterstitialCooldownPassed()) {
            if (!TextUtils.isEmpty(pendingInterstitialName)) {
                // Called again with the pending name, which is then not a new request, so it only
                // triggers loading and no second timeout.
                canShowInterstitialNow(pendingInterstitialName, showImmediately);
            }

            if (adNetworkType == 1) {
                // On this path interstitialCount is increased and the show time is recorded only
                // when the adapter reports an ad ready.
                if (applovinManager != null && applovinManager.isInterstitialReady(showImmediately)) {
                    lastAdName = pendingInterstitialName;
                    applovinManager.bidWinInterstitial(pendingInterstitialName, showImmediately);
                    lastAdShowTime = new Date().getTime();
                    pendingInterstitialName = "";
                    if (interstitialTimeoutHandler != null) {
                        interstitialTimeoutHandler.removeCallbacksAndMessages(null);
                        interstitialTimeoutHandler = null;
                    }
                    interstitialsSinceLast = 0;
                    interstitialCount++;
                }
            } else if (!showImmediately && isInterstitialReady()) {
                // lastAdName is set before the show so the SDK callbacks that follow report this
                // placement.
                lastAdName = pendingInterstitialName;
                Activity curActivity = ActivityContext.getCurrentActivity();
                // The first loaded slot is shown on the current activity; its
                // FullScreenContentCallback then handles dismissal, failure and the show event.
                for (AdConfig.InterstitialSlot interstitialSlot : adConfig.interstitialSlots) {
                    if (!interstitialSlot.isLoaded()) continue;
                    interstitialSlot.interstitialAd.show(curActivity);
                    break;
                }
                lastAdShowTime = new Date().getTime();
                pendingInterstitialName = "";
                if (interstitialTimeoutHandler != null) {
                    interstitialTimeoutHandler.removeCallbacksAndMessages(null);
                    interstitialTimeoutHandler = null;
                }
                interstitialsSinceLast = 0;
            }
        }
    }

    /**
     * Starts an interstitial load for each slot that is neither loading nor loaded, and wires the
     * loaded ad's callbacks. Failed loads retry on the main thread with an exponential backoff; a
     * dismissed ad clears its slot and reloads straight away. The applovinManager path only
     * queries readiness.
     */
    private static void loadInterstitialAds() {
        Activity activity = ActivityContext.getCurrentActivity();
        if (activity == null) return;

        // The readiness result is ignored on this path.
        if (adNetworkType == 1) {
            isInterstitialReady();
        } else {
            if (!adsInitialized) return;

            // Each slot tracks its own failCount, loading flag and last impression data.
            for (AdConfig.InterstitialSlot interstitialSlot : adConfig.interstitialSlots) {
                // Skipping loading slots keeps one request per slot; the flag is cleared only by a
                // load result or by the retry timer.
                if (interstitialSlot.loading || interstitialSlot.isLoaded()) continue;
                interstitialSlot.loading = true;

                //加载广告
                AdRequest adRequest = new AdRequest.Builder().build();

                // The load uses the current activity as context and the slot's name as its ad unit
                // id.
                InterstitialAd.load(activity, interstitialSlot.name, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // failCount is reset to 0 only by a successful load.
                        interstitialSlot.failCount++;

                        // 第三次失败上传debug信息
                        if (interstitialSlot.failCount == 3) {
                            // A debug event is sent only on exactly the third consecutive failure,
                            // not on later ones.
                            try {
                                if (loadAdError != null) {
                                    logAdEvent("FailedLoad_" + loadAdError.getCode() + "_" + loadAdError.getMessage(), "interstitial", AdEventType.LOADFAIL, null);
                                }
                            } catch (Exception ex) {
                            }
                        }

                        //重试
                        long retryMillis = (long) (Math.pow(2, Math.min(6, interstitialSlot.failCount)) + 5);
                        // The delay is 2^min(6, failCount) + 5 seconds: 7 s after the first
                        // failure, 13 s after the third, and at most 69 s from the sixth failure
                        // on.
                        retryMillis = TimeUnit.SECONDS.toMillis(retryMillis);

                        // loading stays true until the timer fires, so other calls cannot start an
                        // overlapping load for this slot during the backoff.
                        TaskScheduler.runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitialSlot.loading = false;
                                loadInterstitialAds();
                            }
                        }, retryMillis);

                        // A failed load leaves the slot empty so isLoaded reports false.
                        interstitialSlot.interstitialAd = null;
                        try {
                            if (loadAdError != null) {
                                statusMessage = "Inter FailedLoad Code " + loadAdError.getCode() + " " + loadAdError.getMessage();
                                Log.e(logTag, statusMessage);
                            }
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // A success ends the backoff: failCount returns to 0 and the slot may be
                        // loaded again later.
                        interstitialSlot.failCount = 0;
                        interstitialSlot.loading = false;

                        interstitialSlot.interstitialAd = interstitialAd;
                        Log.i(logTag, "Int_onAdLoaded");

                        // Impression data is first built with zero revenue so click and show
                        // events have source information before the paid event arrives.
                        interstitialSlot.impression = getRevenueInfo(interstitialSlot.interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo());
                        // The paid event replaces the impression with the real revenue and logs it
                        // as ENTER, which also sends it to trackRevenue.
                        interstitialSlot.interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@androidx.annotation.NonNull AdValue adValue) {
                                interstitialSlot.impression = buildRevenueInfo(interstitialSlot.interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);
                                // Adds to the total that the next LEVEL PASS reports as "intrev".
                                SdkManager.interstitialRevenue += interstitialSlot.impression.revenue;

                                // The adapter is told the revenue of this interstitial.
                                if (applovinManager != null) {
                                    applovinManager.setInterstitialOtherPrice(interstitialSlot.impression.revenue);
                                }
                                statusMessage = interstitialSlot.impression.toString();
                                logAdEvent(interstitialSlot.impression.placement, "interstitial", AdEventType.ENTER, interstitialSlot.impression);
                            }
                        });
                        // Content callbacks run after show and decide when the slot is freed and
                        // when the caller's close callback fires.
                        interstitialSlot.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                             @Override
                             public void onAdClicked() {
                                 // 被点击时调用。
                                 Log.d(logTag, "Int_clicked.");

                                 if (interstitialSlot.impression != null) {
                                     logAdEvent(interstitialSlot.impression.placement, "interstitial", AdEventType.CLICK, interstitialSlot.impression);
                                 }
                             }

                             @Override
                             public void onAdDismissedFullScreenContent() {
                                 // 当广告不再显示时调用。
                                 Log.d(logTag, "Int_closed");

                                 // The slot is freed and reloaded before the close callback runs,
                                 // so a new ad is requested as soon as the current one closes.
                                 interstitialSlot.interstitialAd = null;
                                 interstitialSlot.loading = false;
                                 loadInterstitialAds();

                                 // The callback is cleared after use so a later close cannot call
                                 // it again.
                                 if (closeCallback != null) {
                                     closeCallback.onClosed();
                                     closeCallback = null;
                                 }
                             }

                             @Override
                             public void onAdFailedToShowFullScreenContent(@androidx.annotation.NonNull AdError adError) {
                                 // 全屏内容显示失败时调用。
                                 interstitialSlot.interstitialAd = null;

                                 // A failed show also counts as closed for the caller. No reload
                                 // starts here; the next canShowInterstitial call loads the empty
                                 // slot.
                                 if (closeCallback != null) {
                                     closeCallback.onClosed();
                                     closeCallback = null;
                                 }

                                 try {
                                     if (adError != null) {
                                         statusMessage = "Inter FailedShow Code " + adError.getCode() + " " + adError.getMessage();
                                         Log.e(logTag, statusMessage);
                                         if (interstitialSlot.impression != null) {
                                             logAdEvent("FailedShow_" + adError.getCode() + "_" + adError.getMessage(), "interstitial", AdEventType.FAIL, interstitialSlot.impression);
                                         }
                                     }
                                 } catch (Exception ex) {
                                 }
                             }

                             @Override
                             public void onAdImpression() {
                                 // 当记录广告展示时调用。
                                 Log.d(logTag, "Int_imp");
                             }

                             @Override
                             public void onAdShowedFullScreenContent() {
                                 // 当全屏内容显示时调用。
                                 interstitialShown = true;
                                 // interstitialShown is set in this callback and is read by the
                                 // next LEVEL PASS.
                                 Log.d(logTag, "Int_show:" + interstitialSlot.name);

                                 if (interstitialSlot.impression != null) {
                                     logAdEvent(interstitialSlot.impression.placement, "interstitial", AdEventType.PASS, interstitialSlot.impression);
                                 }
                             }
                         }
                        );
                    }
                });
            }
        }
    }

    /**
     * On the Google Mobile Ads path any loaded slot counts as ready; on the applovinManager path
     * the adapter is asked without the immediate flag.
     */
    public static boolean isInterstitialReady() {
        if (adNetworkType == 1) {
            return applovinManager != null && applovinManager.isInterstitialReady(false);
        } else {
            for (AdConfig.InterstitialSlot interstitialSlot : adConfig.interstitialSlots) {
                if (interstitialSlot.isLoaded()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Guards initFirebaseAndAds so Firebase and the ad SDKs are started once.
     */
    private static boolean sdkInitialized = false;
    /**
     * True once Adjust has produced an attribution or no Adjust token is configured; the start-up
     * loop waits on it together with appsFlyerReady.
     */
    private static boolean adjustReady = false;
    private static boolean appsFlyerReady = false;
    /**
     * Marks that initAdjust has already created Adjust, separate from readiness, which comes
     * later.
     */
    private static boolean adjustStarted = false;
    private static boolean appsFlyerStarted = false;
    /**
     * Latest human-readable status, overwritten by load and show errors, paid-event impression
     * data and Google sign-in messages.
     */
    static public String statusMessage = null;
    /**
     * Impression data from the last banner paid event.
     */
    private static ImpressionData lastBannerAd = null;

    /**
     * Returns a string meta-data value after cleanMetaValue, or "" when the package lookup fails
     * or the key is missing. Bundle.getString returns null for non-string values, so numeric or
     * boolean entries also come back as "".
     */
    public static String readMetaData(Application context, String key) {
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(logTag, "AndroidMainfest的缺少" + key);
            return "";
        }

        // The package info is fetched again on each call.
        String metaData = applicationInfo.metaData.getString(key);
        return cleanMetaValue(metaData);
    }

    /**
     * Strips one leading backslash, trims whitespace, then strips one leading single quote, so a
     * value can be written with one of these prefixes and still be read as plain text. For example
     * "\ 'abc" becomes "abc"; a trailing quote stays, so "'abc'" becomes "abc'"; null becomes "".
     */
    public static String cleanMetaValue(String metaData) {
        if (metaData != null) {
            // The backslash is removed before trimming, so whitespace after it is trimmed too.
            if (metaData.startsWith("\\")) {
                metaData = metaData.substring(1);
            }
            metaData = metaData.trim();
            // The quote is removed after trimming, so any whitespace after the quote stays.
            if (metaData.startsWith("'")) {
                metaData = metaData.substring(1);
            }
        } else {
            metaData = "";
        }

        return metaData;
    }

    /**
     * Runs the User Messaging Platform consent flow on the main thread, once per process unless
     * debug is true. Debug mode forces the EEA geography and resets stored consent so the form can
     * be tested again. The current status is applied before the form is shown and again after it
     * is dismissed; every path ends with consentCompleted set, which releases the start-up loop.
     */
    public static void requestConsent(Activity activity, boolean debug) {
        // consentRequested is set before the post, so repeated calls from the start-up loop return
        // here at once.
        if (!consentRequested || debug) {
            consentRequested = true;

            // The consent calls and form are issued from the main thread.
            TaskScheduler.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // From Android P a WebView data directory cannot be shared by several
                    // processes of one app, so a secondary process gets its own directory suffix
                    // before any WebView is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String processName = Application.getProcessName();
                        if (!application.getPackageName().equals(processName)) {
                            WebView.setDataDirectorySuffix(processName);
                        }
                    }

                    // 设置测试条件
                    ConsentRequestParameters params = null;

                    // Debug settings force the EEA geography and testing, so the consent form is
                    // requested for this device.
                    if (debug) {
                        ConsentDebugSettings debugSettings = null;
                        debugSettings = new ConsentDebugSettings.Builder(activity)
                                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                                .setForceTesting(debug)
                                .build();
                        params = new ConsentRequestParameters.Builder()
                                .setConsentDebugSettings(debugSettings)
                                .build();
                    } else {
                        params = new ConsentRequestParameters.Builder()
                                .build();
                    }

                    // consentInfo is stored in the static field so the listeners below can read
                    // the updated status.
                    consentInfo = UserMessagingPlatform.getConsentInformation(activity);

                    // Resetting clears the stored consent so the debug run starts from an unknown
                    // state.
                    if (debug) {
                        consentInfo.reset();
                    }

                    consentInfo.getConsentStatus();
                    // The update refreshes the consent requirements before any form is loaded.
                    consentInfo.requestConsentInfoUpdate(
                            activity,
                            params,
                            new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                                @Override
                                public void onConsentInfoUpdateSuccess() {
                                    // 用户作答前按当前状态记录同意
                                    boolean consented = consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED
                                            || consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED;
                                    // The status is applied before the user answers, so ad SDKs
                                    // get a setting even while the form is open.
                                    setConsentStatus(consented, activity);
                                    // Start-up continues at once only when consent is already not
                                    // required or obtained; otherwise it waits for the dismissal
                                    // callback.
                                    if (consented) {
                                        consentCompleted = true;
                                    }
                                    // 在请求同意信息更新后加载表单
                                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                                            new ConsentForm.OnConsentFormDismissedListener() {
                                                // The dismissal callback also runs when no form was
                                                // needed or the form failed to load.
                                                @Override
                                                public void onConsentFormDismissed(@Nullable FormError
                                                                                           loadAndShowError) {
                                                    // An error is only logged; consent is still marked
                                                    // completed below.
                                                    if (loadAndShowError != null) {
                                                        Log.w(logTag, String.format("%s: %s",
                                                                loadAndShowError.getErrorCode(),
                                                                loadAndShowError.getMessage()));
                                                    }
                                                    // Completed even after an error, so the start-up
                                                    // loop cannot wait forever on a form that never
                                                    // shows.
                                                    consentCompleted = true;

                                                    // NOT_REQUIRED and OBTAINED map to consent, UNKNOWN
                                                    // and REQUIRED to no consent.
                                                    if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                                                        // 不需要同意。
                                                        setConsentStatus(true, activity);
                                                    } else if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                                        // 已取得同意。
                                                        setConsentStatus(true, activity);
                                                    } else if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
                                                        // 同意状态未知。
                                                        setConsentStatus(false, activity);
                                                    } else if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                                                        // 需要同意但未获得。
                                                        setConsentStatus(false, activity);
                                                    }
                                                }
                                            });
                                }
                            },
                            new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                                @Override
                                public void onConsentInfoUpdateFailure(FormError formError) {
                                    // A failed update is only logged.
                                    Log.w(logTag, String.format("%s: %s", formError.getErrorCode(),
                                            formError.getMessage()));
                                    // A failed update still releases the start-up loop, leaving
                                    // the privacy settings as they were before.
                                    consentCompleted = true;
                                }
                            });

                }
            });
        }
    }

    /**
     * Android id read through the Adjust utility; requestUserLogin sends it as "did".
     */
    public static String getAndroidId() {
        return Util.getAndroidId(ActivityContext.getApplication());
    }

    /**
     * Returns the stored "loginuid" preference, or else the Adjust adid saved from an earlier
     * attribution, or else "". Despite its name, adjustAdid holds whichever of these was found.
     */
    public static String getLoginUid() {
        String adjustAdid = "";
        // A uid stored by an earlier successful login takes priority over the Adjust id.
        String loginUid = PrefsUtils.readDefaultPrefOr("loginuid", "");
        if (TextUtils.isEmpty(loginUid)) {
            // getAdjustAdid reads Adjust's saved attribution, so it can return a value before
            // Adjust is started in this process.
            loginUid = getAdjustAdid();
        }
        if (!TextUtils.isEmpty(loginUid)) {
            adjustAdid = loginUid;
        }
        return adjustAdid;
    }

    /**
     * Answers from the cached loginResult or from a uid stored by an earlier session without any
     * network call. Otherwise it asks the server with login type 0 using getLoginUid. In the first
     * two cases the callback runs synchronously on the calling thread.
     */
    public static void ensureLogin(LoginCallback callback) {
        // A stored uid is turned into a synthetic successful result with code 1 and cached.
        if (loginResult == null) {
            // 检查存储uid
            String uid = PrefsUtils.readDefaultPrefOr("loginuid", "");
            // Any non-empty stored uid is accepted without contacting the server.
            if (!TextUtils.isEmpty(uid)) {
                // 存在登录记录,就直接登录
                loginResult = new LoginResult();
                loginResult.code = 1;
                loginResult.uid = uid;
            }
        }

        // The callback receives isLogin true and the cached result.
        if (loginResult != null) {
            if (callback != null) {
                callback.onLoginResult(true, loginResult);
            }
        } else {
            // Type 0 sends getLoginUid as uid and an empty token; the callback gets the transport
            // result and the parsed response.
            requestUserLogin(getLoginUid(), "", 0, new LoginCallback() {
                @Override
                public void onLoginResult(boolean isLogin, LoginResult loginResult) {
                    if (callback != null) {
                        callback.onLoginResult(isLogin, loginResult);
                    }
                }
            });
        }
    }

    /**
     * Tries an existing Google account first (type 2), then a Facebook token (type 1), and opens
     * LoginActivity when neither exists. When the server rejects a social login with a code other
     * than 1, both accounts are signed out and login is tried again, so the repeated attempts end
     * once neither account is found.
     */
    public static void login(boolean tryLogin, LoginCallback callback) {
        // Only stored here; this class does not read it back.
        loginRequired = tryLogin;

        Activity activity = ActivityContext.getCurrentActivity();

        // The last signed-in Google account is read from the current activity.
        GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(activity);
        boolean hasLogin = false;
        // hasLogin keeps the Facebook branch from also running when a Google account exists.
        if (googleAccount != null) {
            // 已经登录则直接请求登录信息
            hasLogin = true;
            // The Google id token is passed as the server token; the Google account id goes to
            // requestUserLogin as adid, which sends it as "aid".
            String token = googleAccount.getIdToken();
            final String uid = googleAccount.getId();
            // A transport failure is reported to the caller with isLogin false, without retrying.
            requestUserLogin(uid, token, 2, new LoginCallback() {
                @Override
                public void onLoginResult(boolean isLogin, LoginResult loginResult) {
                    if (!isLogin) {
                        if (callback != null) {
                            callback.onLoginResult(false, loginResult);
                        }
                    } else if (loginResult.code != 1) {
                        // After a code other than 1, sign-out and a new login attempt follow; the
                        // caller is only told once a later attempt settles.
                        signOutAccounts();
                        login(tryLogin, callback);
                    } else if (callback != null) {
                        callback.onLoginResult(true, loginResult);
                    }
                }
            });
        }

        // Facebook is consulted only when no Google account was found.
        if (!hasLogin) {
            String token = "";
            final String uid;
            AccessToken facebookToken = null;
            try {
                // Facebook SDK errors are ignored and treated as no Facebook token.
                facebookToken = AccessToken.getCurrentAccessToken();
            } catch (Exception ex) {
            }

            // With a Facebook token, the Facebook user id and access token go to the server as
            // type 1.
            if (facebookToken != null) {
                uid = facebookToken.getUserId();
                token = facebookToken.getToken();

                // Same result handling as the Google branch: transport failures are passed on,
                // rejected logins lead to sign-out and a new attempt.
                requestUserLogin(uid, token, 1, new LoginCallback() {
                    @Override
                    public void onLoginResult(boolean isLogin, LoginResult loginResult) {
                        if (!isLogin) {
                            if (callback != null) {
                                callback.onLoginResult(false, loginResult);
                            }
                        } else if (loginResult.code != 1) {
                            signOutAccounts();
                            login(tryLogin, callback);
                        } else if (callback != null) {
                            callback.onLoginResult(true, loginResult);
                        }
                    }
                });

            } else {
                // The callback is parked in pendingLoginCallback while LoginActivity is shown.
                pendingLoginCallback = callback;
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        }
    }

    /**
     * Sends a login GET to the SDK server with device ids, attribution ids and channel names.
     * Types 1 and 2 put the social account id in "aid" and use getLoginUid as "uid"; type 0 sends
     * adid itself as "uid". A code-1 response is cached and its uid saved to "loginuid". The
     * callback's first argument only tells whether the HTTP request succeeded, so callers must
     * check the result's code.
     */
    public static void requestUserLogin(String adid, String token, int logintype, LoginCallback callback) {
        String uid = adid;
        String aid = "";

        // Example: a Google login passes the Google account id as adid; the request then carries
        // the stored or Adjust uid as "uid" and the Google id as "aid".
        if (logintype == 1 || logintype == 2) {
            // google登录和facebook登录
            uid = getLoginUid();
            aid = adid;
        }

        // A fresh 16-character random id is sent as "random" on each request.
        String random = generateRandomId();
        String did = "";
        String deviceId = getAndroidId();
        if (!TextUtils.isEmpty(deviceId)) {
            did = deviceId;
        }

        // The AppsFlyer id is read from the application captured in initSdk, so initSdk must have
        // run first.
        String appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(application);

        AdjustAttribution adjustAttribution = null;

        // Adjust attribution is read only when an Adjust token is configured, and "adid" is sent
        // only if that attribution exists.
        if (!TextUtils.isEmpty(adConfig.adjustToken)) {
            adjustAttribution = Adjust.getAttribution();
        }

        String app = ActivityContext.getPackageName();

        // Only the three channel names are URL-encoded; the ids, token and other values are
        // appended as they are.
        StringBuffer sb = new StringBuffer();
        sb.append(serverHost + "/api/userv3.php?act=login");
        sb.append("&app=" + app);
        if (adjustAttribution != null) {
            sb.append("&adid=" + adjustAttribution.adid);
        }

        if (appsFlyerId != null) {
            sb.append("&afid=" + appsFlyerId);
        }

        sb.append("&uid=" + uid);
        sb.append("&gid=" + googleAdId);
        sb.append("&did=" + did);
        sb.append("&aid=" + aid);
        sb.append("&token=" + token);

        // Each channel name is sent only when set; before attribution resolves, none are sent.
        if (attributionInfo.value != null) {
            sb.append("&network_name=" + URLEncoder.encode(attributionInfo.value));
        }

        if (attributionInfo.prefix != null) {
            sb.append("&adgroup_name=" + URLEncoder.encode(attributionInfo.prefix));
        }

        if (attributionInfo.suffix != null) {
            sb.append("&creative_name=" + URLEncoder.encode(attributionInfo.suffix));
        }
        sb.append("&random=" + random);
        sb.append("&ltype=" + logintype);

        // The callback thread depends on HttpUtils; the result handling here touches only static
        // fields and preferences.
        HttpUtils.get(sb.toString(), new HttpUtils.ResultCallback() {
            @Override
            public void onResult(boolean ok, String message) {
                if (ok) {
                    // JSON fields are mapped onto LoginResult by name.
                    LoginResult result = JSON.parseObject(message, LoginResult.class);
                    // A null parse result is replaced by an empty LoginResult carrying the raw
                    // body as its message, which then goes through the error branch because its
                    // code was never set to 1.
                    if (result == null) {
                        result = new LoginResult();
                        result.message = message;
                    }
                    // Only code 1 counts as success; any other code is logged and passed to the
                    // caller without being cached.
                    if (result.code != 1) {
                        Log.e(logTag, " UserLogin faile : " + result.code + "  " + result.message);
                    } else {
                        // Caching the result and persisting its uid lets ensureLogin and the next
                        // launch skip the server.
                        loginResult = result;
                        PrefsUtils.writeDefaultPref("loginuid", loginResult.uid);
                        Log.d(logTag, "UserLogin_Success");
                    }
                    if (callback != null) {
                        callback.onLoginResult(ok, result);
                    }
                } else {
                    // Transport failures produce a synthetic result with code -99 and the message
                    // "network error".
                    if (callback != null) {
                        LoginResult result = new LoginResult();
                        result.code = -99;
                        result.message = "network error";
                        callback.onLoginResult(ok, result);
                    }
                    Log.d(logTag, "UserLogin_Faile");
                }
            }
        });
    }

    /**
     * Builds a 16-character id: one random digit followed by the magnitude of a random UUID's
     * hash, zero-padded to 15 digits. For example, prefix 7 and hash -123456 give
     * "7000000000123456".
     */
    public static String generateRandomId() {
        // Math.random() is below 1, so the prefix is a digit from 0 to 9.
        int prefix = (int) (Math.random() * 10);
        int hashValue = UUID.randomUUID().toString().hashCode();
        // When the hash is Integer.MIN_VALUE, negating it overflows and leaves it negative, so the
        // result then contains a minus sign.
        int positiveHashValue = hashValue < 0 ? -hashValue : hashValue;
        // The largest hash magnitude, 2147483647, has 10 digits, so the padding to 15 always
        // applies and the usual length is 16.
        return String.valueOf(prefix) + String.format("%015d", positiveHashValue);
    }

    private static boolean sdkStarted = false;

    public interface SdkListener {
    }

    public static SdkListener sdkListener = null;

    /**
     * Created only when adNetworkType is 1 and an AppLovin SDK key is set; every applovinManager
     * call in this class checks it for null first.
     */
    public static MaxAdapter applovinManager;

    /**
     * Creates the Adjust instance once, in the production environment with verbose logging and
     * sending in the background. An app secret is added only when the secret id and all four info
     * values are present, each parsed with Long.parseLong. An empty token marks Adjust ready
     * without starting it. Readiness otherwise comes later, when the start-up loop finds an
     * attribution.
     */
    private static void initAdjust() {
        // Without a token Adjust is never created, and the Adjust.onResume and trackEvent guards
        // elsewhere also skip it.
        if (TextUtils.isEmpty(adConfig.adjustToken)) {
            adjustReady = true;
            return;
        }

        // Once ready, later calls return before the started check.
        if (adjustReady) return;

        if (adjustStarted) {
            return;
        }
        // adjustStarted is set before Adjust is created, so even a failure below is not retried by
        // later passes.
        adjustStarted = true;

        AdjustConfig config = new AdjustConfig(application, adConfig.adjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        // The secret is only set when all five parts are non-empty; a part that is not a number
        // makes Long.parseLong throw.
        if (!TextUtils.isEmpty(adConfig.secretId) && !TextUtils.isEmpty(adConfig.secretInfo1) &&
                !TextUtils.isEmpty(adConfig.secretInfo2) && !TextUtils.isEmpty(adConfig.secretInfo3) &&
                !TextUtils.isEmpty(adConfig.secretInfo4)) {
            config.setAppSecret(
                    Long.parseLong(adConfig.secretId),
                    Long.parseLong(adConfig.secretInfo1),
                    Long.parseLong(adConfig.secretInfo2),
                    Long.parseLong(adConfig.secretInfo3),
                    Long.parseLong(adConfig.secretInfo4));
        }

        // The attribution and event success listeners below only log; attribution itself is polled
        // by the start-up loop.
        config.setLogLevel(LogLevel.VERBOSE);
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                Log.d(logTag, "onAttributionChanged");
            }
        });

        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                Log.d(logTag, "eventSuccessResponseData");
            }
        });
        // Events queued while the app is in the background can still be sent.
        config.setSendInBackground(true);
        // Adjust.onCreate starts the SDK with this config; initAdjust does not run it again in
        // this process.
        Adjust.onCreate(config);
    }

    /**
     * Starts AppsFlyer once with a conversion listener that writes the channel into
     * attributionInfo for non-organic installs and sets appsFlyerReady on success. Organic data
     * only marks it ready, so the start-up loop later labels the install organic. A conversion
     * failure leaves it not ready, and the loop's 15-second timeout then decides.
     */
    private static void initAppsFlyer() {
        // An empty key marks AppsFlyer ready so the start-up loop does not wait on it.
        if (TextUtils.isEmpty(adConfig.appsFlyerKey)) {
            appsFlyerReady = true;
            return;
        }

        if (appsFlyerReady) return;

        if (appsFlyerStarted) {
            return;
        }
        appsFlyerStarted = true;

        // The listener's channel values may overwrite those written from Adjust in the start-up
        // loop; whichever writes last wins.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // 获得广告标识符
                if (TextUtils.isEmpty(googleAdId)) {
                    // The advertising id from conversion data is used only when fetchGoogleAdId
                    // has not filled it yet.
                    Object adId = conversionData.get("advertising_id");
                    if (adId != null && !TextUtils.isEmpty(adId.toString())) {
                        googleAdId = adId.toString();
                    }
                }

                // af_status decides whether the install counts as organic; it is read with
                // toString without a null check.
                String orgOrNonorgAttr = conversionData.get("af_status").toString();
                // Only "Non-organic" changes the channel.
                if (orgOrNonorgAttr.equals("Non-organic")) {
                    // 如果是非自然
                    attributionInfo.enabled = false;
                    // value starts as "0" so a missing media_source still ends waiting in the
                    // start-up loop.
                    attributionInfo.value = "0";
                    Object mediaSource = conversionData.get("media_source");
                    if (mediaSource != null) {
                        attributionInfo.value = mediaSource.toString();
                        if (attributionInfo.value == null) {
                            attributionInfo.value = "";
                        }
                    }

                    // The AppsFlyer ad group goes into prefix, sent as the ad group name.
                    Object adgroup = conversionData.get("adgroup");
                    if (adgroup != null) {
                        attributionInfo.prefix = adgroup.toString();
                        if (attributionInfo.prefix == null) {
                            attributionInfo.prefix = "";
                        }
                    }

                    // The ad set goes into suffix, sent as the creative name.
                    Object adset = conversionData.get("af_adset");
                    if (adset != null) {
                        attributionInfo.suffix = adset.toString();
                        if (attributionInfo.suffix == null) {
                            attributionInfo.suffix = "";
                        }
                    }
                }
                // Only a successful conversion callback marks AppsFlyer ready.
                appsFlyerReady = true;
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                // Failure is only logged; readiness then depends on the start-up loop's timeout.
                Log.d(logTag, "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                Log.d(logTag, "onAppOpenAttribution: This is fake call.");
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d(logTag, "error onAttributionFailure : " + errorMessage);
            }
        };

        // init is called before start because start uses the key and listener registered by init.
        AppsFlyerLib.getInstance().init(adConfig.appsFlyerKey, conversionDataListener, application);
        AppsFlyerLib.getInstance().start(application);
        AppsFlyerLib.getInstance().setDebugLog(true);

        // The ad revenue module is set up here because trackRevenue calls
        // AppsFlyerAdRevenue.logAdRevenue.
        AppsFlyerAdRevenue.initialize(
                new AppsFlyerAdRevenue.Builder(application).build()
        );
    }

    /**
     * Runs once. It starts Firebase messaging and analytics and initialises the sensor manager,
     * then picks the ad network on a background thread. That thread waits up to 30 s for the
     * "sdktype" preference written by checkEntry, else uses defaultSdkType, then starts the chosen
     * SDK on the main thread. The preference persists, so later launches read the last server
     * value at once.
     */
    public static void initFirebaseAndAds(Activity activity) {
        // The flag is set before any work, so the start-up loop's repeated calls do nothing after
        // the first.
        if (!sdkInitialized) {
            sdkInitialized = true;

            // The token arrives asynchronously and is only stored in fcmToken.
            FCMService.initFirebase(new FCMService.TokenCallback() {
                @Override
                public void onToken(String token) {
                    SdkManager.fcmToken = token;
                }
            });

            // Class.forName throws when Firebase Analytics is absent; the exception is caught and
            // firebaseAnalytics stays null.
            try {
                Class.forName("com.google.firebase.analytics.FirebaseAnalytics");
                firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            } catch (Exception err) {
            }

            // The sensor manager is obtained before the lifecycle tracker registers or unregisters
            // sensor listeners.
            SensorGestures.getSensorManager();

            // The wait for the server's ad network type runs off the main thread, so polling the
            // preference does not block the UI.
            TaskScheduler.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // The manifest default is used unless the server value appears in time.
                    int adType = adConfig.defaultSdkType;

                    // 最多等待 30 秒服务端下发的广告模式
                    long waitTime = 0;
                    // Checks 61 times: waitTime grows by 500 ms from 0 to 30000, then the loop
                    // stops.
                    while (true) {
                        // checkEntry runs only after login, so a login slower than 30 s leaves
                        // this run on the stored or default type.
                        String val = PrefsUtils.readDefaultPref("sdktype");
                        if (!TextUtils.isEmpty(val)) {
                            adType = Integer.parseInt(val);
                            break;
                        }

                        // Example: a value of "1" written by checkEntry after 4 s is read on the
                        // ninth check and selects applovinManager.
                        if (waitTime < 30000) {
                            waitTime += 500;
                            SystemClock.sleep(500);
                        } else {
                            break;
                        }
                    }

                    // The type is fixed before any ad SDK starts; before this adNetworkType is 0,
                    // and the ad calls guard themselves with adsInitialized or applovinManager.
                    adNetworkType = adType;

                    // Ad SDK start-up is posted to the main thread; when appKey is empty, nothing
                    // starts and adsInitialized stays false.
                    TaskScheduler.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // 无广告标识
                            if (TextUtils.isEmpty(adConfig.appKey)) return;

                            // Type 1 creates the adapter only when an AppLovin key exists; every
                            // other type takes the Google Mobile Ads path.
                            if (adNetworkType == 1) {
                                if (applovinManager == null) {
                                    // Without a key applovinManager stays null and every
                                    // applovinManager path does nothing or reports not ready.
                                    if (adConfig != null && !TextUtils.isEmpty(adConfig.applovinSdkKey)) {
                                        applovinManager = new MaxAdapter();
                                        applovinManager.initSdk(adConfig);
                                    }
                                }
                            } else {
                                // Ad loading must wait for this callback; it sets adsInitialized
                                // and then loads interstitial and rewarded slots.
                                MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                                    @Override
                                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                                        Log.d(logTag, "onInitializationComplete");

                                        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                                        for (String adapterClass : statusMap.keySet()) {
                                            Log.d(logTag, "=========================");
                                            AdapterStatus status = statusMap.get(adapterClass);
                                            Log.d(logTag, adapterClass);
                                            Log.d(logTag, status.getInitializationState().name());
                                            Log.d(logTag, status.getDescription());
                                            Log.d(logTag, "Latency=" + String.valueOf(status.getLatency()));
                                            Log.d(logTag, "=========================");
                                        }

                                        // From here the Google Mobile Ads loaders, banner and
                                        // app-open loads stop returning early.
                                        adsInitialized = true;

                                        // The first loads are started here; later loads come from
                                        // canShow calls, closes and retries.
                                        loadInterstitialAds();
                                        loadRewardedAds();
                                    }
                                });

                                initConsentNetwork(activity);
                                initOptionalNetwork(activity);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The Google Mobile Ads banner currently shown; destroyBanner releases it.
     */
    private static AdView bannerView = null;
    /**
     * Full-screen overlay added to an activity's content view to host the banner; it is reused
     * while the activity stays the same.
     */
    private static FrameLayout bannerContainer = null;

    /**
     * Shows one banner at the top or bottom, centred horizontally. The applovinManager path
     * receives all sizes and margins; the Google Mobile Ads path always uses the standard banner
     * size and ignores width and height. Any previous banner is destroyed first, and paid events
     * are logged with their revenue, which trackRevenue does not receive for banners.
     */
    public static void showBanner(int width, int height, boolean isBottom, int marginTopBottom, int marginLeftRight) {
        Activity activity = ActivityContext.getCurrentActivity();
        if (activity == null) return;

        // On type 1 the adapter does all banner work.
        if (adNetworkType == 1) {
            if (applovinManager != null) {
                applovinManager.showBanner(width, height, isBottom, marginTopBottom, marginLeftRight);
            }
        } else {
            // Before MobileAds has initialised nothing is shown and the previous banner is left
            // alone.
            if (!adsInitialized) return;
            // Destroying first keeps at most one banner in the container.
            destroyBanner();

            // The banner uses the unit id read from the "banner" meta-data.
            AdView banner = new AdView(activity);
            banner.setAdSize(AdSize.BANNER);
            banner.setAdUnitId(adConfig.bannerUnitId);

            // A new container is created when the current activity differs, because a container
            // belongs to the activity whose content view holds it.
            if (bannerContainer == null || bannerContainer.getContext() != activity) {
                bannerContainer = new FrameLayout(activity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                activity.addContentView(bannerContainer, layoutParams);
            }

            // Example: isBottom true with marginTopBottom 20 places the banner 20 px above the
            // bottom edge, centred horizontally, with leftMargin also applied.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // Only leftMargin is set from marginLeftRight; the right margin stays 0.
            if (isBottom) {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                layoutParams.bottomMargin = marginTopBottom;
                layoutParams.leftMargin = marginLeftRight;
            } else {
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                layoutParams.topMargin = marginTopBottom;
                layoutParams.leftMargin = marginLeftRight;
            }
            // Added before loading, so the banner takes its place when content arrives.
            bannerContainer.addView(banner, layoutParams);
            banner.setVisibility(View.VISIBLE);

            // Each paid event replaces lastBannerAd and logs an ENTER event with revenue under the
            // "banner" type.
            banner.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(@androidx.annotation.NonNull AdValue adValue) {
                    lastBannerAd = buildRevenueInfo(banner.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);
                    statusMessage = lastBannerAd.toString();
                    logAdEvent(lastBannerAd.placement, "banner", AdEventType.ENTER, lastBannerAd);
                }
            });

            banner.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    super.onAdClosed();
                }

                // Load failures are logged as LOADFAIL events without impression data; no retry is
                // scheduled.
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    super.onAdFailedToLoad(adError);
                    // Errors while building the failure message are ignored.
                    try {
                        if (adError != null) {
                            statusMessage = " Banner FailedLoad Code " + adError.getCode() + " " + adError.getMessage();
                            Log.e(logTag, statusMessage);
                            logAdEvent("FailedLoad_" + adError.getCode() + "_" + adError.getMessage(), "banner", AdEventType.LOADFAIL, null);
                        }
                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onAdImpression() {
                    // Code to be executed when an impression is recorded
                    // for an ad.
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();

                    // Visibility is set again on the main thread after the load finishes.
                    TaskScheduler.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            banner.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                }
            });

            // Stored so destroyBanner can release it.
            bannerView = banner;

            // The banner loads into its container with a plain ad request.
            banner.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Releases the current banner. The container stays attached to its activity but is emptied.
     */
    public static void destroyBanner() {
        if (adNetworkType == 1) {
            if (applovinManager != null) {
                applovinManager.destroyBanner();
            }
        } else {
            // Nothing happens when no Google Mobile Ads banner or container exists.
            if (bannerView != null && bannerContainer != null) {
                bannerView.destroy();
                bannerView = null;
                // Removing all views also removes anything else added to the container.
                bannerContainer.removeAllViews();
            }
        }
    }

    private static void initOptionalNetwork(Context application) {
    }

    private static void initConsentNetwork(Context application) {

    }

    /**
     * Called once the billing client reports a successful setup, or at once if it is already
     * connected.
     */
    public interface BillingReadyCallback {
        void onBillingReady();
    }

    /**
     * onPurchased gets the local order code and product id of a finished purchase; onError gets
     * the billing response code and a message.
     */
    public interface PurchaseCallback {
        void onPurchased(String orderCode, String productId);

        void onError(int code, String message);
    }

    private static List<?> purchaseHistory = null;

    /**
     * Reports one revenue amount to the configured attribution backends. Missing values are
     * filled: a random order id, "USD", and the active event token. Adjust receives a revenue
     * event with the currency and order id. AppsFlyer receives an ad revenue record under the
     * mediation network matching adNetworkType, always in US dollars.
     */
    public static void trackRevenue(String sourceNetwork, String orderId, double amount, String currencyCode, String eventId) {
        // A generated order id gives each call its own id.
        if (TextUtils.isEmpty(orderId)) {
            orderId = generateRandomId();
        }
        if (TextUtils.isEmpty(currencyCode)) {
            currencyCode = "USD";
        }
        // The active event token also carries the plain trackEvent payloads, so revenue and events
        // share one Adjust token unless eventId is given.
        if (TextUtils.isEmpty(eventId)) {
            eventId = adConfig.activeEventToken;
        }

        // Adjust
        if (!TextUtils.isEmpty(adConfig.adjustToken)) {
            // Adjust is skipped when no token is configured.
            AdjustEvent adjustEvent = new AdjustEvent(eventId);
            adjustEvent.setRevenue(amount, currencyCode);
            adjustEvent.setOrderId(orderId);
            Adjust.trackEvent(adjustEvent);
        }

        // Appsflyer
        if (!TextUtils.isEmpty(adConfig.appsFlyerKey)) {
            HashMap<String, String> additionalParameters = new HashMap<>();
            // Type 1 reports AppLovin MAX as the mediator and any other type Google AdMob;
            // currencyCode is not passed to AppsFlyer.
            AppsFlyerAdRevenue.logAdRevenue(sourceNetwork,
                    adNetworkType == 1 ? MediationNetwork.applovinmax : MediationNetwork.googleadmob,
                    Currency.getInstance(Locale.US),
                    amount,
                    additionalParameters);
        }
    }


    /**
     * Requests the Play in-app review flow on the current activity; when the request succeeds the
     * review UI is launched, and the outcome is not passed back.
     */
    public static void requestInAppReview() {
        Activity activity = ActivityContext.getCurrentActivity();

        ReviewManager manager = ReviewManagerFactory.create(activity);
        // launchReviewFlow runs only after the review info request succeeds; a failed request ends
        // quietly.
        manager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                // The completion listener passed to launchReviewFlow ignores its result.
                if (task != null && task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Gate for purchaseItem: true while no remote config exists, otherwise only when its
     * minRetryDelay is exactly 1. For example, a server answer with minRetryDelay 0 makes
     * purchaseItem return without doing anything.
     */
    public static boolean isRemoteEnabled() {
        // remoteConfig starts as a default instance, so before checkEntry the default
        // minRetryDelay decides.
        if (remoteConfig != null) {
            return remoteConfig.minRetryDelay == 1;
        } else {
            return true;
        }
    }

    public interface StateCallback {
        void onStateChanged(boolean enabled);
    }

    public static StateCallback adStateCallback = null;

    /**
     * Returns false while the last interstitial was shown less than remoteConfig.maxRetries
     * seconds ago. For example, with maxRetries 20, a show 15 s ago blocks and one 25 s ago
     * passes. A maxRetries of 0 or no earlier show always passes.
     */
    private static boolean isInterstitialCooldownPassed() {
        // maxRetries counts seconds of cooldown here.
        if (remoteConfig != null && remoteConfig.maxRetries > 0) {
            if (lastAdShowTime > 0) {
                // A show time in the future, for example after the clock was set back, is moved to
                // now, which restarts the full cooldown.
                if (lastAdShowTime > new Date().getTime()) {
                    lastAdShowTime = new Date().getTime();
                }

                // maxRetries * 1000 converts the cooldown to milliseconds.
                if (new Date().getTime() - lastAdShowTime < remoteConfig.maxRetries * 1000) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Appended to checkEntry as "ref" only when its status is not 0.
     */
    private static ReferrerInfo referrerInfo = new ReferrerInfo();
    private static int pendingUpdateCount = 0;

    /**
     * Sends the entry check to the SDK server with app, a fixed SDK version, country, login uid,
     * network, app version, default ad type and referrer. On success the response replaces
     * remoteConfig and its configVersion is stored as "sdktype", which initFirebaseAndAds reads.
     * Whatever the outcome, the configured app-open ids are published to openAdUnitIds and
     * app-open ads load when any exist.
     */
    private static void checkEntry(Activity activity, EntryCallback callback) {
        // A fresh random id is sent as "random" on each request.
        String random = generateRandomId();
        String version = getAppVersionName();
        String app = ActivityContext.getPackageName();

        StringBuffer sb = new StringBuffer();
        // The entry request is sent to the same serverHost as login.
        sb.append(serverHost + "/api/checkv2.php?act=entry");
        sb.append("&app=" + app);
        sb.append("&sdk=3.0.5");
        // The country comes from the activity's locale, not from the network.
        sb.append("&cn=" + getCountryCode(activity));

        // adid is the login uid copied into attributionInfo.key, which is always set before the
        // start-up loop calls checkEntry.
        if (attributionInfo.key != null) {
            sb.append("&adid=" + attributionInfo.key);
        }

        if (attributionInfo.value != null) {
            sb.append("&network=" + URLEncoder.encode(attributionInfo.value));
        }

        sb.append("&ver=" + URLEncoder.encode("" + version));
        sb.append("&random=" + random);

        // The manifest default ad type is sent so the server knows what the app falls back to.
        sb.append("&def=" + adConfig.defaultSdkType);

        // The referrer is sent only when its status is not 0.
        if (referrerInfo.status != 0) {
            sb.append("&ref=" + URLEncoder.encode(referrerInfo.toParam()));
        }

        // HttpUtils.getWithRetries is given a retry argument of 9999999.
        HttpUtils.getWithRetries(sb.toString(), new HttpUtils.ResultCallback() {
            @Override
            public void onResult(boolean ok, String message) {
                // The copy runs before the success check, so app-open ads are enabled even when
                // the request fails.
                if (!TextUtils.isEmpty(adConfig.openAdUnitIds)) {
                    openAdUnitIds = adConfig.openAdUnitIds;
                }

                if (ok) {
                    try {
                        // A parse that throws leaves the previous remoteConfig in place.
                        remoteConfig = JSON.parseObject(message, RemoteConfig.class);
                        // The value is stored as a string and parsed back to an int by
                        // initFirebaseAndAds.
                        if (!TextUtils.isEmpty(remoteConfig.configVersion)) {
                            PrefsUtils.writeDefaultPref("sdktype", String.valueOf(remoteConfig.configVersion));
                        }
                    } catch (Exception ex) {
                        Log.d(logTag, "CheckEntry_error json format");
                    }

                    // checkEntry is only called with a null callback in this class.
                    if (callback != null) {
                        callback.onEntryResult(ok, remoteConfig);
                    }
                    Log.d(logTag, "CheckEntry_Success");

                } else {
                    if (callback != null) {
                        callback.onEntryResult(ok, null);
                    }
                    Log.d(logTag, "CheckEntry_Faile");
                }

                // Loading is posted to the main thread, since this callback may run elsewhere.
                if (!TextUtils.isEmpty(openAdUnitIds)) {
                    TaskScheduler.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            loadOpenAds();
                        }
                    });
                }
            }
        }, 9999999);
    }

    /**
     * Default instance so reads before checkEntry see default values. minRetryDelay gates
     * purchases, maxRetries sets the interstitial cooldown, configVersion picks the ad network,
     * networks holds revenue milestones, and placementId with floorRevenue drives the tROAS event.
     */
    private static RemoteConfig remoteConfig = new RemoteConfig();

    /**
     * Adds or updates one order in the JSON list stored under the "order" preference. It first
     * prunes this product's stale entries: unpaid ones, with an empty purchase token, after 1 hour
     * and paid ones after 2 days. An unpaid entry with the same order code is replaced; a paid one
     * is kept and the new order is dropped.
     */
    private static void saveOrder(OrderRecord order) {
        // Every helper that touches the order list locks the same orderLock, so read-modify-write
        // sequences do not interleave.
        synchronized (orderLock) {
            String json = PrefsUtils.readDefaultPref("order");
            // An empty or missing preference yields a null list, which becomes an empty one.
            List<OrderRecord> list = JSON.parseArray(json, OrderRecord.class);
            if (list == null) {
                list = new ArrayList<OrderRecord>();
            }

            // 清理同一商品的过期订单：未支付的 1 小时，已支付的 2 天
            for (int i = list.size() - 1; i >= 0; i--) {
                // The loop runs backwards so removing an element does not skip the next one.
                OrderRecord o = list.get(i);
                if (o.productId.equals(order.productId)) {
                    // An empty purchaseToken marks an order the store has not confirmed yet.
                    if (o.purchaseToken.equals("")) {
                        // Example: an unpaid order for the same product created 90 minutes ago is
                        // removed, since 90 minutes passes the 3,600,000 ms limit.
                        if (System.currentTimeMillis() - o.createdAt >= 3600 * 1000) {
                            list.remove(i);
                        }
                    } else {
                        // Paid orders of the product are kept for 172,800,000 ms, which is two
                        // days.
                        if (System.currentTimeMillis() - o.createdAt >= 3600 * 24 * 2 * 1000) {
                            list.remove(i);
                        }
                    }
                }
            }

            // Pruning runs first, so a paid entry with the same code that has already expired no
            // longer blocks the update.
            for (int i = 0; i < list.size(); ++i) {
                OrderRecord o = list.get(i);
                if (!o.orderCode.equals(order.orderCode)) continue;

                // A paid entry wins: the call returns without writing, so the stored token is
                // never lost.
                if (!o.purchaseToken.equals("")) {
                    return;
                }

                // Only the first entry with the code is replaced.
                list.remove(i);
                break;
            }

            // createdAt is stamped only when unset, so re-saving an order keeps its original age.
            if (order.createdAt == 0) {
                order.createdAt = System.currentTimeMillis();
            }

            // New and replaced orders go to the end, so earlier entries come first when searched.
            list.add(order);
            PrefsUtils.writeDefaultPref("order", JSON.toJSONString(list));
        }
    }

    /**
     * Removes and returns the first order with the given purchase token, or null. The list is
     * written back even when nothing matched.
     */
    private static OrderRecord removeOrderByToken(String token) {
        synchronized (orderLock) {
            String json = PrefsUtils.readDefaultPref("order");
            List<OrderRecord> list = JSON.parseArray(json, OrderRecord.class);
            if (list == null) {
                list = new ArrayList<OrderRecord>();
            }

            OrderRecord found = null;
            for (int i = 0; i < list.size(); ++i) {
                OrderRecord o = list.get(i);
                if (!o.purchaseToken.equals(token)) continue;
                found = o;
                list.remove(i);
                break;
            }

            // Writing back also keeps the stored list in the same form as the parsed one.
            PrefsUtils.writeDefaultPref("order", JSON.toJSONString(list));

            return found;
        }
    }

    /**
     * Returns the first order with the given purchase token, or null, without changing the list.
     */
    private static OrderRecord findOrderByToken(String token) {
        synchronized (orderLock) {
            String json = PrefsUtils.readDefaultPref("order");
            List<OrderRecord> list = JSON.parseArray(json, OrderRecord.class);
            if (list == null) {
                list = new ArrayList<OrderRecord>();
            }

            OrderRecord found = null;
            for (int i = 0; i < list.size(); ++i) {
                OrderRecord o = list.get(i);
                if (!o.purchaseToken.equals(token)) continue;
                found = o;
                break;
            }

            return found;
        }
    }

    /**
     * Returns the first unpaid order for the product, which is the earliest one kept, since
     * saveOrder appends.
     */
    private static OrderRecord findPendingOrder(String productId) {
        synchronized (orderLock) {
            String json = PrefsUtils.readDefaultPref("order");
            List<OrderRecord> list = JSON.parseArray(json, OrderRecord.class);
            if (list == null) {
                list = new ArrayList<OrderRecord>();
            }

            OrderRecord found = null;
            for (int i = 0; i < list.size(); ++i) {
                OrderRecord o = list.get(i);
                // Only unpaid orders match, so an order that already has a token is never given
                // another one.
                if (o.productId.equals(productId) && o.purchaseToken.equals("")) {
                    found = o;
                    break;
                }
            }
            return found;
        }
    }

    /**
     * Shared billing client, created by the first connectBillingClient call that finds an activity
     * and reused after that.
     */
    private static com.android.billingclient.api.b billingClient = null;

    /**
     * The same String object serves as the monitor for every order helper.
     */
    private static String orderLock = "";
    /**
     * Set by purchaseItem; the purchases-updated listener passes it to restorePurchases and
     * reports errors to it.
     */
    private static PurchaseCallback purchaseListener = null;


    private interface OrderCallback {
        void onOrderResult(boolean success, StatCounters stat);
    }

    /**
     * Reports a paid order to the SDK server. It needs a cached login; without one it only logs
     * and never calls the callback. The callback gets the parsed StatCounters on success or null
     * on transport failure; a body that does not parse produces no callback. Each URL-encoded
     * field must be non-null, because URLEncoder.encode throws on null.
     */
    private static void addOrderRemote(OrderRecord order, OrderCallback callback) {
        LoginResult loginResult = SdkManager.loginResult;
        // loginResult is set only after a successful server login, so orders cannot be reported
        // before one.
        if (loginResult == null) {
            Log.d(logTag, "AddOrder_NotLogin");
            return;
        }

        // The login uid is used as adid, with the attribution key as fallback when it is empty.
        String adid = loginResult.uid;
        if (TextUtils.isEmpty(adid)) {
            adid = attributionInfo.key;
        }

        // A fresh random id is sent as "random" on each request.
        String random = generateRandomId();
        String app = ActivityContext.getPackageName();

        StringBuffer sb = new StringBuffer();
        sb.append(serverHost + "/api/ggorder.php?act=add");
        sb.append("&app=" + app);
        sb.append("&adid=" + adid);
        sb.append("&pid=" + order.productId);
        sb.append("&token=" + order.purchaseToken);

        // The channel names come from attributionInfo, which must be resolved by this point.
        sb.append("&network_name=" + URLEncoder.encode(attributionInfo.value));
        sb.append("&adgroup_name=" + URLEncoder.encode(attributionInfo.prefix));
        sb.append("&creative_name=" + URLEncoder.encode(attributionInfo.suffix));

        // The order's own code, server name, user id and developer parameters are passed on for
        // the server.
        sb.append("&devOrderCode=" + URLEncoder.encode(order.orderCode));
        sb.append("&serverName=" + URLEncoder.encode(order.serverName));
        sb.append("&uid=" + URLEncoder.encode(order.userId));
        sb.append("&devParams=" + URLEncoder.encode(order.devParams));

        // The login uid is also sent as "sdkuser".
        if (SdkManager.loginResult != null) {
            sb.append("&sdkuser=" + SdkManager.loginResult.uid);
        }

        sb.append("&random=" + random);

        // Retried through HttpUtils.getWithRetries with a retry argument of 10.
        HttpUtils.getWithRetries(sb.toString(), new HttpUtils.ResultCallback() {
            @Override
            public void onResult(boolean ok, String message) {
                if (ok) {
                    // A null parse result is only skipped, with no callback.
                    StatCounters rtnStat = JSON.parseObject(message, StatCounters.class);
                    if (rtnStat != null) {
                        if (callback != null) {
                            callback.onOrderResult(ok, rtnStat);
                        }
                        Log.d(logTag, "AddOrder_Success");
                    }
                } else {
                    if (callback != null) {
                        callback.onOrderResult(ok, null);
                    }
                    Log.d(logTag, "AddOrder_Faile");
                }
            }
        }, 10);
    }

    /**
     * Starts a store purchase for one in-app product. It stores the callback, checks the remote
     * gate, saves the order as unpaid and connects billing. It then queries the product details
     * and launches the billing flow for the matching product, passing the order's user id and
     * order code. The result arrives later in the purchases-updated listener, which hands it to
     * restorePurchases.
     */
    public static void purchaseItem(OrderRecord order, PurchaseCallback purchaseCallback) {
        // The callback is stored before the gate check, so it stays stored even when the purchase
        // is blocked.
        purchaseListener = purchaseCallback;

        // When the gate is closed the call returns silently and the callback is never invoked.
        if (!isRemoteEnabled()) {
            return;
        }

        // Saving before the store flow lets restorePurchases match the purchase to this order by
        // product id when its token arrives.
        saveOrder(order);

        Activity activity = ActivityContext.getCurrentActivity();
        // billingClient is reassigned with the returned client; the ready callback may run
        // synchronously inside this call.
        billingClient = connectBillingClient(new BillingReadyCallback() {
            @Override
            public void onBillingReady() {
                String productId = order.productId;
                ArrayList<o_2.b> productList = new ArrayList<>();
                // The product is queried as type "inapp", so only one-time products are covered
                // here.
                productList.add(o_2.b.a().b(productId).c("inapp").a());

                o_2 params = o_2.a().b(productList).a();
                // The product details query for the single product goes through the client's e
                // method.
                billingClient.e(params, new com.android.billingclient.api.k_2() {
                    @Override
                    public void a(com.android.billingclient.api.f_2 responseCode, List<com.android.billingclient.api.j_2> skuDetailsList) {
                        // Only a response code of 0 continues; any other code ends quietly without
                        // calling the purchase callback.
                        if (responseCode.b() == 0) {
                            if (skuDetailsList != null) {
                                for (com.android.billingclient.api.j_2 skuDetails : skuDetailsList) {
                                    // Only the detail whose product id matches is used; the loop
                                    // stops after launching one flow.
                                    if (productId.equals(skuDetails.b())) {
                                        Log.d(logTag, "商品信息:$skuDetails");
                                    } else {
                                        continue;
                                    }

                                    // 设置商品详情，调用支付流程
                                    ArrayList<com.android.billingclient.api.e.b> params = new ArrayList<>();
                                    // The billing flow parameters are built from the matching
                                    // product detail.
                                    params.add(com.android.billingclient.api.e.b.a()
                                            .b(skuDetails)
                                            .a());

                                    // The order's user id and order code are attached to the flow
                                    // so they travel with the purchase.
                                    com.android.billingclient.api.e billingFlowParams = com.android.billingclient.api.e.a()
                                            .d(params)
                                            .b(order.userId)
                                            .c(order.orderCode)
                                            .a();

                                    // The flow is launched on the activity that was current when
                                    // purchaseItem was called.
                                    billingClient.c(activity, billingFlowParams);
                                    Log.d(logTag, "launchBilling:${responseCode.responseCode}");
                                    Log.d(logTag, "launchBilling:${responseCode.debugMessage}");
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Queries owned in-app purchases and settles each one whose state is 1. Each purchase is
     * matched to a local order by token, else to the first unpaid order for its first product id,
     * else to a new order with a random code. If purchase.f() is true the purchase is consumed at
     * once; otherwise the order goes to the server first. The callback fires only when the order
     * is removed from the local list, so a purchase is reported once.
     */
    public static void restorePurchases(PurchaseCallback purchaseCallback) {
        connectBillingClient(new BillingReadyCallback() {
            @Override
            public void onBillingReady() {
                // Purchases are queried as type "inapp", the same type purchaseItem sells.
                billingClient.f(p_2.a().b("inapp").a(), new com.android.billingclient.api.m_2() {
                    @Override
                    public void a(com.android.billingclient.api.f_2 responseCode, List<Purchase> purchases) {
                        // Purchases in any state other than 1 are skipped and stay on the store
                        // side.
                        for (Purchase purchase : purchases) {

                            Log.d(logTag, purchase.toString());
                            // 支付已确认
                            if (purchase.c() == 1) {
                                // 是否在本地
                                OrderRecord localOrder = findOrderByToken(purchase.d());
                                // A local order with the same token means this purchase was seen
                                // before; it is reused as is.
                                if (localOrder == null) {
                                    // 按商品查找待处理订单，否则新建本地订单
                                    String productId = purchase.b().get(0);
                                    // Matching by product ties a store purchase to the order that
                                    // purchaseItem saved.
                                    localOrder = findPendingOrder(productId);
                                    if (localOrder != null) {
                                        // Saving with the token replaces the unpaid entry of the
                                        // same order code, turning it into a paid one.
                                        localOrder.purchaseToken = purchase.d();
                                        saveOrder(localOrder);
                                    } else {
                                        // Purchases with no matching order, for example one made
                                        // on another install, get a new local order so they can
                                        // still be settled.
                                        localOrder = new OrderRecord();
                                        localOrder.purchaseToken = purchase.d();
                                        localOrder.productId = productId;
                                        localOrder.orderCode = generateRandomId();
                                        saveOrder(localOrder);
                                    }
                                }

                                // A final copy is needed because the anonymous callbacks below
                                // capture it.
                                final OrderRecord orderCopy = localOrder;
                                // The branch is chosen by purchase.f() as returned by the billing
                                // library.
                                if (purchase.f()) {
                                    // 消费
                                    com.android.billingclient.api.g_2 consumeParams = com.android.billingclient.api.g_2.b()
                                            .b(orderCopy.purchaseToken)
                                            .a();

                                    // Consumption runs through the client's a method with the
                                    // order's token.
                                    billingClient.a(consumeParams, new com.android.billingclient.api.h_2() {
                                        @Override
                                        public void a(com.android.billingclient.api.f_2 response, String purchaseToken) {
                                            Log.d(logTag, "consumeAsync:${result.debugMessage}");
                                            Log.d(logTag, "consumeAsync:${result.responseCode}");
                                            // A response code of 0 removes the order and reports
                                            // it; any other code keeps it for a later restore.
                                            if (response.b() == 0) {

                                                // Removal is keyed by token, so a second consume
                                                // result for the same token finds nothing and
                                                // reports nothing.
                                                OrderRecord removedOrder = removeOrderByToken(orderCopy.purchaseToken);
                                                if (purchaseCallback != null && removedOrder != null) {
                                                    purchaseCallback.onPurchased(removedOrder.orderCode, removedOrder.productId);
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // 同步服务器
                                    addOrderRemote(orderCopy, new OrderCallback() {
                                        // Without a login or with an unparsable answer,
                                        // addOrderRemote never calls this, so the order stays
                                        // stored for a later restore.
                                        @Override
                                        public void onOrderResult(boolean success, StatCounters stat) {
                                            // A transport failure ends here and leaves the order
                                            // stored for a later attempt.
                                            if (!success) return;

                                            // When the server's interstitialFailCount is 0 the
                                            // purchase is consumed before it is reported; any
                                            // other value reports it without consuming.
                                            if (stat.interstitialFailCount == 0) {
                                                com.android.billingclient.api.g_2 consumeParams = com.android.billingclient.api.g_2.b()
                                                        .b(orderCopy.purchaseToken)
                                                        .a();

                                                // Same consume handling as the direct branch above.
                                                billingClient.a(consumeParams, new com.android.billingclient.api.h_2() {
                                                    @Override
                                                    public void a(com.android.billingclient.api.f_2 response, String purchaseToken) {
                                                        Log.d(logTag, "consumeAsync:${result.debugMessage}");
                                                        Log.d(logTag, "consumeAsync:${result.responseCode}");
                                                        if (response.b() == 0) {

                                                            OrderRecord removedOrder = removeOrderByToken(orderCopy.purchaseToken);

                                                            if (purchaseCallback != null && removedOrder != null) {
                                                                purchaseCallback.onPurchased(removedOrder.orderCode, removedOrder.productId);
                                                            }
                                                        }
                                                    }
                                                });
                                            } else {
                                                // In this branch the order is removed and reported
                                                // without consuming the purchase.
                                                OrderRecord removedOrder = removeOrderByToken(orderCopy.purchaseToken);
                                                if (purchaseCallback != null && removedOrder != null) {
                                                    purchaseCallback.onPurchased(removedOrder.orderCode, removedOrder.productId);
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
        });
    }

    private interface EntryCallback {
        void onEntryResult(boolean isLogin, RemoteConfig remoteConfig);
    }

    /**
     * Builds the billing client once, with a purchases-updated listener, then ensures it is
     * connected before calling listener. Codes 0 and 7 send the purchase result through
     * restorePurchases; code 1 reports a cancel; other codes report the code and the client's
     * message. Returns the client, or null when it has not been built and no activity is current.
     */
    private static com.android.billingclient.api.b connectBillingClient(BillingReadyCallback listener) {
        // The client is built once and then reused, so the purchases-updated listener is
        // registered only once.
        if (billingClient == null) {
            Activity activity = ActivityContext.getCurrentActivity();
            // Without a current activity no client is built and null is returned.
            if (activity == null) {
                return null;
            }

            // Built on the application context so the client does not keep a reference to the
            // activity.
            billingClient = com.android.billingclient.api.b
                    .d(activity.getApplicationContext())
                    .b()
                    .c(new com.android.billingclient.api.n_2() {
                        @Override
                        public void a(com.android.billingclient.api.f_2 billingResult, List<Purchase> purchases) {
                            // Success and already-owned results are both settled by a restore
                            // rather than from the purchases list passed in.
                            if (billingResult.b() == 0 || billingResult.b() == 7) {
                                Log.d(logTag, "购买成功/已购买");
                                Log.d(logTag, "purchase:$purchase");
                                // 恢复支付,同步后台
                                restorePurchases(SdkManager.purchaseListener);
                            } else {
                                // 支付失败
                                if (billingResult.b() == 1) {
                                    // Code 1 is reported to purchaseListener as "cancel".
                                    Log.d(logTag, "用户取消购买");
                                    if (purchaseListener != null) {
                                        purchaseListener.onError(billingResult.b(), "cancel");
                                    }
                                } else {
                                    // Any other code is passed to purchaseListener with the
                                    // client's message.
                                    Log.d(logTag, "onPurchasesUpdated :" + billingResult.b());
                                    Log.d(logTag, "onPurchasesUpdated :" + billingResult.a());

                                    if (purchaseListener != null) {
                                        purchaseListener.onError(billingResult.b(), billingResult.a());
                                    }
                                }
                            }
                        }
                    })
                    .a();
        }

        // When billingClient.b() is false, a connection is started through g, and listener runs
        // only after a setup result of 0.
        if (!billingClient.b()) {
            // The disconnection callback is empty, so a dropped connection is only picked up by
            // the check above on the next call.
            billingClient.g(new com.android.billingclient.api.d() {
                @Override
                public void a(com.android.billingclient.api.f_2 billingResult) {
                    Log.e(logTag, "onBillingSetupFinished: " + billingResult.b() + "onBillingSetupFinished: 0");
                    // A setup result other than 0 never calls listener, so the purchase or restore
                    // does not proceed.
                    if (billingResult.b() == 0) {
                        if (listener != null) {
                            listener.onBillingReady();
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        } else {
            // When already connected, listener runs synchronously inside this call.
            if (listener != null) {
                listener.onBillingReady();
            }
        }
        // purchaseItem stores this return value in billingClient.
        return billingClient;
    }

    /**
     * Starts DebugActivity from the current activity; there must be a current activity.
     */
    public static void openDebugActivity() {
        Activity activity = ActivityContext.getCurrentActivity();
        activity.startActivity(new Intent(activity, DebugActivity.class));
    }


    /**
     * Fills empty app-open slots and drops expired ones. Slots are built once from the comma list
     * in openAdUnitIds. Loads use the current screen orientation. A loaded ad gets paid-event
     * logging and content callbacks that reload once it is dismissed or fails to show. No
     * in-flight flag is kept for these slots, so each call while a slot's ad is still null issues
     * a new load.
     */
    public static void loadOpenAds() {
        Application app = ActivityContext.getApplication();
        // Returns when ActivityContext has no application.
        if (app == null) return;

        // Before MobileAds is ready, loading is skipped while an applovinManager exists that has
        // not initialised; with no applovinManager at all, loading goes ahead.
        if (!adsInitialized) {
            if (applovinManager != null && !applovinManager.sdkInitialized) return;
        }

        // Slots are built only while the list is empty, so later changes to openAdUnitIds are not
        // picked up.
        if (adConfig.appOpenSlots.size() == 0 && !TextUtils.isEmpty(openAdUnitIds)) {
            // 填补数据
            adConfig.appOpenSlots = new ArrayList<>();
            // Same comma-list parsing as the manifest slots: full-width commas are separators and
            // blank entries are dropped.
            for (String uid : openAdUnitIds.replace('，', ',').split(",")) {
                if (!TextUtils.isEmpty(uid.trim())) {
                    adConfig.appOpenSlots.add(new AdConfig.AppOpenSlot(uid.trim()));
                }
            }
        }

        // Each slot keeps at most one loaded ad.
        for (AdConfig.AppOpenSlot appOpenSlot : adConfig.appOpenSlots) {
            // An ad for which isExpired(1) is true is dropped and replaced by a fresh load in the
            // same pass.
            if (appOpenSlot.appOpenAd != null && appOpenSlot.isExpired(1)) {
                appOpenSlot.appOpenAd = null;
            }

            // Only empty slots load; a slot holding a valid ad is left alone.
            if (appOpenSlot.appOpenAd == null) {
                AppOpenAd.AppOpenAdLoadCallback loadCallback =
                        new AppOpenAd.AppOpenAdLoadCallback() {
                            @Override
                            public void onAdLoaded(AppOpenAd ad) {
                                // 广告加载；记录加载时间
                                Log.d(logTag, "LoadOpenAd_onAdLoaded");
                                ad.getAdUnitId();

                                // Impression data starts with zero revenue so a show failure can
                                // still be logged with source information.
                                appOpenSlot.impression = getRevenueInfo(ad.getResponseInfo().getLoadedAdapterResponseInfo());
                                // Paid events replace the impression and log ENTER under "OpenAd",
                                // which also sends the revenue to trackRevenue.
                                ad.setOnPaidEventListener(new OnPaidEventListener() {
                                    @Override
                                    public void onPaidEvent(@androidx.annotation.NonNull AdValue adValue) {
                                        appOpenSlot.impression = buildRevenueInfo(ad.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);
                                        statusMessage = appOpenSlot.impression.toString();
                                        logAdEvent(appOpenSlot.impression.placement, "OpenAd", AdEventType.ENTER, appOpenSlot.impression);
                                    }
                                });
                                // 设置全屏内容回调
                                ad.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                // 广告关闭后丢弃，并发起新的加载。
                                                appOpenSlot.appOpenAd = null;
                                                // Reloading right after dismissal keeps an ad ready
                                                // for the next return to the app.
                                                loadOpenAds();
                                                Log.d(logTag, "OpenAd_closed");
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(
                                                    AdError adError) {
                                                // 在广告无法显示时被调用。
                                                appOpenSlot.appOpenAd = null;
                                                // A failed show also frees the slot and starts a new
                                                // load before the error is logged.
                                                loadOpenAds();
                                                try {
                                                    if (adError != null) {
                                                        statusMessage = "OpenAd FailedShow Code " + adError.getCode() + " " + adError.getMessage();
                                                        Log.e(logTag, statusMessage);
                                                        if (appOpenSlot.impression != null) {
                                                            logAdEvent("FailedShow_" + adError.getCode() + "_" + adError.getMessage(), "OpenAd", AdEventType.FAIL, appOpenSlot.impression);
                                                        }
                                                    }
                                                } catch (Exception ex) {
                                                }
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                // 在播出全屏广告时调用。
                                                Log.d(logTag, "OpenAd_show");
                                            }
                                        });

                                // The ad is stored only after its callbacks are attached, so it is
                                // never shown without them.
                                appOpenSlot.appOpenAd = ad;
                                // The load time is stored for the isExpired check.
                                appOpenSlot.loadedAt = new Date().getTime();
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // 显示错误信息。
                                try {
                                    // Load failures are logged as LOADFAIL with no retry; the next
                                    // resume or show call tries again.
                                    statusMessage = "OpenAd FailedLoad Code " + loadAdError.getCode() + " " + loadAdError.getMessage() + " " + appOpenSlot.name;
                                    Log.e(logTag, statusMessage);

                                    logAdEvent("FailedLoad_" + loadAdError.getCode() + "_" + loadAdError.getMessage(), "OpenAd", AdEventType.LOADFAIL, null);
                                } catch (Exception ex) {
                                }
                            }
                        };

                // The request is built once per slot and used for whichever orientation applies.
                AdRequest request = new AdRequest.Builder().build();
                // 按屏幕方向加载
                int orientation = app.getResources().getConfiguration().orientation;
                // The orientation is read from the application's configuration at load time.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    AppOpenAd.load(
                            app,
                            appOpenSlot.name,
                            request,
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE,
                            loadCallback);
                } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Orientations other than landscape and portrait load nothing.
                    AppOpenAd.load(
                            app,
                            appOpenSlot.name,
                            request,
                            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                            loadCallback);
                }
            }
        }
    }

    /**
     * Shows the first loaded app-open ad on the main thread and then calls loadOpenAds to refill
     * empty or expired slots. When the given activity is null the current one is used; if neither
     * exists nothing is shown, but loading still runs.
     */
    public static void showOpenAd(Activity activity) {
        Log.d(logTag, "ShowOpenAd: " + activity);
        // Posting makes the call safe from lifecycle callbacks and background threads alike.
        TaskScheduler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The activity is resolved inside the posted task, so a null argument picks
                // whatever activity is current when it runs.
                Activity curActivity = activity;
                if (curActivity == null) curActivity = ActivityContext.getCurrentActivity();

                if (curActivity != null) {
                    // Only one ad is shown per call.
                    for (AdConfig.AppOpenSlot appOpenSlot : adConfig.appOpenSlots) {
                        if (appOpenSlot.isLoaded()) {
                            appOpenSlot.appOpenAd.show(curActivity);
                            break;
                        }
                    }
                }

                // The refill runs even when nothing was shown.
                loadOpenAds();
            }
        });
    }

    /**
     * Country from the activity configuration's locale; "" when reading it throws, for example
     * with a null activity.
     */
    private static String getCountryCode(Activity activity) {
        try {
            // This is the UI locale's country, so it follows the device language setting.
            return activity.getResources().getConfiguration().locale.getCountry();
        } catch (Exception ex) {
            return "";
        }
    }

    public interface SdkCallback {

    }

    private static SdkCallback sdkCallback = null;

    /**
     * Mirrors one consent decision to two SDKs: the legacy Google consent status, personalized or
     * non-personalized, and AppLovin's user consent flag. A null Boolean throws when unboxed.
     */
    public static void setConsentStatus(Boolean allowConsent, Context context) {
        // true maps to personalized ads and AppLovin consent, false to non-personalized ads and no
        // consent.
        if (allowConsent) {
            com.google.ads.consent.ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
            AppLovinPrivacySettings.setHasUserConsent(true, context);
        } else {
            com.google.ads.consent.ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            AppLovinPrivacySettings.setHasUserConsent(false, context);
        }
    }

    /**
     * Builds impression data with zero revenue from the loaded adapter's response info; used at
     * load time before any paid event.
     */
    public static ImpressionData getRevenueInfo(AdapterResponseInfo adapterResponseInfo) {
        // AdValue.zza is called with 0, "" and 0 to get a zero-value AdValue.
        AdValue adValue = AdValue.zza(0, "", 0);
        return buildRevenueInfo(adapterResponseInfo, adValue);
    }

    /**
     * Turns an adapter response and a paid value into ImpressionData. Revenue is micros divided by
     * a million, the placement is the ad source name, the network is the normalised adapter class,
     * and the zone joins instance id, source id and instance name with "|". The precision type is
     * kept in sequence.
     */
    public static ImpressionData buildRevenueInfo(AdapterResponseInfo adapterResponseInfo, AdValue adValue) {
        // Example: 15000 micros give 0.015.
        double revenue = adValue.getValueMicros() / 1000000.0;
        String adSourceName = adapterResponseInfo.getAdSourceName();
        String adSourceId = adapterResponseInfo.getAdSourceId();
        String adSourceInstanceName = adapterResponseInfo.getAdSourceInstanceName();
        String adSourceInstanceId = adapterResponseInfo.getAdSourceInstanceId();
        String adapterClassName = adapterResponseInfo.getAdapterClassName();
        // The adapter class name is reduced to a short network name; an unknown class stays as its
        // lowercase full name.
        adapterClassName = normalizeNetworkName(adapterClassName);
        int precision = adValue.getPrecisionType();

        ImpressionData impressionInfo = new ImpressionData();
        impressionInfo.placement = adSourceName;
        impressionInfo.network = adapterClassName;
        // Example: instance id "i1", source id "s1" and instance name "n1" give the zone
        // "i1|s1|n1".
        impressionInfo.zoneId = adSourceInstanceId + "|" + adSourceId + "|" + adSourceInstanceName;
        impressionInfo.revenue = revenue;
        impressionInfo.sequence = precision;
        return impressionInfo;
    }

    /**
     * Maps an adapter class name to the first known network whose name it contains, checked in the
     * fixed order below; anything else comes back lowercased. For example
     * "com.google.ads.mediation.unity.UnityAdapter" gives "unity". A null input throws.
     */
    public static String normalizeNetworkName(String input) {
        // Matching on the lowercase form makes "AdMob" and "admob" equal.
        String lowerInput = input.toLowerCase();

        if (lowerInput.contains("admob")) {
            return "admob";
        } else if (lowerInput.contains("adcolony")) {
            return "adcolony";
        } else if (lowerInput.contains("applovin")) {
            return "applovin";
        } else if (lowerInput.contains("chartboost")) {
            return "chartboost";
        } else if (lowerInput.contains("facebook")) {
            return "facebook";
        } else if (lowerInput.contains("fyber")) {
            return "fyber";
        } else if (lowerInput.contains("inmobi")) {
            return "inmobi";
        } else if (lowerInput.contains("ironsource")) {
            return "ironsource";
        } else if (lowerInput.contains("pangle")) {
            return "pangle";
        } else if (lowerInput.contains("tapjoy")) {
            return "tapjoy";
        } else if (lowerInput.contains("unity")) {
            return "unity";
        } else if (lowerInput.contains("vungle")) {
            return "vungle";
        } else if (lowerInput.contains("mintegral")) {
            return "mintegral";
        }

        // Unknown networks keep the full lowercase class name, so event strings can carry long
        // names.
        return lowerInput;
    }

    /**
     * Checks the last Google sign-in on the current activity. An expired account is signed out and
     * treated as absent. A valid one only updates statusMessage with its id, email and display
     * name, and the callback is not called. Without an account, once initSdk has set application,
     * the callback is parked and GGLoginActivity starts.
     */
    public static void checkGoogleLogin(LoginCallback callback) {
        Activity activity = ActivityContext.getCurrentActivity();

        if (activity != null) {
            // Without a current activity nothing happens and the callback is not stored.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            if (account != null) {
                // Expired accounts are signed out before the check below, so they lead to the
                // sign-in screen.
                if (account.isExpired()) {
                    signOutGoogle();
                    account = null;
                }
            }

            // Only the id, email and display name are used; the other getters here are called for
            // nothing.
            if (account != null) {
                String id = account.getId();
                account.getIdToken();
                String email = account.getEmail();
                String displayName = account.getDisplayName();
                account.getPhotoUrl();
                account.getGivenName();
                // statusMessage is overwritten with the account summary.
                statusMessage = "已登陆帐号: " + id + "\r\nEMail: " + email + "\nName: " + displayName;
            } else {
                // application is set by initSdk, so before init no sign-in screen is opened.
                if (application != null) {
                    pendingLoginCallback = callback;
                    activity.startActivity(new Intent(activity, GGLoginActivity.class));
                }
            }
        }
    }

    /**
     * Signs out of Google through the application context when an account exists and records a
     * status message. Does nothing before initSdk has set application.
     */
    public static void signOutGoogle() {
        // The sign-out request starts here; its outcome is not awaited.
        if (application != null) {
            GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(application);
            if (googleAccount != null) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                GoogleSignIn.getClient(application, gso).signOut();
                statusMessage = "已成功登出谷歌帐号";
            }
        }
    }

    /**
     * Signs out of both Google and Facebook so login's next attempt finds no cached account.
     */
    public static void signOutAccounts() {
        Activity activity = ActivityContext.getCurrentActivity();
        GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(activity);
        if (googleAccount != null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
            GoogleSignIn.getClient(activity, gso).signOut();
        }

        // Facebook errors are ignored so a missing or broken Facebook SDK does not stop the Google
        // sign-out above.
        try {
            AccessToken account = AccessToken.getCurrentAccessToken();
            if (account != null) {
                LoginManager.getInstance().logOut();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Shared by ad events and level events: ENTER and PASS also mark a level's start and finish in
     * logEvent, and the name goes into the payload as text.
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
     * The enum name is sent as the "type" field of event payloads.
     */
    public enum EventCategory {
        AD,
        CUSTOM,
        LEVEL,
        OW
    }

    /**
     * Plays a vibration pattern once through the system vibrator: -1 as repeat index means no
     * repeat. The pattern alternates wait and vibrate durations in milliseconds, so {0, 100, 50,
     * 100} vibrates 100 ms at once, pauses 50 ms, then vibrates 100 ms.
     */
    public static void vibrate2(long[] pattern) {
        Application application = ActivityContext.getApplication();

        //获取系统震动服务
        Vibrator vib = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);

        // There is no check whether the device has a vibrator.
        vib.vibrate(pattern, -1);
    }

    /**
     * Reports one ad impression to Firebase Analytics as two events, "Ad_Impression_Revenue" and
     * "ad_impression", both in USD with eCPM as their value. The same amount then feeds the
     * cumulative milestone events in reportDailyRevenue and the threshold event in reportTroas.
     * Exceptions are swallowed, so a failure in a later step stops the remaining ones silently.
     */
    public static void reportAdImpression(double eCPM, String mediationNetwork, String precisionType, String unitName, String networkName, String format) {
        // Without Firebase Analytics nothing is reported, and the revenue caches are not updated
        // either.
        if (firebaseAnalytics == null) return;

        // 先上报 Ad_Impression_Revenue
        try {
            // The first event carries precision type and format only when they are given.
            Bundle params = new Bundle();
            params.putString("currency", "USD");
            params.putDouble("value", eCPM);
            if (precisionType != null) {
                params.putString("precisionType", precisionType);
            }
            params.putString("adNetwork", mediationNetwork);
            if (format != null) {
                params.putString("adFormat", format); // 记录广告格式
            }

            // Both events carry eCPM as their value.
            firebaseAnalytics.logEvent("Ad_Impression_Revenue", params);

            // 然后上报 ad_impression
            Bundle impressionParams = new Bundle();
            // The second event uses Firebase's standard impression parameter names.
            impressionParams.putString("currency", "USD");
            impressionParams.putDouble("value", eCPM);
            impressionParams.putString("ad_source", mediationNetwork);
            impressionParams.putString("ad_platform", networkName); // 记录广告平台
            if (unitName != null) {
                impressionParams.putString("ad_unit_name", unitName); // 记录广告单元名称
            }
            if (format != null) {
                impressionParams.putString("ad_format", format); // 记录广告格式
            }
            // 上传ad_impression事件
            firebaseAnalytics.logEvent("ad_impression", impressionParams);

            // 累计单日广告收益
            reportDailyRevenue(eCPM);

            // troas
            reportTroas(eCPM);
        } catch (Exception e) {

        }
    }

    /**
     * Adds newRevenue to a running total kept in the "TaichitCPAOnedayAdRevenueCache" preference.
     * It logs one Firebase event for each remote network entry whose weight the total crosses with
     * this addition, using the entry name as the event name and the weight as its value. For
     * example, with weights 0.1 and 0.5, a stored 0.08 plus 0.05 gives 0.13, which crosses only
     * 0.1.
     */
    public static void reportDailyRevenue(double newRevenue) {
        // Without remote milestones the total is not updated at all.
        if (remoteConfig.networks == null) {
            return;
        }

        // 获取之前的广告收益累计
        double oldRevenue = Float.valueOf(PrefsUtils.readDefaultPrefOr("TaichitCPAOnedayAdRevenueCache", "0"));
        // The total is stored as a float, so it keeps about seven significant digits.
        float currentRevenue = (float) (oldRevenue + newRevenue);
        // The new total is saved before the checks, so an exception in the loop does not undo it.
        PrefsUtils.writeDefaultPref("TaichitCPAOnedayAdRevenueCache", String.valueOf(currentRevenue));

        // 判断每个目标是否大于oldRevenue且小于等于currentRevenue
        for (int i = 0; i < remoteConfig.networks.size(); i++) {
            // Entries are checked one by one, so a single addition can cross several weights and
            // log several events.
            RemoteConfig.NetworkEntry networkEntry = remoteConfig.networks.get(i);
            // The test is strictly above the old total and at or below the new one, so a threshold
            // fires only on the crossing addition.
            if (oldRevenue < networkEntry.weight && currentRevenue >= networkEntry.weight) {
                Bundle params = new Bundle();
                params.putDouble("value", networkEntry.weight);
                params.putString("currency", "USD");
                // 事件名称
                String eventName = networkEntry.name;
                // The entry's name from remote config is used as the Firebase event name.
                firebaseAnalytics.logEvent(eventName, params);
            }
        }
    }

    /**
     * Adds newRevenue to the "TaichiTroasCache" preference and, once the total reaches
     * remoteConfig.floorRevenue, logs one Firebase event named by placementId with the accumulated
     * value and resets the cache to 0. For example, with a floor of 0.01, a stored 0.007 plus
     * 0.004 gives 0.011, which fires an event with value 0.011.
     */
    public static void reportTroas(double newRevenue) {
        // Without a remote event name nothing is accumulated.
        if (remoteConfig.placementId == null) {
            return;
        }

        // 获取之前的广告收益累计
        double oldRevenue = Float.valueOf(PrefsUtils.readDefaultPrefOr("TaichiTroasCache", "0"));
        // Float conversion as in reportDailyRevenue.
        float currentRevenue = (float) (oldRevenue + newRevenue);

        // 累计收益达到阈值时上报并清零
        if (currentRevenue >= remoteConfig.floorRevenue) {
            // The whole accumulated amount is reported, not just the floor.
            Bundle params = new Bundle();
            params.putDouble("value", currentRevenue);
            params.putString("currency", "USD");
            // 广告事件名称
            String eventName = remoteConfig.placementId;
            firebaseAnalytics.logEvent(eventName, params);
            // The reset makes each event cover only the revenue since the previous one.
            PrefsUtils.writeDefaultPref("TaichiTroasCache", String.valueOf(0));
        } else {
            // Below the floor the total is only stored and carried to the next call.
            PrefsUtils.writeDefaultPref("TaichiTroasCache", String.valueOf(currentRevenue));
        }
    }

    /**
     * Returns the app's versionName, or "" if the package lookup fails; the version code is only
     * printed.
     */
    public static String getAppVersionName() {
        String versionCode = "";
        String versionName = "";

        Application app = ActivityContext.getApplication();
        PackageManager packageManager = app.getPackageManager();
        // 0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            // Flag 0 asks for basic package info, which includes the version fields.
            packInfo = packageManager.getPackageInfo(app.getPackageName(), 0);
            versionName = packInfo.versionName;
            // versionCode is read here only for the printed line.
            versionCode = "" + packInfo.versionCode;

            System.out.println(versionCode + " " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Reads the Adjust adid from the attribution object Adjust stores on disk, so it works before
     * Adjust starts in this process. Returns "" when nothing is stored or reading fails.
     */
    public static String getAdjustAdid() {
        String adid = "";
        Application app = ActivityContext.getApplication();
        try {
            // "AdjustAttribution" and "Attribution" name the stored object Util.readObject loads.
            AdjustAttribution adjustAttribution = Util.readObject(app, "AdjustAttribution", "Attribution", AdjustAttribution.class);
            if (adjustAttribution != null) {
                adid = adjustAttribution.adid;
            }
        } catch (Exception ex) {
        }

        return adid;
    }
}
