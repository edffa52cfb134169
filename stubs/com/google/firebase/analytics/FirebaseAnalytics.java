/*
 * Stand-in for Firebase Analytics (see README, stand-ins): a(name, params) logs an event; every
 * logged event is kept in loggedEvents (name and a copy of the parameters) for tests.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    /** One logged event. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return "LoggedEvent{name=" + name + ", params=" + params + "}";
        }
    }

    /** Every event logged, in order. Tests read (and may clear) it. */
    public static final List<LoggedEvent> loggedEvents = Collections.synchronizedList(new ArrayList<LoggedEvent>());

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs an event (logEvent). */
    public void a(String name, Bundle params) {
        if (name == null || name.isEmpty()) {
            Log.w("FirebaseAnalytics", "event without a name dropped");
            return;
        }
        loggedEvents.add(new LoggedEvent(name, params == null ? new Bundle() : new Bundle(params)));
    }
}
