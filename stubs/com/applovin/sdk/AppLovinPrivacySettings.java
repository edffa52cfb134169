/* Stand-in for AppLovin MAX (see README, stand-ins): user consent per application, kept in memory. */
package com.applovin.sdk;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class AppLovinPrivacySettings {
    private static final Map<Context, Boolean> CONSENT = new WeakHashMap<>();

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        synchronized (CONSENT) {
            CONSENT.put(context.getApplicationContext(), hasUserConsent);
        }
    }

    /** The value last set for the application, false when never set. */
    public static boolean hasUserConsent(Context context) {
        synchronized (CONSENT) {
            return Boolean.TRUE.equals(CONSENT.get(context.getApplicationContext()));
        }
    }
}
