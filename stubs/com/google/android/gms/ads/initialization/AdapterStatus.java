/* Stand-in for Google Mobile Ads (see README, stand-ins): state of one adapter after initialization. */
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    public enum State {
        READY
    }

    private final State state;
    private final String description;
    private final int latency;

    public AdapterStatus(State state, String description, int latency) {
        this.state = state;
        this.description = description;
        this.latency = latency;
    }

    public State getInitializationState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

    /** Milliseconds the adapter took to initialize. */
    public int getLatency() {
        return latency;
    }
}
