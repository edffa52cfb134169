/*
 * Records one ad impression's placement, network, country, revenue, sequence and zone. Every field
 * has an empty-string or zero default, so none starts as null.
 */
package com.lanvotec.sdk;

public class ImpressionData {
    public String placement = "";
    public String network = "";
    public String country = "";
    public double revenue = 0;
    public int sequence = 0;
    public String zoneId = "";

    @Override
    public String toString() {
        // Leaves out sequence; RewardedLoadCallback stores this text as the SDK status message.
        return new StringBuilder()
            .append("ImpData{")
            .append("placement='").append(placement).append('\'')
            .append(", network='").append(network).append('\'')
            .append(", country='").append(country).append('\'')
            .append(", revenue=").append(revenue)
            .append(", zoneid='").append(zoneId).append('\'')
            .append('}')
            .toString();
    }
}
