/*
 * Public mutable interstitial and rewarded counters, each starting at zero.
 */
package com.lanvotec.sdk;

public class StatCounters {

    public int interstitialCount = 0;
    public int interstitialFailCount = 0;

    public int rewardedCount = 0;
    public int rewardedFailCount = 0;
}
