package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

        SdkManager.showBanner(320, 50, true, 20, 10);
        AdTesting.idle(0);
        ViewGroup content = game.findViewById(android.R.id.content);
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        AdView banner = (AdView) container.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals("ca-app-pub-0000000000000000/3000000001", banner.getAdUnitId());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(20, params.bottomMargin);
        assertEquals(10, params.leftMargin);
        assertEquals(1, AdTesting.count("adt=banner&value=ENTER"));

        SdkManager.destroyBanner();
        assertEquals(0, container.getChildCount());

        SdkManager.showBanner(320, 50, false, 30, 0);
        params = (FrameLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(30, params.topMargin);
    }
}
