/* Stand-in for AppLovin MAX (see README, stand-ins): the timings of the stand-in and the values it
 * works out from an ad unit id, public so tests can compute what to expect. */
package com.applovin.mediation;

public final class MaxStandIn {
    /** How long a shown interstitial or rewarded ad stays on screen before it is hidden. */
    public static final long AD_LENGTH_MS = 30_000L;
    /** Label of the MaxReward a rewarded ad grants. */
    public static final String REWARD_LABEL = "reward";

    private static final String[] NETWORKS = {"AppLovin", "Google AdMob", "Pangle", "ironSource"};

    private MaxStandIn() {
    }

    /** Revenue of one impression of the unit in USD: 0.001 to 0.05. */
    public static double revenue(String adUnitId) {
        return (1 + Math.floorMod(adUnitId.hashCode(), 50)) / 1000.0;
    }

    /** Network that fills the unit. */
    public static String networkName(String adUnitId) {
        return NETWORKS[Math.floorMod(adUnitId.hashCode(), NETWORKS.length)];
    }

    /** Amount of the MaxReward a rewarded ad of the unit grants: 1 to 10. */
    public static int rewardAmount(String adUnitId) {
        return 1 + Math.floorMod(adUnitId.hashCode(), 10);
    }
}
