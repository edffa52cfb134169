/* Stand-in for Google User Messaging Platform (see README, stand-ins): one ConsentInformation per
 * application; the consent form is not drawn, the user is taken to accept it. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

public final class UserMessagingPlatform {
    private static final Map<Context, ConsentInformation> INSTANCES = new WeakHashMap<>();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        synchronized (INSTANCES) {
            return INSTANCES.computeIfAbsent(context.getApplicationContext(), k -> new ConsentInformation());
        }
    }

    /**
     * On the main looper: when the status is REQUIRED the form is taken as shown and accepted (status
     * becomes OBTAINED); in every case the listener is then called with a null FormError.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        final ConsentInformation info = getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                info.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
            }
            listener.onConsentFormDismissed(null);
        });
    }
}
