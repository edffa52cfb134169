/* Stand-in for the old Google consent library (see README, stand-ins): the consent status set for
 * the application (method names e and m as the SDK calls them) is logged under "ConsentInformation". */
package com.google.ads.consent;

import android.content.Context;
import android.util.Log;

public class ConsentInformation {
    private static final ConsentInformation INSTANCE = new ConsentInformation();

    private ConsentInformation() {
    }

    /** The instance of the context's application. */
    public static ConsentInformation e(Context context) {
        return INSTANCE;
    }

    /** Sets the consent status. */
    public void m(ConsentStatus status) {
        Log.d("ConsentInformation", "consent status: " + status);
    }
}
