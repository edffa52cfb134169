/* Stand-in for AppLovin MAX (see README, stand-ins): the user consent set is logged under "AppLovinSdk". */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        Log.d("AppLovinSdk", "has user consent: " + hasUserConsent);
    }
}
