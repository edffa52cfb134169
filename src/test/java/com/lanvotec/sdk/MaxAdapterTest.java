package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.lanvotec.sdk.o.MaxAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * MaxAdapter's rules, on an adapter started by itself (no SdkManager.initSdk; in this package to
 * give SdkManager the app-open slot list initSdk would have made).
 */
@RunWith(RobolectricTestRunner.class)
public class MaxAdapterTest {

    /** A MaxAdapter by itself, initialized on a new activity with these ad units. */
    private static MaxAdapter max(String rewardedUnit, String interstitialUnit) {
        Robolectric.buildActivity(Activity.class).setup();
        SdkManager.adConfig.appOpenSlots = new ArrayList<>(); // initSdk's, read once MAX has started
        AdConfig config = new AdConfig();
        config.applovinSdkKey = "sdkKey";
        config.applovinRewardedUnitId = rewardedUnit;
        config.applovinInterstitialUnitId = interstitialUnit;
        MaxAdapter max = new MaxAdapter();
        max.initSdk(config);
        AdTesting.idle(0);
        return max;
    }

    private static List<String> maxLog(String start) {
        return ShadowLog.getLogsForTag(MaxAdapter.TAG).stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(start)).collect(Collectors.toList());
    }

    @Test
    public void failedLoadsRetryAfterTwoToTheFailCountSeconds() {
        max(" ", null); // a blank unit id: every load fails
        int failures = 1;
        for (long wait : new long[] {2, 4, 8, 16, 32, 64, 64}) {
            AdTesting.idle(wait * 1000 - 1);
            assertEquals(failures, maxLog("onRewardedVideoAdFailed").size());
            AdTesting.idle(1);
            assertEquals(++failures, maxLog("onRewardedVideoAdFailed").size());
        }
    }

    @Test
    public void hiddenAdPaysAPendingRewardOnlyAfter25SecondsOnScreen() throws Exception {
        MaxAdapter max = max("rew", null);
        // No other way to the listener MaxAdapter gave the ad, nor to its display time: reflection.
        MaxRewardedAd ad = MaxRewardedAd.getInstance("rew", max.appLovinSdk, null);
        Method listener = ad.getClass().getSuperclass().getDeclaredMethod("listener");
        listener.setAccessible(true);
        MaxRewardedAdListener events = (MaxRewardedAdListener) listener.invoke(ad);
        Field shownAt = events.getClass().getField("displayStartTime");
        shownAt.setAccessible(true);
        MaxAd shown = new MaxAd("rew", MaxAdFormat.REWARDED);
        List<Double> rewards = new ArrayList<>();
        SdkManager.rewardCallback = rewards::add;

        events.onAdDisplayed(shown);
        shownAt.setLong(events, shownAt.getLong(events) - 24_000);
        events.onAdHidden(shown);
        assertEquals(List.of(), rewards);
        shownAt.setLong(events, shownAt.getLong(events) - 1_000);
        events.onAdHidden(shown);
        assertEquals(List.of(0.001), rewards);
    }
}
