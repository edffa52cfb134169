/*
 * Receives purchase updates from the billing client and branches on result.b(): for 0 or 7 it
 * ignores the delivered list and reruns restorePurchases with the shared purchaseCallback, so
 * verification and consumption follow the same path as a restore. A value of 1, like every other
 * value, goes to purchaseCallback.onError, with "cancel" or result.a() as the message.
 */
package com.lanvotec.sdk;

import static com.lanvotec.sdk.SdkCore.logTag;
import static com.lanvotec.sdk.SdkCore.purchaseCallback;
import static com.lanvotec.sdk.SdkCore.restorePurchases;

import android.util.Log;

import java.util.List;

final class PurchaseUpdateListener implements com.android.billingclient.api.j {
    @Override
    public void a(com.android.billingclient.api.f result, List<com.android.billingclient.api.i> purchase) {
        // 0: OK, 7: already owned
        if (result.b() == 0 || result.b() == 7) {
            // 购买成功
            Log.d(logTag, "购买成功/" + "已购买");
            Log.d(logTag, "purchase:$purchase");
            restorePurchases(purchaseCallback);
        } else if (result.b() == 1) {
            // 1: user canceled
            Log.d(logTag, "用户取消购买");
            if (purchaseCallback != null) {
                purchaseCallback.onError(result.b(), "cancel");
            }
        } else {
            Log.d(logTag, "onPurchasesUpdated :" + result.b());
            Log.d(logTag, "onPurchasesUpdated :" + result.a());
            if (purchaseCallback != null) {
                purchaseCallback.onError(result.b(), result.a());
            }
        }
    }
}
