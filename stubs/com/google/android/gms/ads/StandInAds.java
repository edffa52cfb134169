/* Stand-in for Google Mobile Ads (see README, stand-ins): the timings of the stand-in and the values
 * it works out from an ad unit id, public so tests can compute what to expect. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    /** How long a shown full-screen ad stays on screen before it is dismissed. */
    public static final long AD_LENGTH_MS = 30_000L;
    /** Currency of every AdValue the stand-in reports. */
    public static final String CURRENCY = "USD";
    /** Precision type of every AdValue the stand-in reports: 1, estimated. */
    public static final int PRECISION = 1;
    /** Type of the RewardItem a rewarded ad grants. */
    public static final String REWARD_TYPE = "reward";

    /** Ad source names and adapter class names; a unit id picks one by its hash. */
    private static final String[][] SOURCES = {
            {"AdMob Network", "com.google.ads.mediation.admob.AdMobAdapter"},
            {"AppLovin", "com.google.ads.mediation.applovin.AppLovinMediationAdapter"},
            {"Pangle", "com.google.ads.mediation.pangle.PangleMediationAdapter"},
            {"ironSource", "com.google.ads.mediation.ironsource.IronSourceMediationAdapter"},
    };

    private StandInAds() {
    }

    /** Revenue of one impression of the unit: 1,000 to 50,000 micros (0.001 to 0.05 USD). */
    public static long revenueMicros(String adUnitId) {
        return (1 + Math.floorMod(adUnitId.hashCode(), 50)) * 1_000L;
    }

    /** Amount of the RewardItem a rewarded ad of the unit grants: 1 to 10. */
    public static int rewardAmount(String adUnitId) {
        return 1 + Math.floorMod(adUnitId.hashCode(), 10);
    }

    /** Name of the ad source that fills the unit. */
    public static String adSourceName(String adUnitId) {
        return SOURCES[Math.floorMod(adUnitId.hashCode(), SOURCES.length)][0];
    }

    /** Adapter class that fills the unit. */
    public static String adapterClassName(String adUnitId) {
        return SOURCES[Math.floorMod(adUnitId.hashCode(), SOURCES.length)][1];
    }

    static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
