/*
 * Once the billing client is connected, walks every purchase it reports for "inapp" and, for those
 * whose b() equals 1, makes sure a stored PurchaseOrder exists before verifying it. The order is
 * found by purchase token; failing that, an unconsumed order with the same sku is re-pointed at
 * the new token; failing that, a new order with a fresh requestId is created. Each route ends in
 * getPurchaseStatus with a PurchaseStatusCallback, and callback is the PurchaseCallback told about
 * each finished order.
 */
package com.lanvotec.sdk;

import static com.lanvotec.sdk.SdkCore.billingClient;
import static com.lanvotec.sdk.SdkCore.findOrderByToken;
import static com.lanvotec.sdk.SdkCore.findUnconsumedOrder;
import static com.lanvotec.sdk.SdkCore.generateRequestId;
import static com.lanvotec.sdk.SdkCore.getPurchaseStatus;

import android.util.Log;

import com.lanvotec.sdk.SdkCore.ConnectionCallback;
import com.lanvotec.sdk.SdkCore.PurchaseCallback;

final class RestorePurchasesTask implements ConnectionCallback {
    final PurchaseCallback callback;

    RestorePurchasesTask(final PurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConnected() {
        for (com.android.billingclient.api.i purchase : billingClient.a("inapp").a()) {
            Log.d(SdkCore.logTag, purchase.toString());
            // 1: purchased
            if (purchase.b() == 1) {
                // 获取order 订单
                PurchaseOrder purchaseOrder = findOrderByToken(purchase.c());
                // 当前订单不存在
                if (purchaseOrder == null) {
                    //按 sku 在未消耗的订单里查找
                    purchaseOrder = findUnconsumedOrder(purchase.e());
                    if (purchaseOrder != null) {
                        // 重新赋值
                        purchaseOrder.purchaseToken = purchase.c();
                        // Added with the new token, which is the key that PurchaseStatusCallback
                        // and ConsumeResponseListener later use to look the order up.
                        SdkCore.addOrder(purchaseOrder);
                    } else {
                        //创建订单并添加
                        purchaseOrder = new PurchaseOrder();
                        purchaseOrder.purchaseToken = purchase.c();
                        purchaseOrder.sku = purchase.e();
                        purchaseOrder.requestId = generateRequestId();
                        SdkCore.addOrder(purchaseOrder);
                    }
                }

                // 校验订单，按结果消耗并发放权益
                PurchaseStatusCallback task = new PurchaseStatusCallback(this, purchaseOrder);
                getPurchaseStatus(purchaseOrder, task);
            }
        }
    }
}
