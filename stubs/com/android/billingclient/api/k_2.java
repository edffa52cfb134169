/*
 * Stand-in for Play Billing (see README, stand-ins): ProductDetailsResponseListener.
 */
package com.android.billingclient.api;

import java.util.List;

public interface k_2 {
    /** onProductDetailsResponse */
    void a(f_2 billingResult, List<j_2> productDetailsList);
}
