/*
 * Stand-in for Play Billing (see README, stand-ins): ConsumeResponseListener.
 */
package com.android.billingclient.api;

public interface h_2 {
    /** onConsumeResponse */
    void a(f_2 billingResult, String purchaseToken);
}
