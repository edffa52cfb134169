/*
 * Stand-in for Play Billing (see README, stand-ins): ProductDetails of one product: b() = product id.
 */
package com.android.billingclient.api;

public final class j_2 {

    private final String productId;

    j_2(String productId) {
        this.productId = productId;
    }

    /** getProductId */
    public String b() {
        return productId;
    }
}
