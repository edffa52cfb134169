/* Stand-in for Google Mobile Ads (see README, stand-ins): value of a paid event. */
package com.google.android.gms.ads;

public final class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    private AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    /** Builds a value (name as called by the SDK). */
    public static AdValue zza(int precisionType, String currencyCode, long valueMicros) {
        return new AdValue(precisionType, currencyCode, valueMicros);
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    @Override
    public String toString() {
        return "AdValue{" + valueMicros + " micros " + currencyCode + ", precision=" + precisionType + "}";
    }
}
