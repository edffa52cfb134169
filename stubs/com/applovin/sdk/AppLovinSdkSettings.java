/* Stand-in for AppLovin MAX (see README, stand-ins): SDK settings, kept as set. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    private boolean creativeDebuggerEnabled = true;
    private boolean verboseLogging;
    private boolean muted;

    public AppLovinSdkSettings(Context context) {
    }

    public void setCreativeDebuggerEnabled(boolean enabled) {
        this.creativeDebuggerEnabled = enabled;
    }

    public boolean isCreativeDebuggerEnabled() {
        return creativeDebuggerEnabled;
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }
}
