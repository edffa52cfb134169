/*
 * Stand-in for Play Billing (see README, stand-ins): ConsumeParams: g_2.b().b(purchaseToken).a().
 */
package com.android.billingclient.api;

public final class g_2 {

    private final String purchaseToken;

    private g_2(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    /** newBuilder */
    public static a b() {
        return new a();
    }

    String purchaseToken() {
        return purchaseToken;
    }

    public static final class a {
        private String purchaseToken;

        private a() {
        }

        /** setPurchaseToken */
        public a b(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        /** build */
        public g_2 a() {
            // build keeps a null token here, unlike the real ConsumeParams builder, which throws
            // IllegalArgumentException when no purchase token was set.
            return new g_2(purchaseToken);
        }
    }
}
