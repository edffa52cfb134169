/*
 * Stand-in for Play Billing (see README, stand-ins): ProductDetails of one product: b() = product id.
 */
package com.android.billingclient.api;

public final class j_2 {

    private final String productId;
    private final String productType;

    j_2(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    /** getProductId */
    public String b() {
        return productId;
    }

    String productType() {
        return productType;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", productType=" + productType + "}";
    }
}
