/* Stand-in for Google User Messaging Platform (see README, stand-ins): debug geography for consent
 * updates. */
package com.google.android.ump;

import android.content.Context;

/**
 * Keeps only the Builder's debug geography. setForceTesting ignores its argument, unlike the real
 * UMP builder.
 */
public class ConsentDebugSettings {
    public enum DebugGeography {
        DEBUG_GEOGRAPHY_EEA
    }

    private final DebugGeography debugGeography;

    private ConsentDebugSettings(Builder builder) {
        this.debugGeography = builder.debugGeography;
    }

    public DebugGeography getDebugGeography() {
        return debugGeography;
    }

    public static class Builder {
        private DebugGeography debugGeography;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(DebugGeography debugGeography) {
            this.debugGeography = debugGeography;
            return this;
        }

        public Builder setForceTesting(boolean forceTesting) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(this);
        }
    }
}
