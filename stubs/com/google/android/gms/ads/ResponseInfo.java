/* Stand-in for Google Mobile Ads (see README, stand-ins): response of a successful load. */
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    ResponseInfo(String adUnitId) {
        this.loadedAdapterResponseInfo = new AdapterResponseInfo(adUnitId);
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }

    @Override
    public String toString() {
        return "ResponseInfo{loaded=" + loadedAdapterResponseInfo + "}";
    }
}
