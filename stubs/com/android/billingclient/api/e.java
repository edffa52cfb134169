/*
 * Stand-in for Play Billing (see README, stand-ins): BillingFlowParams:
 * e.a().d(productDetailsParams).b(accountId).c(profileId).a(), each entry
 * e.b.a().b(productDetails).a().
 */
package com.android.billingclient.api;

import java.util.List;

public final class e {

    private final List<b> productDetailsParams;
    private final String obfuscatedAccountId;
    private final String obfuscatedProfileId;

    private e(List<b> productDetailsParams, String obfuscatedAccountId, String obfuscatedProfileId) {
        this.productDetailsParams = productDetailsParams;
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    /** newBuilder */
    public static a a() {
        return new a();
    }

    @Override
    public String toString() {
        return "BillingFlowParams{products=" + productDetailsParams + ", accountId=" + obfuscatedAccountId
                + ", profileId=" + obfuscatedProfileId + "}";
    }

    public static final class a {
        private List<b> productDetailsParams;
        private String obfuscatedAccountId;
        private String obfuscatedProfileId;

        private a() {
        }

        /** setProductDetailsParamsList */
        public a d(List<b> productDetailsParams) {
            this.productDetailsParams = productDetailsParams;
            return this;
        }

        /** setObfuscatedAccountId */
        public a b(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        /** setObfuscatedProfileId */
        public a c(String obfuscatedProfileId) {
            this.obfuscatedProfileId = obfuscatedProfileId;
            return this;
        }

        /** build */
        public e a() {
            return new e(productDetailsParams, obfuscatedAccountId, obfuscatedProfileId);
        }
    }

    /** One product to buy. */
    public static final class b {
        private final j_2 productDetails;

        private b(j_2 productDetails) {
            this.productDetails = productDetails;
        }

        /** newBuilder */
        public static a a() {
            return new a();
        }

        @Override
        public String toString() {
            return String.valueOf(productDetails);
        }

        public static final class a {
            private j_2 productDetails;

            private a() {
            }

            /** setProductDetails */
            public a b(j_2 productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /** build */
            public b a() {
                return new b(productDetails);
            }
        }
    }
}
