/* Stand-in for Google User Messaging Platform (see README, stand-ins): holds the form dismissal
 * listener. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
