/* Stand-in for Google Mobile Ads (see README, stand-ins): the adapter that served an ad, derived
 * from the ad unit id (see StandInAds). */
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adUnitId;

    AdapterResponseInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdSourceName() {
        return StandInAds.adSourceName(adUnitId);
    }

    /** Unsigned decimal form of the unit id's hash. */
    public String getAdSourceId() {
        return Integer.toUnsignedString(adUnitId.hashCode());
    }

    /** The source name followed by the unit id in parentheses. */
    public String getAdSourceInstanceName() {
        return getAdSourceName() + " (" + adUnitId + ")";
    }

    /** The unit id itself. */
    public String getAdSourceInstanceId() {
        return adUnitId;
    }

    public String getAdapterClassName() {
        return StandInAds.adapterClassName(adUnitId);
    }

    @Override
    public String toString() {
        return "AdapterResponseInfo{adapter=" + getAdapterClassName() + ", source=" + getAdSourceName()
                + ", instance=" + getAdSourceInstanceName() + "}";
    }
}
