package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** For the ad tests: the SDK's events as the Adjust stand-in kept them, the main looper's clock, the banner check. */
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

    /**
     * Shows a banner at the bottom with margins 20 and 10 and checks where it stands and its ENTER
     * event; destroyBanner empties the container; one shown at the top takes margin 30 as its top
     * margin. Returns the bottom banner.
     */
    static View checkBannerPlacement(Activity game) {
        SdkManager.showBanner(320, 50, true, 20, 10);
        idle(0);
        ViewGroup content = game.findViewById(android.R.id.content);
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        View banner = container.getChildAt(0);
        FrameLayout.LayoutParams bottom = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, bottom.gravity);
        assertEquals(20, bottom.bottomMargin);
        assertEquals(10, bottom.leftMargin);
        assertEquals(1, count("adt=banner&value=ENTER"));

        SdkManager.destroyBanner();
        assertEquals(0, container.getChildCount());

        SdkManager.showBanner(320, 50, false, 30, 0);
        FrameLayout.LayoutParams top = (FrameLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, top.gravity);
        assertEquals(30, top.topMargin);
        return banner;
    }
}
