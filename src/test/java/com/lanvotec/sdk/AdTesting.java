package com.lanvotec.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** For the ad tests: the SDK's events as the Adjust stand-in kept them, and the main looper's clock. */
final class AdTesting {
    private AdTesting() {
    }

    /** What the Adjust stand-in has tracked so far. */
    static List<AdjustEvent> adjustEvents() {
        synchronized (Adjust.trackedEvents) {
            return new ArrayList<>(Adjust.trackedEvents);
        }
    }

    /** How many tracked events (trackEvent's "eventdata") contain the part. */
    static long count(String part) {
        return adjustEvents().stream().map(e -> e.getCallbackParameters().get("eventdata"))
                .filter(d -> d != null && d.contains(part)).count();
    }

    /** Runs the main looper for the given time of its fake clock. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
