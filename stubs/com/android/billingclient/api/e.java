/*
 * Stand-in for Play Billing (see README, stand-ins): BillingFlowParams:
 * e.a().d(productDetailsParams).b(accountId).c(profileId).a(), each entry
 * e.b.a().b(productDetails).a(). Nothing is kept: the stand-in's billing flow ends unpaid whatever
 * it is given.
 */
package com.android.billingclient.api;

import java.util.List;

public final class e {

    private e() {
    }

    /** newBuilder */
    public static a a() {
        return new a();
    }

    public static final class a {
        private a() {
        }

        /** setProductDetailsParamsList */
        public a d(List<b> productDetailsParams) {
            return this;
        }

        /** setObfuscatedAccountId */
        public a b(String obfuscatedAccountId) {
            return this;
        }

        /** setObfuscatedProfileId */
        public a c(String obfuscatedProfileId) {
            return this;
        }

        /** build */
        public e a() {
            return new e();
        }
    }

    /** One product to buy. */
    public static final class b {
        private b() {
        }

        /** newBuilder */
        public static a a() {
            return new a();
        }

        public static final class a {
            private a() {
            }

            /** setProductDetails */
            public a b(j_2 productDetails) {
                return this;
            }

            /** build */
            public b a() {
                return new b();
            }
        }
    }
}
