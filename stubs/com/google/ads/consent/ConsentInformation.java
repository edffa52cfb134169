/* Stand-in for the old Google consent library (see README, stand-ins): the consent status set for
 * the application is logged under "ConsentInformation". */
package com.google.ads.consent;

import android.content.Context;
import android.util.Log;

public class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();

    private ConsentInformation() {
    }

    /** The instance of the context's application. */
    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    /** Sets the consent status. */
    public void setConsentStatus(ConsentStatus status) {
        Log.d("ConsentInformation", "consent status: " + status);
    }
}
