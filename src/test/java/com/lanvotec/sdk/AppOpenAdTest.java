/*
 * Tests app-open ads. Showing one logs an OpenAd ENTER event and loads a replacement. An ad loaded
 * an hour earlier is replaced by loadOpenAds. A pause, stop, restart, start and resume of the game
 * shows another ad.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Instrumentation;

import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lanvotec.firstapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** App-open ads: shown on demand and when the game returns to the foreground; an hour old is stale. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void appOpenAdShowsReloadsAndShowsAgainWhenTheGameReturns() throws Exception {
        MainActivity game = GameHost.startGame(null);
        // Waits until the config has created a slot and that slot has finished loading.
        GameHost.idleUntil(() -> !SdkManager.adConfig.appOpenSlots.isEmpty()
                && SdkManager.adConfig.appOpenSlots.get(0).isLoaded());
        AdConfig.AppOpenSlot slot = SdkManager.adConfig.appOpenSlots.get(0);
        AppOpenAd first = slot.appOpenAd;

        SdkManager.showOpenAd(game);
        AdTesting.idle(StandInAds.AD_LENGTH_MS + 1000);
        assertEquals(1, AdTesting.count("adt=OpenAd&value=ENTER"));
        assertNotNull(slot.appOpenAd);
        assertNotSame(first, slot.appOpenAd);

        AppOpenAd second = slot.appOpenAd;
        // Moving loadedAt back by 3,600,000 ms, one hour, makes the ad stale, so loadOpenAds must
        // load a new one.
        slot.loadedAt -= 3_600_000;
        SdkManager.loadOpenAds();
        AdTesting.idle(0);
        assertNotSame(second, slot.appOpenAd);

        // Instrumentation drives the lifecycle calls directly, so the SDK sees the game go to the
        // background and come back.
        Instrumentation player = new Instrumentation(); // the player leaves the game and comes back
        player.callActivityOnPause(game);
        player.callActivityOnStop(game);
        player.callActivityOnRestart(game);
        player.callActivityOnStart(game);
        player.callActivityOnResume(game);
        AdTesting.idle(StandInAds.AD_LENGTH_MS + 1000);
        // There are two ENTER events in all: one from the explicit show and one from the return to
        // the foreground.
        assertEquals(2, AdTesting.count("adt=OpenAd&value=ENTER"));
    }
}
