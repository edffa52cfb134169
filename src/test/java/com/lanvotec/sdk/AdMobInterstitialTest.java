/*
 * Tests interstitials on ad mode 0. A show must close exactly once and log PASS. A second
 * placement asked during the cooldown is refused. Checks made after the cooldown, including ones
 * from threads without a looper, log NOTREADY once per placement. Events are counted by matching
 * the eventdata strings that were tracked.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.StandInAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.FutureTask;

/** Interstitials on the AdMob path (ad mode 0), with the cooldown from the remote config. */
@RunWith(RobolectricTestRunner.class)
public class AdMobInterstitialTest {

    @Test
    public void interstitialClosesOnceAndWaitsOutTheCooldown() throws Exception {
        // A maxRetries of 2 gives a 2 s cooldown, as the note says; the 2100 ms sleep below waits
        // just past it.
        GameHost.startGame(server -> server.config.put("maxRetries", 2)); // cooldown 2 s
        GameHost.idleUntil(SdkManager::isInterstitialReady);

        assertTrue(AdHelper.isReady("menu"));
        int[] closed = {0};
        AdHelper.showAd("menu", () -> closed[0]++);
        // Idles the looper for the ad's length plus one second, so the ad plays and closes on the
        // fake clock.
        AdTesting.idle(StandInAds.AD_LENGTH_MS + 1000);
        assertEquals(1, closed[0]);
        assertEquals(1, AdTesting.count("name=menu&adt=interstitial&value=PASS"));
        assertEquals(0, AdTesting.count("name=menu&adt=interstitial&value=NOTREADY"));

        // The ad is still ready after the show, so the refusal on the next line is caused by the
        // cooldown.
        assertTrue(SdkManager.isInterstitialReady());
        assertFalse(SdkManager.canShowInterstitial("pause"));
        // This is a real sleep, not a looper idle, because the cooldown is measured against wall
        // time.
        Thread.sleep(2100);
        assertTrue(SdkManager.canShowInterstitialNow("pause", false));
        AdTesting.idle(5000);
        // The refused check and the allowed one together log exactly one NOTREADY for pause once
        // the looper has run.
        assertEquals(1, AdTesting.count("name=pause&adt=interstitial&value=NOTREADY"));

        // asked from a game thread without a looper: the timeouts run on the main thread
        FutureTask<Boolean> interstitial = new FutureTask<>(() -> SdkManager.canShowInterstitial("level"));
        FutureTask<Boolean> rewarded = new FutureTask<>(() -> SdkManager.canShowRewarded("level"));
        new Thread(interstitial).start();
        new Thread(rewarded).start();
        // get only waits for both checks to return. Their NOTREADY events appear after the main
        // looper runs the 10 s below, one for each ad type.
        interstitial.get();
        rewarded.get();
        AdTesting.idle(10_000);
        assertEquals(1, AdTesting.count("name=level&adt=interstitial&value=NOTREADY"));
        assertEquals(1, AdTesting.count("name=level&adt=rewarded_video&value=NOTREADY"));
    }
}
