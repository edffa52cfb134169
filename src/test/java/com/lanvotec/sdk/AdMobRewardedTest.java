/*
 * Three tests of rewarded ads on ad mode 0. The first is a full show that pays 1.0 once and loads
 * a fresh ad. The second is the rule that closing the ad pays a pending reward only after 25 s on
 * screen. The third is the retry delay after failed loads: 5 plus 2 to the number of failures, in
 * seconds, stopping at 69.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lanvotec.firstapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Rewarded ads on the AdMob path (ad mode 0) and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdMobRewardedTest {

    @Test
    public void rewardedAdPaysOnceAndReloads() throws Exception {
        MainActivity game = GameHost.startGame(null);
        GameHost.idleUntil(SdkManager::isRewardedReady);
        // Clearing every slot makes the next check fail. By the assertions below, that failure
        // also starts a reload.
        for (AdConfig.RewardedSlot slot : SdkManager.adConfig.rewardedSlots) {
            slot.rewardedAd = null; // no ad ready, as after a failed show
        }

        assertFalse(SdkManager.canShowRewarded("level1"));
        // After 10 s on the looper the reload has finished, and the refusal has logged exactly one
        // NOTREADY.
        AdTesting.idle(10_000);
        assertTrue(SdkManager.isRewardedReady());
        assertEquals(1, AdTesting.count("name=level1&adt=rewarded_video&value=NOTREADY"));

        assertTrue(SdkManager.canShowRewarded("level2"));
        AdConfig.RewardedSlot slot = SdkManager.adConfig.rewardedSlots.get(0);
        RewardedAd shown = slot.rewardedAd;
        List<Double> rewards = new ArrayList<>();
        // The reward lambda collects each amount paid; one show must add exactly one 1.0.
        SdkManager.showRewardedAd("level2", game, rewards::add);
        AdTesting.idle(StandInAds.AD_LENGTH_MS + 1000);

        assertEquals(List.of(1.0), rewards);
        assertEquals(1, AdTesting.count("name=level2&adt=rewarded_video&value=PASS"));
        assertEquals(0, AdTesting.count("name=level2&adt=rewarded_video&value=NOTREADY"));
        assertNotNull(slot.rewardedAd);
        // The slot holds a different ad object after the show, so a shown ad is not offered again.
        assertNotSame(shown, slot.rewardedAd);
    }

    @Test
    public void dismissalPaysAPendingRewardOnlyAfter25SecondsOnScreen() {
        // Built directly, without a game or server, since only the load and full-screen callbacks
        // are under test.
        RewardedFullScreenCallback screen =
                new RewardedFullScreenCallback(new RewardedLoadCallback(new AdConfig.RewardedSlot("unit")));
        List<Double> rewards = new ArrayList<>();
        SdkManager.rewardCallback = rewards::add;

        screen.onAdShowedFullScreenContent();
        // Moving lastShownTime back fakes time on screen: 24 s is short of 25 s, so closing pays
        // nothing.
        screen.lastShownTime -= 24_000;
        screen.onAdDismissedFullScreenContent();
        assertEquals(List.of(), rewards);

        // Now 25 s have passed, so this close pays and clears rewardCallback. The next close, at
        // 50 s, finds no callback and pays nothing more.
        screen.lastShownTime -= 1_000;
        screen.onAdDismissedFullScreenContent();
        screen.lastShownTime -= 25_000;
        screen.onAdDismissedFullScreenContent();
        assertEquals(List.of(1.0), rewards);
        assertNull(SdkManager.rewardCallback);
    }

    @Test
    public void failedLoadsRetryAfterFivePlusTwoToTheFailCountSeconds() {
        AdConfig.RewardedSlot slot = new AdConfig.RewardedSlot("unit");
        RewardedLoadCallback load = new RewardedLoadCallback(slot);
        // The growing part doubles with each failure: 7 = 5 + 2, 9 = 5 + 4, up to 69 = 5 + 64. The
        // wait then repeats 69 instead of growing.
        for (long wait : new long[] {7, 9, 13, 21, 37, 69, 69}) {
            slot.loading = true;
            load.onAdFailedToLoad(new LoadAdError(3, "No fill.", "test"));
            // One millisecond short of the wait the slot is still loading; the final millisecond
            // clears the flag.
            AdTesting.idle(wait * 1000 - 1);
            assertTrue(slot.loading);
            AdTesting.idle(1);
            assertFalse(slot.loading);
        }
    }
}
