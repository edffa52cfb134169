/*
 * Stand-in for Play Billing (see README, stand-ins): QueryPurchasesParams: p_2.a().b(productType).a().
 */
package com.android.billingclient.api;

public final class p_2 {

    private final String productType;

    private p_2(String productType) {
        this.productType = productType;
    }

    /** newBuilder */
    public static a a() {
        return new a();
    }

    String productType() {
        return productType;
    }

    public static final class a {
        private String productType;

        private a() {
        }

        /** setProductType */
        public a b(String productType) {
            this.productType = productType;
            return this;
        }

        /** build */
        public p_2 a() {
            // build keeps a null type here; the real builder throws IllegalArgumentException, and
            // this stub's purchase query answers it with no purchases.
            return new p_2(productType);
        }
    }
}
