/* Stand-in for AppLovin MAX (see README, stand-ins): SDK settings, which the stand-in does not act on. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {

    public AppLovinSdkSettings(Context context) {
    }

    public void setCreativeDebuggerEnabled(boolean enabled) {
    }

    public void setVerboseLogging(boolean verboseLogging) {
    }

    public void setMuted(boolean muted) {
    }
}
