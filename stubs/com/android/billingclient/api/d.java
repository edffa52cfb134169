/*
 * Stand-in for Play Billing (see README, stand-ins): BillingClientStateListener: a(result) when the connection is set up.
 */
package com.android.billingclient.api;

public interface d {
    /** onBillingSetupFinished */
    void a(f_2 billingResult);

    void onBillingServiceDisconnected();
}
