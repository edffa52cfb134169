/* Stand-in for the old Google consent library (see README, stand-ins): the consent status set for
 * the application (method names e and m as the SDK calls them), kept in memory. */
package com.google.ads.consent;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class ConsentInformation {
    private static final Map<Context, ConsentInformation> INSTANCES = new WeakHashMap<>();

    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation() {
    }

    /** The instance of the context's application. */
    public static ConsentInformation e(Context context) {
        synchronized (INSTANCES) {
            return INSTANCES.computeIfAbsent(context.getApplicationContext(), k -> new ConsentInformation());
        }
    }

    /** Sets the consent status. */
    public synchronized void m(ConsentStatus status) {
        this.consentStatus = status;
    }

    /** The status last set through m, UNKNOWN before. */
    public synchronized ConsentStatus getConsentStatus() {
        return consentStatus;
    }
}
