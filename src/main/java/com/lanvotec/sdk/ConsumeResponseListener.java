/*
 * Completes an order after the billing client reports on a consume request: when result.b() is 0
 * it looks the order up by the purchase token of the owning PurchaseStatusCallback, removes it
 * from the stored orders and reports its requestId and sku to the PurchaseCallback held by the
 * RestorePurchasesTask two owners up.
 */
package com.lanvotec.sdk;

import static com.lanvotec.sdk.SdkCore.findOrderByToken;
import static com.lanvotec.sdk.SdkCore.logTag;
import static com.lanvotec.sdk.SdkCore.removeOrderByToken;

import android.util.Log;

class ConsumeResponseListener implements com.android.billingclient.api.h {
    final PurchaseStatusCallback owner;

    ConsumeResponseListener(final PurchaseStatusCallback statusCallback) {
        this.owner = statusCallback;
    }

    @Override
    public void a(com.android.billingclient.api.f result, String purchaseToken) {
        Log.d(logTag, "consumeAsync:${result.debugMessage}");
        Log.d(logTag,
                "consumeAsync:${result.responseCode}");
        if (result.b() == 0) {
            // 消耗成功
            PurchaseOrder x = findOrderByToken(owner.product.purchaseToken);
            if (x != null) {
                // Both the lookup and the removal must return an order before the callback fires,
                // so a token that was already removed produces no second success.
                PurchaseOrder tempOrder = removeOrderByToken(x.purchaseToken);
                if (owner.owner.callback != null && tempOrder != null) {
                    owner.owner.callback.onSuccess(tempOrder.requestId, tempOrder.sku);
                }
            }
        }
    }
}
