/*
 * Stand-in for Play Billing (see README, stand-ins): a purchase of one product. c() = purchase
 * state (1 purchased, 2 pending), d() = token, b() = product ids, f() = acknowledged.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {

    private final String productId;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    public Purchase(String productId, String purchaseToken, int purchaseState, boolean acknowledged) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    /** getProducts */
    public List<String> b() {
        return Collections.singletonList(productId);
    }

    /** getPurchaseState */
    public int c() {
        return purchaseState;
    }

    /** getPurchaseToken */
    public String d() {
        return purchaseToken;
    }

    /** isAcknowledged */
    public boolean f() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase{productId=" + productId + ", purchaseToken=" + purchaseToken + ", purchaseState="
                + purchaseState + ", acknowledged=" + acknowledged + "}";
    }
}
