/*
 * Plays one rewarded ad and follows its revenue to Adjust, AppsFlyer ad revenue and the
 * level-event strings. It then feeds three impressions through reportAdImpression and checks the
 * Firebase events. The expected revenue is StandInAds.revenueMicros for the first rewarded slot
 * divided by a million. The PASS for stage 1 reports one rewarded view and its revenue; the PASS
 * for stage 2, with no ad in between, reports zero.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.AdjustEvent;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.android.gms.ads.StandInAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvotec.firstapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** Ad revenue and level events, and the Firebase reports against entry.json's thresholds. */
@RunWith(RobolectricTestRunner.class)
public class RevenueReportTest {

    @Test
    public void adRevenueReachesAdjustAppsFlyerLevelEventsAndFirebaseThresholds() throws Exception {
        MainActivity game = GameHost.startGame(null);
        GameHost.idleUntil(SdkManager::isRewardedReady);

        SdkManager.logLevelEvent("stage 1", SdkManager.AdEventType.ENTER);
        assertTrue(SdkManager.canShowRewarded("revive"));
        SdkManager.showRewardedAd("revive", game, reward -> { });
        AdTesting.idle(StandInAds.AD_LENGTH_MS + 1000);
        // Converts micros to currency units, so 1500 micros would give 0.0015.
        double revenue = StandInAds.revenueMicros(SdkManager.adConfig.rewardedSlots.get(0).name) / 1e6;

        // Only events with a revenue set are ad revenue, so the filter skips the SDK's other
        // tracked events.
        List<AdjustEvent> paid = AdTesting.adjustEvents().stream().filter(e -> e.getRevenue() != null)
                .collect(Collectors.toList());
        assertEquals(1, paid.size());
        assertEquals(revenue, paid.get(0).getRevenue(), 1e-9);
        assertEquals("USD", paid.get(0).getCurrency());
        assertEquals(1, AppsFlyerAdRevenue.loggedAdRevenue.size());
        AppsFlyerAdRevenue.AdRevenue afRevenue = AppsFlyerAdRevenue.loggedAdRevenue.get(0);
        assertEquals(MediationNetwork.googleadmob, afRevenue.mediationNetwork);
        assertEquals(revenue, afRevenue.revenue, 1e-9);

        SdkManager.logLevelEvent("stage 1", SdkManager.AdEventType.PASS);
        SdkManager.logLevelEvent("stage 2", SdkManager.AdEventType.ENTER);
        SdkManager.logLevelEvent("stage 2", SdkManager.AdEventType.PASS);
        assertEquals(1, AdTesting.count("type=LEVEL&name=stage+1&value=ENTER&last="));
        assertEquals(1, AdTesting.count("&isshow=0&isready=1&rew=1&rewrev=" + revenue + "&intrev=0.0&last=stage+1"));
        assertEquals(1, AdTesting.count("&isshow=0&isready=1&rew=0&rewrev=0.0&intrev=0.0&last=stage+2"));

        // entry.json: daily thresholds 0.01, 0.05, 0.1; tROAS event Total_Ads_Revenue_001 from 0.01
        FirebaseAnalytics.loggedEvents.clear();
        // The running totals are 0.004, 0.012 and 0.052. The second impression crosses 0.01,
        // giving AdRevenue_0_01 and a Total_Ads_Revenue_001 event of 0.012. The third crosses 0.05
        // and reports 0.04, the revenue since the previous tROAS event (0.052 - 0.012).
        for (double eCpm : new double[] {0.004, 0.008, 0.04}) {
            SdkManager.reportAdImpression(eCpm, "AppLovin", null, "unit", "appLovin", "INTER");
        }
        List<String> names = FirebaseAnalytics.loggedEvents.stream().map(e -> e.name).collect(Collectors.toList());
        assertEquals(List.of("Ad_Impression_Revenue", "ad_impression",
                "Ad_Impression_Revenue", "ad_impression", "AdRevenue_0_01", "Total_Ads_Revenue_001",
                "Ad_Impression_Revenue", "ad_impression", "AdRevenue_0_05", "Total_Ads_Revenue_001"), names);
        assertEquals(0.012, FirebaseAnalytics.loggedEvents.get(5).params.getDouble("value"), 1e-6);
        assertEquals(0.04, FirebaseAnalytics.loggedEvents.get(9).params.getDouble("value"), 1e-6);
    }
}
