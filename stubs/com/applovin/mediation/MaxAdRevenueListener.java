/* Stand-in for AppLovin MAX (see README, stand-ins): told of each paid impression. */
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
