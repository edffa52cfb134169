/*
 * Stand-in for the Adjust SDK (see README, stand-ins). onCreate(config) starts it: the attribution
 * (Organic, with an adid made once per install) is read from, or first written to, the app file
 * "AdjustAttribution". Tracked events are kept in trackedEvents, in order, for tests. Listeners are
 * called on the main thread, posted.
 */
package com.adjust.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Adjust {

    static final String ATTRIBUTION_FILE = "AdjustAttribution";
    static final String ATTRIBUTION_NAME = "Attribution";

    private static final String TAG = "Adjust";

    /** Every event tracked, in order. Tests read (and may clear) it. */
    public static final List<AdjustEvent> trackedEvents = Collections.synchronizedList(new ArrayList<AdjustEvent>());

    private static AdjustConfig config;
    private static AdjustAttribution attribution;

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Context app = adjustConfig.context.getApplicationContext();
        AdjustAttribution stored = Util.readObject(app, ATTRIBUTION_FILE, ATTRIBUTION_NAME, AdjustAttribution.class);
        if (stored != null) {
            attribution = stored;
            return;
        }
        AdjustAttribution fresh = new AdjustAttribution();
        fresh.network = "Organic";
        fresh.adid = UUID.randomUUID().toString().replace("-", "");
        Util.writeObject(fresh, app, ATTRIBUTION_FILE);
        attribution = fresh;
        Log.d(TAG, "attribution: " + fresh.network + ", adid " + fresh.adid);
        final OnAttributionChangedListener listener = adjustConfig.onAttributionChangedListener;
        main(new Runnable() {
            @Override
            public void run() {
                listener.onAttributionChanged(fresh);
            }
        });
    }

    /** The attribution once started; null before onCreate. */
    public static synchronized AdjustAttribution getAttribution() {
        return attribution;
    }

    public static void trackEvent(AdjustEvent event) {
        final AdjustConfig cfg;
        final String adid;
        synchronized (Adjust.class) {
            cfg = config;
            adid = attribution.adid;
        }
        trackedEvents.add(event);
        final OnEventTrackingSucceededListener listener = cfg.onEventTrackingSucceededListener;
        final AdjustEventSuccess success = new AdjustEventSuccess();
        success.message = "Event tracked";
        success.timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'Z", Locale.US).format(new Date());
        success.adid = adid;
        success.eventToken = event.getEventToken();
        main(new Runnable() {
            @Override
            public void run() {
                listener.onFinishedEventTrackingSucceeded(success);
            }
        });
    }

    public static synchronized void onResume() {
        if (config == null) {
            Log.w(TAG, "onResume before onCreate");
            return;
        }
        Log.d(TAG, "session resumed");
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
