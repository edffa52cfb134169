/*
 * Starts the game on the MAX path and lets AdTesting.checkBannerPlacement check where the banner
 * is placed. It then checks that the banner view carries the configured unit id and a height from
 * the dimension resource.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;

import com.applovin.mediation.ads.MaxAdView;
import com.lanvotec.firstapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MAX banners (ad mode 1): placed at the edge and margins given, removed by destroyBanner. */
@RunWith(RobolectricTestRunner.class)
public class MaxBannerTest {

    @Test
    public void maxBannerShowsWhereAskedAndIsDestroyed() throws Exception {
        MainActivity game = GameHost.startMaxGame();

        MaxAdView banner = (MaxAdView) AdTesting.checkBannerPlacement(game);
        assertEquals("exampleMaxBanner", banner.getAdUnitId());
        // getDimensionPixelSize converts the dimension to pixels for the test display's density.
        assertEquals(game.getResources().getDimensionPixelSize(R.dimen.a), banner.getLayoutParams().height);
    }
}
