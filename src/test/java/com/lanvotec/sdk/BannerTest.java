/*
 * Tests banners on ad mode 0 after ads are initialized. It checks placement and destroy through
 * AdTesting.checkBannerPlacement, that a new show replaces the banner already shown, and that once
 * the game is destroyed showBanner places the banner in the activity that is current.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.lanvotec.firstapp.MainActivity;
import com.lanvotec.sdk.ui.DebugActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AdMob banners (ad mode 0): placed at the edge and margins given, removed by destroyBanner. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerShowsWhereAskedAndIsDestroyed() throws Exception {
        MainActivity game = GameHost.startGame(null);
        GameHost.idleUntil(SdkManager::isInterstitialReady); // ads initialized

        // Returns the first, bottom banner, which was already destroyed; the top banner shown
        // after it is still in the container.
        AdView banner = (AdView) AdTesting.checkBannerPlacement(game);
        assertEquals("ca-app-pub-0000000000000000/3000000001", banner.getAdUnitId());

        // shown again without destroyBanner: the earlier one goes
        ViewGroup gameContent = game.findViewById(android.R.id.content);
        // The banner container is the last child of the content view.
        ViewGroup container = (ViewGroup) gameContent.getChildAt(gameContent.getChildCount() - 1);
        View shown = container.getChildAt(0);
        SdkManager.showBanner(320, 50, true, 20, 10);
        // Showing again leaves one child, and it is a new view, so banners do not stack.
        assertEquals(1, container.getChildCount());
        assertNotSame(shown, container.getChildAt(0));

        // in another activity (the game's closed): the banner shows there
        GameHost.gameController.pause().stop().destroy();
        Activity debug = Robolectric.buildActivity(DebugActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        SdkManager.showBanner(320, 50, true, 20, 10);
        assertEquals(0, container.getChildCount());
        ViewGroup debugContent = debug.findViewById(android.R.id.content);
        assertEquals(1, ((ViewGroup) debugContent.getChildAt(debugContent.getChildCount() - 1)).getChildCount());
    }
}
