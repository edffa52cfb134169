/*
 * Stand-in for the AppsFlyer ad revenue SDK (see README, stand-ins). initialize(new
 * Builder(app).build()) turns it on; logAdRevenue after that is kept in loggedAdRevenue for tests
 * (before initialize it is dropped, as the real SDK drops it).
 */
package com.appsflyer.adrevenue;

import android.app.Application;
import android.util.Log;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** Every ad revenue logged after initialize, in order. Tests read (and may clear) it. */
    public static final List<AdRevenue> loggedAdRevenue = Collections.synchronizedList(new ArrayList<AdRevenue>());

    private static volatile AppsFlyerAdRevenue instance;

    private final Application application;

    private AppsFlyerAdRevenue(Application application) {
        this.application = application;
    }

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        instance = adRevenue;
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency,
                                    double revenue, Map<String, String> additionalParameters) {
        if (instance == null) {
            Log.e("AppsFlyerAdRevenue", "logAdRevenue before initialize(), dropped: " + monetizationNetwork);
            return;
        }
        Map<String, String> params = additionalParameters == null
                ? new HashMap<String, String>() : new HashMap<>(additionalParameters);
        loggedAdRevenue.add(new AdRevenue(monetizationNetwork, mediationNetwork, currency, revenue,
                Collections.unmodifiableMap(params)));
    }

    public static class Builder {
        private final Application application;

        public Builder(Application application) {
            this.application = application;
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue(application);
        }
    }
}
