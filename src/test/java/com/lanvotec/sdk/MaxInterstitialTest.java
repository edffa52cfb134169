/*
 * On the MAX path, shows one interstitial once it is ready. It checks that the close callback runs
 * once, that ENTER and PASS are counted once each, and that the next ad is ready while the
 * placement refuses another show.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.MaxStandIn;
import com.lanvotec.firstapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Interstitials on the AppLovin MAX path (ad mode 1). */
@RunWith(RobolectricTestRunner.class)
public class MaxInterstitialTest {

    @Test
    public void maxInterstitialClosesOnceAndStartsTheCooldown() throws Exception {
        MainActivity game = GameHost.startMaxGame();
        // The ad loads asynchronously after start, so the looper runs until one is ready.
        GameHost.idleUntil(SdkManager::isInterstitialReady);

        assertTrue(SdkManager.canShowInterstitial("shop"));
        // A one-element array lets the lambda count calls, because captured locals must be
        // effectively final.
        int[] closed = {0};
        SdkManager.showInterstitial("shop", game, () -> closed[0]++);
        // Advances past the ad's length plus a second so the ad plays out and closes.
        AdTesting.idle(MaxStandIn.AD_LENGTH_MS + 1000);

        assertEquals(1, closed[0]);
        assertEquals(1, AdTesting.count("name=shop&adt=interstitial&value=ENTER"));
        assertEquals(1, AdTesting.count("name=shop&adt=interstitial&value=PASS"));
        assertTrue(SdkManager.isInterstitialReady());
        assertFalse(SdkManager.canShowInterstitial("shop")); // entry.json: maxRetries 30 s
    }
}
