package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

        SdkManager.showBanner(320, 50, true, 20, 10);
        AdTesting.idle(0);
        ViewGroup content = game.findViewById(android.R.id.content);
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        MaxAdView banner = (MaxAdView) container.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals("exampleMaxBanner", banner.getAdUnitId());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(20, params.bottomMargin);
        assertEquals(10, params.leftMargin);
        assertEquals(game.getResources().getDimensionPixelSize(R.dimen.a), params.height);
        assertEquals(1, AdTesting.count("adt=banner&value=ENTER"));

        SdkManager.destroyBanner();
        assertEquals(0, container.getChildCount());

        SdkManager.showBanner(320, 50, false, 30, 0);
        params = (FrameLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(30, params.topMargin);
    }
}
