/*
 * Stand-in for the Adjust SDK (see README, stand-ins): an event to track, with its callback
 * parameters, revenue and order id (readable through the getters).
 */
package com.adjust.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {

    private final String eventToken;
    private final Map<String, String> callbackParameters = new LinkedHashMap<>();
    private Double revenue;
    private String currency;
    private String orderId;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEventToken() {
        return eventToken;
    }

    public Map<String, String> getCallbackParameters() {
        return Collections.unmodifiableMap(callbackParameters);
    }

    /** Null when no revenue was set. */
    public Double getRevenue() {
        return revenue;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "AdjustEvent{token=" + eventToken + ", callbackParameters=" + callbackParameters + ", revenue="
                + revenue + " " + currency + ", orderId=" + orderId + "}";
    }
}
