/*
 * Static facade that starts Adjust attribution, runs IronSource, Mintegral, AdMob app-open and
 * Tapjoy ads, and handles Google Play purchases and Google or Facebook login against one SDK
 * server. init fills empty SdkKeys fields from manifest meta-data, configures Adjust, registers an
 * activity tracker that reloads and shows the app-open ad and reports session length, and then
 * runs InitWaiter in the background. Ad and analytics calls pass through trackAdEvent and
 * sendAdjustEvent, which send each event to Adjust and, once adInfo.networkName is set, to the
 * server's event endpoint. Purchases keep a JSON list of PurchaseOrder records in shared
 * preferences under "order", and every read-modify-write of that list is held on orderLock. Result
 * callbacks live in static fields, so each new request replaces the previous listener.
 */
package com.lanvotec.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingClient;
import com.lanvotec.sdk.adapter.MintegralInterstitialVideoAdapter;
import com.lanvotec.sdk.ui.LoginActivity;
import com.lanvotec.sdk.util.HttpUtils;
import com.lanvotec.sdk.util.SharedPrefsUtils;
import com.lanvotec.sdk.util.TaskUtils;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class AdManager {
    static String logTag = "AdSdk";

    /**
     * Host for the event, order, entry-check and login request URLs.
     */
    private static String sdkHost = "sdk.vendor.example";

    public static String gdprUrl = "https://sdk.vendor.example/gdpr.html";

    /**
     * When this adapter is set and can show, isInterstitialReady and showInterstitial prefer it
     * over IronSource.
     */
    protected static MintegralInterstitialVideoAdapter interstitialAd;
    /**
     * An empty value turns loadAppOpenAd into a no-op and stops onActivityResumed from loading an
     * ad.
     */
    protected static String appOpenAdId;

    static Application application;
    static AdInfo adInfo = new AdInfo();
    static RemoteConfig remoteConfig;
    /**
     * init fills only the fields that are still empty, so values set here before init take
     * precedence over manifest meta-data.
     */
    protected static SdkKeys adTokens = new SdkKeys();
    static SdkUser sdkUser;

    public static LoginCallback loginCallback;

    /**
     * These labels are sent as the adt value. trackAdEvent never logs revenue for bannerType.
     */
    static String rewardedType= "rewarded_video", interstitialType = "interstitial", bannerType = "banner";

    /**
     * Returns the package's int versionCode widened to long. If the package lookup throws, it
     * returns 0.
     */
    public static long getVersionCode() {
        Application app = AppContextHolder.getApplication();
        PackageManager pmObject = app.getPackageManager();

        long verCode = 0;
        String verName="";
        PackageInfo pInfo = null;
        try {
            pInfo = pmObject.getPackageInfo(app.getPackageName(),0);
            verName = pInfo.versionName;
            verCode = pInfo.versionCode;
            System.out.println(verCode + " " + verName);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * The result is one digit from 0 to 9, followed by the UUID string's hash, negated when
     * negative and zero-padded to 15 digits. Example: a seed of 7 and a hash of -12345 give
     * "7000000000012345".
     */
    public static String generateRequestId() {
        // Math.random() is below 1.0, so multiplying by 10 and casting gives an int from 0 to 9.
        int seed = (int) (Math.random() * 10);
        int hashCode = UUID.randomUUID().toString().hashCode();
        if (hashCode < 0) {
            hashCode = -hashCode;
        }

        return String.valueOf(seed) + String.format("%015d", hashCode);
    }

    static InitListener initListener = null;

    public static String statusMessage = null;

    static ImpressionData rewardedImpression = null;
    static ImpressionData interstitialImpression = null;
    static ImpressionData bannerImpression = null;

    static void initIronSource() {
        IronSource.a(new InterstitialListener());
    }

    private static boolean isLoading = false;

    /**
     * appOpenAd caches a loaded ad. adRequest stays non-null from the start of a load, and
     * openAdLoadedTime is compared with epoch milliseconds in isOpenAdExpired.
     */
    static AppOpenAd appOpenAd = null;
    static AdRequest adRequest = null;
    static long openAdLoadedTime = 0;
    static RevenueCallback rewardVideoCallback = null;
    static InterstitialCallback interstitialCallback = null;

    static void initAdListeners() {
        IronSource.a(new PlacementInfoListener());

        IronSource.a(new RewardedVideoListener());
    }

    /**
     * Also serves as the gate in showRewardedVideo, so the two always agree on readiness.
     */
    public static boolean isRewardedReady() {
        return IronSource.d();
    }

    /**
     * Acts only while IronSource.b() reports no interstitial. It calls IronSource.e(), logs the
     * attempt number and schedules RetryTimerListener with num on the main thread 4000 ms later.
     * Once b() is true, the call does nothing.
     */
    private static void loadInterstitial(int num) {
        if (!IronSource.b()) {
            IronSource.e();
            Log.d(AdManager.logTag, "loadInterstitial try: " + num);
            TaskUtils.runOnMainDelayed(new RetryTimerListener(num), 4000);
        }
    }

    /**
     * Counts started activities to detect returns from the background, measures time between
     * resume and pause in whole seconds, and keeps the app-open ad loaded.
     */
    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * init seeds this from AppContextHolder.countStartedActivities() when an activity is
         * already current. That way activities started before registration are counted, and their
         * later stops don't mark the app as backgrounded too early.
         */
        public int activityCount = 0;
        /**
         * Starts false, so the first launch never shows an open ad. Only a start after every
         * activity has stopped counts as coming back to the foreground.
         */
        Boolean inBackground = false;
        private long resumedAt = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
            // The open ad is shown only on this background-to-foreground transition, and only if
            // showOpenAdOnForeground is set. Moving between activities in the foreground never
            // shows it.
            if(inBackground) {
                inBackground = false;
                if (activity != null && adTokens.showOpenAdOnForeground)
                    showAppOpenAd(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.c();

            // Stores epoch time in whole seconds. The Timestamp round trip returns the same
            // milliseconds before the division.
            resumedAt  = new Timestamp(System.currentTimeMillis()).getTime()/1000;
            // init calls this with null to start the session timer without loading an app-open ad.
            if (activity != null) {
                if (!TextUtils.isEmpty(appOpenAdId))
                    loadAppOpenAd();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Duration in whole seconds since the last resume. Example: resumed at 1000 s and
            // paused at 1065 s sends "active=65". A stay shorter than a second gives 0 and sends
            // nothing.
            long now = new Timestamp(System.currentTimeMillis()).getTime()/1000;
            long duration  = now - resumedAt;
            resumedAt = 0;
            Log.d(logTag, "onActivityPaused: " + duration);
            if(duration > 0)
                sendAdjustEvent("active=" + duration);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamped at zero, so extra stops cannot drive the count negative and hide a later
            // foreground transition.
            activityCount--;
            if(activityCount <= 0) {
                activityCount = 0;
                inBackground = true;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    private static int maxRetries = 3;

    private static FrameLayout bannerView = null;
    static FrameLayout bannerParent = null;

    public static ResultCallback offerwallResultCallback = null;
    private static List<Object> pendingPurchases = null;

    /**
     * One pending callback per network and purpose. A new request overwrites the stored one.
     */
    static BalanceCallback ironSourceBalanceCallback = null;
    static BalanceCallback tapjoyBalanceCallback = null;
    static OfferwallCallback ironSourceOfferwallCallback = null;
    static OfferwallCallback tapjoyOfferwallCallback = null;

    /**
     * Created in init only when a Tapjoy SDK key is present. requestBalance casts it to
     * TJGetCurrencyBalanceListener.
     */
    static Object tapjoyCurrencyListener = null;
    static Object tapjoyPlacement = null;

    public static ConsentCallback consentCallback = null;

    /**
     * Shows the placement only when one exists and its content is ready. Otherwise it returns
     * silently and the offerwall callback is not called from here.
     */
    private static void showTapjoyPlacement() {
        if (tapjoyPlacement != null) {
            if (((TJPlacement) tapjoyPlacement).isContentReady()) {
                ((TJPlacement) tapjoyPlacement).showContent();
            }
        }
    }

    /**
     * Requests the Play in-app review flow for the current activity. ReviewRequestListener gets
     * the manager and activity so it can launch the review once the request completes.
     */
    public static void requestReview() {
        Activity activity = AppContextHolder.getCurrentActivity();
        ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewRequestListener(reviewManager, activity));
    }

    /**
     * No-op without an open-ad id. A cached ad is dropped once an hour has passed since
     * openAdLoadedTime. A non-null adRequest blocks further loads, so it also marks a load in flight.
     * An orientation other than landscape or portrait loads nothing.
     */
    public static void loadAppOpenAd() {
        if(TextUtils.isEmpty(appOpenAdId)) return;
        if(appOpenAd != null && isOpenAdExpired(1)) {
            appOpenAd = null;
        }
        // Loads only when nothing is cached and no request is pending, so repeated resumes don't
        // start parallel loads.
        if(appOpenAd == null && adRequest == null) {
            Application app = AppContextHolder.getApplication();
            if (app == null) return;
            OpenAdLoader loadCallback = new OpenAdLoader();
            adRequest = new AdRequest.Builder().build();
            int orientation = app.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                AppOpenAd.load(app, appOpenAdId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, loadCallback);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                AppOpenAd.load(app, appOpenAdId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
            } else {
                // Clearing the request lets a later call try again once the orientation is
                // landscape or portrait.
                adRequest = null;
            }
        }
    }

    /**
     * Checks Google and Facebook independently, so a user signed in to both is signed out of both.
     */
    public static void signOut2() {
        Activity context = AppContextHolder.getCurrentActivity();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if(account != null) {
            GoogleSignIn.getClient(context, new GoogleSignInOptions.Builder(GoogleSignInOptions.f).a()).signOut();
        }

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            LoginManager.getInstance().logOut();
        }
    }

    /**
     * Created once by connectBilling and then reused by purchase and restorePurchases.
     */
    static BillingClient billingClient = null;

    /**
     * Returns the first stored order for productId whose purchaseToken is the empty string, which
     * marks a purchase not yet completed. A null parse of the stored JSON counts as an empty list,
     * and the result is then null.
     */
    static PurchaseOrder findUnconsumedOrder(String productId) {
        synchronized (orderLock) {
            String json = SharedPrefsUtils.getDefaultString("order");
            List<PurchaseOrder> orders = JSON.parseArray(json, PurchaseOrder.class);
            if(orders == null) {
                orders = new ArrayList<>();
            }

            for(int i = 0; i < orders.size(); i++) {
                PurchaseOrder order = orders.get(i);
                // 미완결
                if(order.productId.equals(productId) && order.purchaseToken.equals("")) {
                    return order;
                }
            }
            return null;
        }
    }

    /**
     * Returns the first stored order whose purchaseToken equals token, or null. Reading happens
     * under orderLock so a concurrent saveOrder cannot interleave.
     */
    static PurchaseOrder findOrderByToken(String token) {
        synchronized (orderLock) {
            String json = SharedPrefsUtils.getDefaultString("order");
            List<PurchaseOrder> orders = JSON.parseArray(json, PurchaseOrder.class);
            if(orders == null) {
                orders = new ArrayList<>();
            }

            for(int i = 0; i < orders.size(); i++) {
                PurchaseOrder order = orders.get(i);
                // 검색
                if(order.purchaseToken.equals(token)) {
                    return order;
                }
            }
            return null;
        }
    }

    /**
     * Removes only the first order with a matching token. It always writes the list back, even
     * when nothing matched, and returns the removed order or null.
     */
    static PurchaseOrder removeOrderByToken(String token) {
        synchronized (orderLock) {
            String json = SharedPrefsUtils.getDefaultString("order");
            List<PurchaseOrder> orders = JSON.parseArray(json, PurchaseOrder.class);
            if(orders == null) {
                orders = new ArrayList<>();
            }

            PurchaseOrder ret = null;
            for(int i = 0; i < orders.size(); i++) {
                if(orders.get(i).purchaseToken.equals(token)) {
                    ret = orders.remove(i);
                    break;
                }
            }

            String result = JSON.toJSONString(orders);
            SharedPrefsUtils.putDefaultString("order", result);
            return ret;
        }
    }

    /**
     * Plain concatenation with no separator. Example: "abc" with package "com.x.y" gives
     * "abccom.x.y". requestBalance uses it as the IronSource user id.
     */
    static String withPackageName(String s) {
        return s + AppContextHolder.getApplication().getPackageName();
    }

    /**
     * Set by loginWithAccount and passed on to its login callbacks.
     */
    public static boolean autoLogin = false;

    /**
     * Has a side effect: when IronSource has no interstitial, it starts loadInterstitial(0). It
     * returns true if either IronSource or the Mintegral adapter can show.
     */
    public static boolean isInterstitialReady() {
        boolean ret = IronSource.b();
        if(!ret)
            loadInterstitial(0);

        MintegralInterstitialVideoAdapter adapter = AdManager.interstitialAd;
        if (adapter != null && adapter.canShow()) {
            return true;
        }
        return ret;
    }

    /**
     * Initialization must run before the ad, event and purchase calls, because it fills adTokens
     * and starts Adjust. The entry check is sent first, with a null callback.
     */
    public static void init(InitListener listener) {
        initListener = listener;
        application = AppContextHolder.getApplication();

        checkEntry(null, null);

        // Each key is read only if it is still empty. A key missing from meta-data yields "", so
        // Adjust can be configured with an empty token.
        if(TextUtils.isEmpty(adTokens.adjustToken))
            adTokens.adjustToken = getMetaData(application, "adjust_token");
        if(TextUtils.isEmpty(adTokens.eventAdvToken))
            adTokens.eventAdvToken = getMetaData(application, "event_adv_token");
        if(TextUtils.isEmpty(adTokens.eventActiveToken))
            adTokens.eventActiveToken = getMetaData(application, "event_active_token");

        if(TextUtils.isEmpty(adTokens.appKey))
            adTokens.appKey = getMetaData(application, "appkey");
        if(TextUtils.isEmpty(adTokens.rewardedVideoId))
            adTokens.rewardedVideoId = getMetaData(application, "rewordvideo");
        if(TextUtils.isEmpty(adTokens.interstitialId))
            adTokens.interstitialId = getMetaData(application, "interstitial");
        if(TextUtils.isEmpty(adTokens.tapjoySdkKey))
            adTokens.tapjoySdkKey = getMetaData(application, "tapjoy_sdkkey");
        if(TextUtils.isEmpty(adTokens.tapjoyOfferwall))
            adTokens.tapjoyOfferwall = getMetaData(application, "tapjoy_offerwall");

        if(TextUtils.isEmpty(adTokens.admobOpenAdId))
            adTokens.admobOpenAdId = getMetaData(application, "admob_openadid");

        if(TextUtils.isEmpty(adTokens.cbAppId))
            adTokens.cbAppId = getMetaData(application, "cb_appid");
        if(TextUtils.isEmpty(adTokens.cbAppKey))
            adTokens.cbAppKey = getMetaData(application, "cb_appkey");

        if(TextUtils.isEmpty(adTokens.secretId))
            adTokens.secretId = getMetaData(application, "secretId");
        if(TextUtils.isEmpty(adTokens.info1))
            adTokens.info1 = getMetaData(application, "info1");
        if(TextUtils.isEmpty(adTokens.info2))
            adTokens.info2 = getMetaData(application, "info2");
        if(TextUtils.isEmpty(adTokens.info3))
            adTokens.info3 = getMetaData(application, "info3");
        if(TextUtils.isEmpty(adTokens.info4))
            adTokens.info4 = getMetaData(application, "info4");

        AdjustConfig config = new AdjustConfig(application,
                adTokens.adjustToken, "production");

        // The app secret is set only when all five values are present. Each value must parse as a
        // long, otherwise Long.parseLong throws and init stops before Adjust starts.
        if(!TextUtils.isEmpty(adTokens.secretId) && !TextUtils.isEmpty(adTokens.info1) && !TextUtils.isEmpty(adTokens.info2) &&
                !TextUtils.isEmpty(adTokens.info3) && !TextUtils.isEmpty(adTokens.info4)) {
            config.setAppSecret(Long.parseLong(adTokens.secretId),
                    Long.parseLong(adTokens.info1),
                    Long.parseLong(adTokens.info2),
                    Long.parseLong(adTokens.info3),
                    Long.parseLong(adTokens.info4));
        }

        config.setLogLevel(LogLevel.VERBOSE);

        config.a(new NoOpAttributionListener());
        config.a(new EventSuccessListener());
        config.a(new EventFailureListener());
        config.a(new SessionSuccessListener());
        config.a(new SessionFailureListener());
        config.a(true);

        // Adjust is started before the tracker is registered, so the Adjust.c() call in
        // onActivityResumed reaches a running SDK.
        Adjust.onCreate(config);

        // The tracker is seeded with the current started-activity count and then resumed with
        // null. This starts the session timer for the activity already on screen, because its own
        // resume happened before registration.
        ActivityTracker tracker = new ActivityTracker();
        if(AppContextHolder.getCurrentActivity() != null) {
            tracker.activityCount = AppContextHolder.countStartedActivities();
        }
        application.registerActivityLifecycleCallbacks(tracker);
        tracker.onActivityResumed(null);

        // Created only once, even if init runs again.
        if(tapjoyCurrencyListener == null && !TextUtils.isEmpty(adTokens.tapjoySdkKey)) {
            tapjoyCurrencyListener = new TapjoyBalanceListener();
        }

        if(!TextUtils.isEmpty(adTokens.optionalId)) {
            TextUtils.isEmpty(adTokens.optionalKey);
        }

        // InitWaiter runs off the main thread after all setup above is done.
        TaskUtils.runInBackground(new InitWaiter());
    }

    /**
     * Fills in defaults: a generated id when orderId is empty, "USD" when currency is empty, and
     * eventActiveToken when token is empty. Example: (null, 0.02, null, null) tracks 0.02 USD
     * under eventActiveToken with a fresh 16-character id.
     */
    public static void trackRevenue(String orderId, double value, String currency, String token) {
        if(TextUtils.isEmpty(orderId)) {
            orderId = generateRequestId();
        }

        if(TextUtils.isEmpty(currency)) {
            currency = "USD";
        }

        if(TextUtils.isEmpty(token)) {
            token = adTokens.eventActiveToken;
        }

        AdjustEvent event = new AdjustEvent(token);

        event.setRevenue(value, currency);
        event.a(orderId);
        Adjust.trackEvent(event);
    }

    /**
     * The parameter adInfo hides the static field of the same name. With impression data, an ENTER
     * event for any non-banner type first logs revenue through trackRevenue, using 0.0 when the
     * revenue value is null. Example: an interstitial ENTER with revenue 0.01 tracks 0.01 USD,
     * then sends "type=AD&name=...&adt=interstitial&value=ENTER&...&am=0.01&zone=...". Without
     * impression data, no revenue is logged and the network fields are sent empty.
     */
    protected static void trackAdEvent(String adName, String adType, AdEventType value, ImpressionData adInfo) {
        if(adInfo != null) {
            String cn = adInfo.c();
            String srcnetwork = adInfo.a();

            Double d = adInfo.f();
            double am = 0.0;
            if (d != null) {
                am = d;
            }
            String zone = adInfo.d();
            if (value == AdEventType.ENTER && !adType.equals(bannerType)) {
                trackRevenue(null, am, null, null);
            }

            sendAdjustEvent("type=" + EventKind.AD.name() + "&name=" + adName + "&adt=" + adType + "&value=" + value.name() + "&cn=" + cn +
                    "&srcnetwork=" + srcnetwork + "&am=" + am + "&zone=" + zone);
        } else {
            sendAdjustEvent("type=" + EventKind.AD.name() + "&name=" + adName + "&adt=" + adType + "&value=" + value.name() +
                    "&cn=&srcnetwork=&am=&zone=");
        }
    }

    /**
     * product fills both adUnit and instanceId. Any exception, for example a JSONException when
     * revenue is NaN, is swallowed, so the event is silently dropped.
     */
    public static void trackAdImpression(String adName, String adType, String partner, String product, String placement, String country, AdEventType value, double revenue) {
        try {
            JSONObject adInfoJson = new JSONObject();
            adInfoJson.put("country", country);
            adInfoJson.put("adUnit", product);
            adInfoJson.put("placement", placement);
            adInfoJson.put("adNetwork", partner);
            adInfoJson.put("instanceId", product);
            adInfoJson.put("revenue", revenue);

            AdManager.trackAdEvent(adName, adType, value, new ImpressionData(adInfoJson));
        } catch (Exception ex) {
        }
    }

    /**
     * The event string has the form "type=CUSTOM&name=<name>&value=<data>". The parts are not
     * encoded here. sendActivityEvent encodes the whole string for the server.
     */
    public static void trackCustomEvent(String name, String data) {
        trackEvent(EventKind.CUSTOM.name(), name, data);
    }

    protected static void trackEvent(String type, String name, String data) {
        sendAdjustEvent("type=" + type + "&name=" + name  + "&value=" + data);
    }

    /**
     * Every event goes to Adjust under eventActiveToken, with the whole string passed to
     * AdjustEvent.a under the key "eventdata". It is then forwarded to the SDK server.
     */
    public static void sendAdjustEvent(String data) {
        AdjustEvent event = new AdjustEvent(adTokens.eventActiveToken);
        event.a("eventdata", data);
        Adjust.trackEvent(event);

        sendActivityEvent("event", data);
    }

    /**
     * Returns the toString() of the manifest meta-data value for key. It returns "" when the key
     * is absent or the package lookup fails, so callers test the result with TextUtils.isEmpty.
     */
    public static String getMetaData(Application context, String key) {
        String result = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Object obj = info.metaData.get(key);
            if (obj != null) {
                result = obj.toString();
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.d(AdManager.logTag, "AndroidMainfest的缺少"+key);
        }
        return result;
    }

    /**
     * Posted to the main thread so the tracker and other callers can use it from any thread.
     */
    public static void showAppOpenAd(Activity activity) {
        TaskUtils.runOnMain(new ShowAppOpenAdTask(activity));
    }

    public interface ConnectionCallback {
        void onConnected();
    }

    /**
     * Set by purchase, so only the most recent purchase receives results through this field.
     */
    static PurchaseCallback purchaseCallback = null;

    interface VerifyCallback {
        void onVerified(boolean success, OrderResponse response);
    }

    /**
     * Skipped until networkName is known. The attribution fields and data are URL-encoded with the
     * platform default charset, while adId and the package name are appended as they are. The
     * response goes to EventLogger.
     */
    private static void sendActivityEvent(String kind, String data) {
        if(AdManager.adInfo.networkName == null) return;

        String random = generateRequestId();
        String packageName = AppContextHolder.getPackageName();

        StringBuffer paramsBuilder = new StringBuffer();
        String url = "https://" + sdkHost + "/api/event.php?act=event";
        paramsBuilder.append(url);
        paramsBuilder.append("&app_name=" + packageName);
        paramsBuilder.append("&adid=" + AdManager.adInfo.adId);
        paramsBuilder.append("&network_name=" + URLEncoder.encode(AdManager.adInfo.networkName));
        paramsBuilder.append("&adgroup_name=" + URLEncoder.encode(AdManager.adInfo.adGroupName));
        paramsBuilder.append("&creative_name=" + URLEncoder.encode(AdManager.adInfo.creativeName));
        paramsBuilder.append("&activity_kind=" + kind);
        paramsBuilder.append("&eventdata=" + URLEncoder.encode(data));
        paramsBuilder.append("&random=" + random);

        HttpUtils.get(paramsBuilder.toString(), new EventLogger());
    }

    /**
     * Clears the reference and empties the overlay, but keeps bannerParent attached so showBanner
     * can reuse it on the same activity.
     */
    public static void hideBanner() {
        IronSource.a((IronSourceBannerLayout)bannerView);
        bannerView = null;
        bannerParent.removeAllViews();
    }

    /**
     * Skipped while adId is null, and cb is never called in that case. The sdkuser value is added
     * only after a login has set sdkUser. AddOrderCallback passes the server's answer to cb.
     */
    private static void sendOrderToServer(PurchaseOrder order, VerifyCallback cb) {
        if(AdManager.adInfo.adId == null) return;

        String random = generateRequestId();
        String packageName = AppContextHolder.getPackageName();

        StringBuffer paramsBuilder = new StringBuffer();
        String url = "https://" + sdkHost + "/api/ggorder.php?act=add";
        paramsBuilder.append(url);
        paramsBuilder.append("&app=" + packageName);
        paramsBuilder.append("&adid=" + AdManager.adInfo.adId);
        paramsBuilder.append("&pid=" + order.productId);
        paramsBuilder.append("&token=" + order.purchaseToken);
        paramsBuilder.append("&network_name=" + URLEncoder.encode(AdManager.adInfo.networkName));
        paramsBuilder.append("&adgroup_name=" + URLEncoder.encode(AdManager.adInfo.adGroupName));
        paramsBuilder.append("&creative_name=" + URLEncoder.encode(AdManager.adInfo.creativeName));
        paramsBuilder.append("&devOrderCode=" + URLEncoder.encode(order.devOrderCode));
        paramsBuilder.append("&serverName=" + URLEncoder.encode(order.serverName));
        paramsBuilder.append("&uid=" + URLEncoder.encode(order.uid));
        paramsBuilder.append("&devParams=" + URLEncoder.encode(order.devParams));
        if(sdkUser != null)
            paramsBuilder.append("&sdkuser=" + sdkUser.userId);
        paramsBuilder.append("&random=" + random);

        HttpUtils.get(paramsBuilder.toString(), new AddOrderCallback(cb));
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * Sends the package name and versionCode. CheckEntryCallback receives cb, which is null when
     * called from init.
     */
    private static void checkEntry(com.adjust.sdk.K adInfo, ConfigCallback cb) {
        String random = generateRequestId();
        long version = getVersionCode();
        String packageName = AppContextHolder.getPackageName();
        StringBuffer paramsBuilder = new StringBuffer();
        String url = "https://" + sdkHost + "/api/check.php?act=entry";
        paramsBuilder.append(url);
        paramsBuilder.append("&app=" + packageName);
        paramsBuilder.append("&ver=" + URLEncoder.encode(version + ""));
        paramsBuilder.append("&random=" + random);

        HttpUtils.get(paramsBuilder.toString(), new CheckEntryCallback(cb));
    }

    interface ConfigCallback {
        void onConfig(boolean success, RemoteConfig config);
    }

    /**
     * For IronSource, sets the user id to adId plus the package name, then calls IronSource.a().
     * For Tapjoy, requests the balance through the stored listener. Any other value, including
     * null, does nothing, and callback is then not stored.
     */
    public static void requestBalance(NetworkType networkType, BalanceCallback callback) {
        if(networkType == NetworkType.IRONSOURCE) {
            ironSourceBalanceCallback = callback;
            IronSource.a(withPackageName(adInfo.adId));
            IronSource.a();
        } else if(networkType == NetworkType.TAPJOY) {
            tapjoyBalanceCallback = callback;
            Tapjoy.getCurrencyBalance((TJGetCurrencyBalanceListener) tapjoyCurrencyListener);
        }
    }

    public interface BalanceCallback {
        void onBalance(int balance);
    }

    public static void showOfferwall(NetworkType networkType, OfferwallCallback callback) {
        if(networkType == NetworkType.IRONSOURCE) {
            ironSourceOfferwallCallback = callback;

            // When the IronSource offerwall is unavailable, a toast is shown and the stored
            // callback is not called from here.
            if (!IronSource.c()) {
                Toast.makeText(AppContextHolder.getCurrentActivity().getApplicationContext(), "Fail to load offerwall, please relaunch the game.", Toast.LENGTH_LONG).show();
            } else {
                IronSource.g();
            }
        }
        else if(networkType == NetworkType.TAPJOY) {
            tapjoyOfferwallCallback = callback;
            showTapjoyPlacement();
        }
    }

    /**
     * If no rewarded video is ready, a FAIL event is tracked and the callback stays stored without
     * being called.
     */
    public static void showRewardedVideo(Activity activity, RevenueCallback callback) {
        rewardVideoCallback = callback;
        if (IronSource.d()) {
            IronSource.h();
        } else {
            trackAdEvent("DefaultRewardedVideo", rewardedType, AdEventType.FAIL, null);
        }
    }

    /**
     * The Mintegral adapter is tried first. isInterstitialReady is called for its side effect of
     * starting an IronSource reload when needed, and the b() check then decides whether IronSource
     * shows. Otherwise a FAIL event is tracked.
     */
    public static void showInterstitial(Activity activity, InterstitialCallback callback) {
        interstitialCallback = callback;
        MintegralInterstitialVideoAdapter adapter = interstitialAd;
        if (adapter != null && adapter.canShow()) {
            interstitialAd.show();
        } else if(isInterstitialReady() && IronSource.b()) {
            IronSource.f();
        } else {
            trackAdEvent("DefaultInterstitial", interstitialType, AdEventType.FAIL, null);
        }
    }

    public interface PurchaseCallback {
        void onSuccess(String orderCode, String productId);

        void onError(int errorValue, String errorMessage);
    }

    public interface RevenueCallback {
        void onRevenue(double revenue);
    }

    public interface InterstitialCallback {
        void onClosed();
    }

    public interface OfferwallCallback {
        void onClosed();
    }

    public interface LoginCallback {
        void onResult(boolean success, SdkUser user);
    }

    /**
     * hours * 3,600,000 ms, so 1 hour is 3,600,000. While openAdLoadedTime is 0, this is true.
     */
    private static boolean isOpenAdExpired(long hours) {
        // Example: an ad loaded at 1,000,000 ms counts as expired for hours = 1 from 4,600,000 ms
        // onward.
        long current = new Date().getTime();
        return (current - openAdLoadedTime >= hours * 60 * 60 * 1000);
    }

    public enum NetworkType {
        IRONSOURCE, TAPJOY
    }

    /**
     * The full-screen bannerParent overlay is created on the current activity at the first call
     * and when the activity has changed; an earlier banner is hidden first. A top banner takes
     * bottomMargin as its top margin. The banner is added invisible and left to BannerListener.
     */
    public static void showBanner(int x, int y, boolean isBottom, int bottomMargin, int leftMargin) {
        Activity activity = AppContextHolder.getCurrentActivity();
        if(activity == null) return;

        if(bannerView != null) hideBanner();
        IronSourceBannerLayout banner = IronSource.a(activity, ISBannerSize.a);
        // The overlay is rebuilt when the current activity has changed. The previous overlay stays
        // in the old activity's view tree.
        if(bannerParent == null || bannerParent.getContext() != activity) {
            bannerParent = new FrameLayout(activity);
            FrameLayout.LayoutParams parentParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            activity.addContentView(bannerParent, parentParam);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if(isBottom) {
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.bottomMargin = bottomMargin;
            lp.leftMargin = leftMargin;
        } else {
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            lp.topMargin = bottomMargin;
            lp.leftMargin = leftMargin;
        }

        bannerParent.addView(banner, lp);

        banner.setVisibility(View.INVISIBLE);
        banner.setBannerListener(new BannerListener(banner));

        bannerView = banner;
        IronSource.b(banner);
    }

    public interface ConsentCallback {
        void onConsent(boolean consent);
    }

    /**
     * The order is: a cached Google account logs in with type "2" through LoginRetryCallback;
     * otherwise a Facebook token logs in with type "1" through RelayCallback; otherwise
     * LoginActivity opens and cb is kept in loginCallback for it to report.
     */
    public static void loginWithAccount(boolean autoLogin, LoginCallback cb) {
        AdManager.autoLogin = autoLogin;
        Activity context = AppContextHolder.getCurrentActivity();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if(account != null) {
            login(account.f(), account.g(), "2", new LoginRetryCallback(autoLogin, cb));
        } else {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null) {
                login(accessToken.getUserId(), accessToken.getToken(), "1", new RelayCallback(autoLogin, cb));
            } else {
                loginCallback = cb;
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Skipped while adId is null, and cb is not called in that case. uid and token are appended
     * unencoded, while the attribution fields are URL-encoded. UserLoginCallback passes the
     * server's result to cb.
     */
    public static void login(String uid, String token, String loginType, AdManager.LoginCallback cb) {
        if(AdManager.adInfo.adId == null) return;

        String random = generateRequestId();
        String packageName = AppContextHolder.getPackageName();
        StringBuffer paramsBuilder = new StringBuffer();
        String url = "https://" + sdkHost + "/api/userv2.php?act=login";
        paramsBuilder.append(url);
        paramsBuilder.append("&app=" + packageName);
        paramsBuilder.append("&adid=" + AdManager.adInfo.adId);
        paramsBuilder.append("&uid=" + uid);
        paramsBuilder.append("&token=" + token);
        paramsBuilder.append("&network_name=" + URLEncoder.encode(AdManager.adInfo.networkName));
        paramsBuilder.append("&adgroup_name=" + URLEncoder.encode(AdManager.adInfo.adGroupName));
        paramsBuilder.append("&creative_name=" + URLEncoder.encode(AdManager.adInfo.creativeName));
        paramsBuilder.append("&random=" + random);
        paramsBuilder.append("&ltype=" + loginType);

        HttpUtils.get(paramsBuilder.toString(), new UserLoginCallback(cb));
    }

    /**
     * Pruning touches only orders with the same productId. An incomplete order (empty token)
     * expires after 1 hour, a completed one after 2 days. An existing completed order with the
     * same devOrderCode makes this return without saving. purchase still opens billing afterwards.
     */
    private static void saveOrder(PurchaseOrder order) {
        synchronized (orderLock) {
            String json = SharedPrefsUtils.getDefaultString("order");
            List<PurchaseOrder> orders = JSON.parseArray(json, PurchaseOrder.class);
            if(orders == null) {
                orders = new ArrayList<>();
            }
            // 期限切れの請求を消す（未完了の場合1時間、完了した場合2日間）
            for(int i = orders.size() - 1; i >= 0; i--) {
                PurchaseOrder t = orders.get(i);
                if(t.productId.equals(order.productId)) {
                    if(t.purchaseToken.equals("")) {
                        if(System.currentTimeMillis() - t.createdAt >= (60 * 60 * 1000)) {
                            orders.remove(i);
                        }
                    } else {
                        // 2 * 24 * 60 * 60 * 1000 = 172,800,000, which still fits in an int, so
                        // the limit doesn't overflow.
                        if(System.currentTimeMillis() - t.createdAt >= (2 * 24 * 60 * 60 * 1000)) {
                            orders.remove(i);
                        }
                    }
                }
            }
            // 二重請求を防ぐ
            for(int i = 0; i < orders.size(); i++) {
                PurchaseOrder t = orders.get(i);
                if(t.devOrderCode.equals(order.devOrderCode)) {
                    if(!t.purchaseToken.equals("")) {
                        return;
                    } else {
                        // An incomplete duplicate is replaced by the new order, so a retried
                        // checkout keeps one record.
                        orders.remove(i);
                        break;
                    }
                }
            }

            // Stamped only when unset, so an order saved again keeps its original age for expiry.
            if(order.createdAt == 0) {
                order.createdAt = System.currentTimeMillis();
            }
            orders.add(order);
            String result = JSON.toJSONString(orders);
            SharedPrefsUtils.putDefaultString("order", result);
        }
    }

    /**
     * The monitor for every read-modify-write of the stored order list.
     */
    private static String orderLock = "";

    /**
     * Builds the client once, registering a PurchaseUpdateListener. When billingClient.a() is
     * false, it starts a connection whose BillingSetupCallback receives cb. Otherwise cb runs
     * immediately. It returns the shared client.
     */
    private static BillingClient connectBilling(ConnectionCallback cb) {
        if (billingClient == null) {
            BillingClient.Builder builder = BillingClient.newBuilder(AppContextHolder.getCurrentActivity().getApplicationContext());
            builder.b();
            PurchaseUpdateListener listener = new PurchaseUpdateListener();
            builder.a(listener);
            billingClient = builder.a();
        }

        if (!billingClient.a()) {
            billingClient.a(new BillingSetupCallback(cb));
        } else if (cb != null) {
            cb.onConnected();
        }
        return billingClient;
    }

    /**
     * The order is stored before billing connects. PurchaseFlow then runs with the order and the
     * current activity once the client is ready.
     */
    public static void purchase(PurchaseOrder order, PurchaseCallback cb) {
        purchaseCallback = cb;
        saveOrder(order);

        Activity activity = AppContextHolder.getCurrentActivity();
        billingClient = connectBilling(new PurchaseFlow(order, activity));
    }

    public static void restorePurchases(PurchaseCallback cb) {
        // Uses the same shared client. RestorePurchasesTask receives cb directly, so
        // purchaseCallback is left unchanged.
        connectBilling(new RestorePurchasesTask(cb));
    }

    /**
     * ENTER for a non-banner type also triggers revenue tracking in trackAdEvent.
     */
    public enum AdEventType {
        ENTER, PASS, FAIL, CLICK
    }

    /**
     * The constant name is sent as the type field of event strings.
     */
    public enum EventKind {
        AD, CUSTOM, LEVEL, OW
    }

}
