/*
 * Shows one rewarded ad on the MAX path. It checks that the reward callback gets
 * MaxStandIn.rewardAmount for the unit exactly once, that ENTER and PASS are counted once each
 * with no NOTREADY, and that a next ad is ready afterwards.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.MaxStandIn;
import com.lanvotec.firstapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Rewarded ads on the AppLovin MAX path (ad mode 1). */
@RunWith(RobolectricTestRunner.class)
public class MaxRewardedTest {

    @Test
    public void maxRewardedAdPaysOnceAndReloads() throws Exception {
        MainActivity game = GameHost.startMaxGame();
        GameHost.idleUntil(SdkManager::isRewardedReady);

        assertTrue(SdkManager.canShowRewarded("chest"));
        List<Double> rewards = new ArrayList<>();
        SdkManager.showRewardedAd("chest", game, rewards::add);
        // Advances past the ad's length plus a second so the ad completes and pays out.
        AdTesting.idle(MaxStandIn.AD_LENGTH_MS + 1000);

        // The amount is cast to double so that it equals the Double boxed in the rewards list.
        assertEquals(List.of((double) MaxStandIn.rewardAmount("exampleMaxRewarded")), rewards);
        assertEquals(1, AdTesting.count("name=chest&adt=rewarded_video&value=ENTER"));
        assertEquals(1, AdTesting.count("name=chest&adt=rewarded_video&value=PASS"));
        assertEquals(0, AdTesting.count("name=chest&adt=rewarded_video&value=NOTREADY"));
        assertTrue(SdkManager.isRewardedReady());
    }
}
