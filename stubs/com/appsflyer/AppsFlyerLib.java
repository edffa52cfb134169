/*
 * Stand-in for the AppsFlyer SDK (see README, stand-ins). init(devKey, listener, ctx) then
 * start(ctx): the listener's onConversionDataSuccess gets organic conversion data, posted to the
 * main thread, with "advertising_id" = the device advertising id shared with the Adjust stand-in
 * (SharedPreferences "stand_in_device_ids", key "advertising_id"). Logged events are kept in
 * loggedEvents for tests.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyer";
    private static final String DEVICE_IDS_PREFS = "stand_in_device_ids";
    private static final String KEY_ADVERTISING_ID = "advertising_id";
    private static final String APPSFLYER_PREFS = "stand_in_appsflyer";
    private static final String KEY_UID = "appsflyer_uid";

    /** An event passed to logEvent. */
    public static final class LoggedEvent {
        public final String name;
        public final Map<String, Object> values;

        LoggedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }

        @Override
        public String toString() {
            return "LoggedEvent{name=" + name + ", values=" + values + "}";
        }
    }

    /** Every event logged, in order. Tests read (and may clear) it. */
    public static final List<LoggedEvent> loggedEvents = Collections.synchronizedList(new ArrayList<LoggedEvent>());

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;
    private boolean debugLog;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.conversionListener = conversionListener;
        return this;
    }

    /** Starts the SDK: the conversion listener given to init gets the install's conversion data. */
    public void start(Context context) {
        final AppsFlyerConversionListener listener = conversionListener;
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> data = new HashMap<>();
                data.put("af_status", "Organic");
                data.put("advertising_id", advertisingId(app));
                Log.d(TAG, "conversion data: " + data);
                listener.onConversionDataSuccess(data);
            }
        });
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (debugLog) {
            Log.d(TAG, "logEvent " + eventName + " " + eventValues);
        }
        loggedEvents.add(new LoggedEvent(eventName, new HashMap<>(eventValues)));
    }

    /** The AppsFlyer id of this install, a random UUID made on first use and kept. */
    public String getAppsFlyerUID(Context context) {
        synchronized (AppsFlyerLib.class) {
            SharedPreferences prefs = prefs(context.getApplicationContext());
            String uid = prefs.getString(KEY_UID, null);
            if (uid == null) {
                uid = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_UID, uid).commit();
            }
            return uid;
        }
    }

    private static String advertisingId(Context app) {
        // Made here only if Adjust's Util has not made it yet. Both make it on the main thread,
        // one after the other, so there is only ever one id.
        SharedPreferences prefs = app.getSharedPreferences(DEVICE_IDS_PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ADVERTISING_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ADVERTISING_ID, id).commit();
        }
        return id;
    }

    private static SharedPreferences prefs(Context app) {
        return app.getSharedPreferences(APPSFLYER_PREFS, Context.MODE_PRIVATE);
    }
}
