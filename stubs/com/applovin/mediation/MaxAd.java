/* Stand-in for AppLovin MAX (see README, stand-ins): a loaded ad; network and revenue are derived
 * from the unit id (see MaxStandIn). */
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return MaxStandIn.networkName(adUnitId);
    }

    /** Revenue in USD. */
    public double getRevenue() {
        return MaxStandIn.revenue(adUnitId);
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", format=" + format.getLabel() + ", network=" + getNetworkName()
                + ", revenue=" + getRevenue() + "}";
    }
}
