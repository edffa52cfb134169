/*
 * Acts on the server's verdict for one restored purchase. When verification succeeds and
 * data.result is 0, the purchase token goes to the billing client with a ConsumeResponseListener
 * that finishes the order later. Any other result finishes it here by removing the stored order
 * and reporting its requestId and sku. A failed verification does nothing and leaves the order
 * stored.
 */
package com.lanvotec.sdk;

import static com.lanvotec.sdk.SdkCore.billingClient;
import static com.lanvotec.sdk.SdkCore.findOrderByToken;
import static com.lanvotec.sdk.SdkCore.removeOrderByToken;

import com.lanvotec.sdk.SdkCore.VerifyCallback;

class PurchaseStatusCallback implements VerifyCallback {
    final RestorePurchasesTask owner;
    final PurchaseOrder product;

    PurchaseStatusCallback(final RestorePurchasesTask restoreTask, final PurchaseOrder product) {
        this.owner = restoreTask;
        this.product = product;
    }

    @Override
    public void onVerified(boolean success, OrderInfo data) {
        if (success) {
            // 未消耗,应该进行消耗
            if (data.result == 0) {
                com.android.billingclient.api.g.a_2 consumeParamsBuilder = com.android.billingclient.api.g.b();
                consumeParamsBuilder.a(product.purchaseToken);
                com.android.billingclient.api.g consumeParams = consumeParamsBuilder.a();
                billingClient.a(consumeParams, new ConsumeResponseListener(this));
            } else {
                // 消耗成功
                PurchaseOrder x = findOrderByToken(product.purchaseToken);
                if (x != null) {
                    // Removal happens before the callback, so a repeat verdict for the same token
                    // finds nothing and does not report twice.
                    PurchaseOrder tempOrder = removeOrderByToken(x.purchaseToken);
                    if (owner.callback != null && tempOrder != null) {
                        owner.callback.onSuccess(tempOrder.requestId, tempOrder.sku);
                    }
                }
            }
        }
    }
}
