/*
 * Stand-in for Play Billing (see README, stand-ins): PurchasesUpdatedListener (end of a billing flow).
 */
package com.android.billingclient.api;

import java.util.List;

public interface n_2 {
    /** onPurchasesUpdated */
    void a(f_2 billingResult, List<Purchase> purchases);
}
