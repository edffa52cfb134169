/*
 * Stand-in for Play Billing (see README, stand-ins): BillingClient. Built with
 * b.d(context).b().c(purchasesUpdatedListener).a(). g(listener) connects (always succeeds);
 * b() = ready. e(...) gives product details for every product asked; c(activity, params) launches
 * the billing flow, which ends unpaid (purchases-updated listener: code 1, user cancelled, no
 * purchases); f(...) answers the purchases in PlayStore.ownedPurchases (none unless a test adds
 * one); a(...) consumes a purchase by token. Every answer is posted to the main thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class b {

    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int ITEM_NOT_OWNED = 8;

    private final n_2 purchasesUpdatedListener;
    private volatile boolean ready;

    private b(n_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** newBuilder */
    public static a d(Context context) {
        return new a();
    }

    /** isReady */
    public boolean b() {
        return ready;
    }

    /** startConnection */
    public void g(final d listener) {
        post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.a(new f_2(OK, ""));
            }
        });
    }

    /** queryProductDetailsAsync */
    public void e(final o_2 params, final k_2 listener) {
        post(new Runnable() {
            @Override
            public void run() {
                List<j_2> details = new ArrayList<>();
                for (o_2.b product : params.products()) {
                    details.add(new j_2(product.productId()));
                }
                listener.a(new f_2(OK, ""), details);
            }
        });
    }

    /** launchBillingFlow: the player does not pay, so the flow ends with "user cancelled". */
    public f_2 c(Activity activity, e params) {
        post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.a(new f_2(USER_CANCELED, "User canceled the purchase"), null);
            }
        });
        return new f_2(OK, "");
    }

    /** queryPurchasesAsync: the owned purchases (all of them are one-time, "inapp", products). */
    public void f(final p_2 params, final m_2 listener) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Purchase> owned = "inapp".equals(params.productType())
                        ? new ArrayList<>(PlayStore.ownedPurchases) : new ArrayList<Purchase>();
                listener.a(new f_2(OK, ""), owned);
            }
        });
    }

    /** consumeAsync: removes the owned purchase with that token. */
    public void a(final g_2 params, final h_2 listener) {
        post(new Runnable() {
            @Override
            public void run() {
                String token = params.purchaseToken();
                if (PlayStore.ownedPurchases.removeIf(p -> token.equals(p.d()))) {
                    listener.a(new f_2(OK, ""), token);
                } else {
                    listener.a(new f_2(ITEM_NOT_OWNED, "Item not owned"), token);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class a {
        private n_2 listener;

        private a() {
        }

        /** enablePendingPurchases */
        public a b() {
            return this;
        }

        /** setListener */
        public a c(n_2 listener) {
            this.listener = listener;
            return this;
        }

        /** build */
        public b a() {
            return new b(listener);
        }
    }
}
