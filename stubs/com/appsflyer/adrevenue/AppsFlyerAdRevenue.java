/*
 * Stand-in for the AppsFlyer ad revenue SDK (see README, stand-ins): each logAdRevenue is kept in
 * loggedAdRevenue for tests; initialize(new Builder(app).build()) has nothing to set up.
 */
package com.appsflyer.adrevenue;

import android.app.Application;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each logAdRevenue call, with a copy of its parameter map, in the static loggedAdRevenue
 * list in call order; initialize and the Builder ignore their arguments, so build() gives an
 * instance that holds nothing.
 */
public class AppsFlyerAdRevenue {

    /** One logAdRevenue call. */
    public static final class AdRevenue {
        public final String monetizationNetwork;
        public final MediationNetwork mediationNetwork;
        public final Currency currency;
        public final double revenue;
        public final Map<String, String> additionalParameters;

        AdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency, double revenue,
                  Map<String, String> additionalParameters) {
            this.monetizationNetwork = monetizationNetwork;
            this.mediationNetwork = mediationNetwork;
            this.currency = currency;
            this.revenue = revenue;
            this.additionalParameters = additionalParameters;
        }

        @Override
        public String toString() {
            return "AdRevenue{" + monetizationNetwork + ", " + mediationNetwork + ", " + revenue + " " + currency
                    + ", " + additionalParameters + "}";
        }
    }

    /** Every ad revenue logged, in order. Tests read (and may clear) it. */
    public static final List<AdRevenue> loggedAdRevenue = Collections.synchronizedList(new ArrayList<AdRevenue>());

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency,
                                    double revenue, Map<String, String> additionalParameters) {
        loggedAdRevenue.add(new AdRevenue(monetizationNetwork, mediationNetwork, currency, revenue,
                new HashMap<>(additionalParameters)));
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue();
        }
    }
}
