/*
 * Stand-in for Play Billing (see README, stand-ins): QueryProductDetailsParams: o_2.a().b(products).a(), each product
 * o_2.b.a().b(productId).c(productType).a().
 */
package com.android.billingclient.api;

import java.util.List;

public final class o_2 {

    private final List<b> products;

    private o_2(List<b> products) {
        this.products = products;
    }

    /** newBuilder */
    public static a a() {
        return new a();
    }

    List<b> products() {
        return products;
    }

    public static final class a {
        private List<b> products;

        private a() {
        }

        /** setProductList */
        public a b(List<b> products) {
            this.products = products;
            return this;
        }

        /** build */
        public o_2 a() {
            return new o_2(products);
        }
    }

    /** One product asked for. */
    public static final class b {
        private final String productId;

        private b(String productId) {
            this.productId = productId;
        }

        /** newBuilder */
        public static a a() {
            return new a();
        }

        String productId() {
            return productId;
        }

        public static final class a {
            private String productId;

            private a() {
            }

            /** setProductId */
            public a b(String productId) {
                this.productId = productId;
                return this;
            }

            /** setProductType */
            public a c(String productType) {
                // The product type is dropped here, while the real Product builder keeps it.
                return this;
            }

            /** build */
            public b a() {
                // build accepts a missing id or type here, unlike the real builder, which throws
                // IllegalArgumentException for either.
                return new b(productId);
            }
        }
    }
}
