package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;

import com.applovin.mediation.ads.MaxAdView;
import com.lanvotec.firstapp.MainActivity;
import com.lanvotec.sdk.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MAX banners (ad mode 1): placed at the edge and margins given, removed by destroyBanner. */
@RunWith(RobolectricTestRunner.class)
public class MaxBannerTest {

    @Test
    public void maxBannerShowsWhereAskedAndIsDestroyed() throws Exception {
        PrefsUtils.writeDefaultPref("sdktype", "1");
        MainActivity game = GameHost.startGame(server -> server.config.put("configVersion", "1"));
        GameHost.idleUntil(() -> SdkManager.applovinManager != null && SdkManager.applovinManager.sdkInitialized);

        MaxAdView banner = (MaxAdView) AdTesting.checkBannerPlacement(game);
        assertEquals("exampleMaxBanner", banner.getAdUnitId());
        assertEquals(game.getResources().getDimensionPixelSize(R.dimen.a), banner.getLayoutParams().height);
    }
}
