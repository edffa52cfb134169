/*
 * Stand-in for Play Billing (see README, stand-ins): PurchasesResponseListener (answer to a purchase query).
 */
package com.android.billingclient.api;

import java.util.List;

public interface m_2 {
    /** onQueryPurchasesResponse */
    void a(f_2 billingResult, List<Purchase> purchases);
}
