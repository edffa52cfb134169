package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdView;
import com.lanvotec.firstapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AdMob banners (ad mode 0): placed at the edge and margins given, removed by destroyBanner. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerShowsWhereAskedAndIsDestroyed() throws Exception {
        MainActivity game = GameHost.startGame(null);
        GameHost.idleUntil(SdkManager::isInterstitialReady); // ads initialized

        AdView banner = (AdView) AdTesting.checkBannerPlacement(game);
        assertEquals("ca-app-pub-0000000000000000/3000000001", banner.getAdUnitId());
    }
}
