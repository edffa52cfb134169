/*
 * Stand-in for Play Billing (see README, stand-ins): BillingResult: b() = response code (0 OK, 1 user
 * cancelled, 8 item not owned), a() = debug message.
 */
package com.android.billingclient.api;

public final class f_2 {

    private final int responseCode;
    private final String debugMessage;

    f_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /** getResponseCode */
    public int b() {
        return responseCode;
    }

    /** getDebugMessage */
    public String a() {
        return debugMessage;
    }
}
