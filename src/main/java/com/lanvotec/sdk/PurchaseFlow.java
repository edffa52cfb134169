/*
 * Runs once the billing client is connected and starts buying one order: it queries details for
 * the order's sku alone as an "inapp" product and hands them to SkuDetailsCallback, which passes
 * the matching details and the stored activity back to the billing client.
 */
package com.lanvotec.sdk;

import static com.lanvotec.sdk.SdkCore.billingClient;

import android.app.Activity;

import com.lanvotec.sdk.SdkCore.ConnectionCallback;

import java.util.ArrayList;
import java.util.List;

final class PurchaseFlow implements ConnectionCallback {
    final PurchaseOrder product;
    final Activity activity;

    PurchaseFlow(final PurchaseOrder order, final Activity activity) {
        this.product = order;
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        String sku = product.sku;
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        com.android.billingclient.api.l.a_2 paramsBuilder = com.android.billingclient.api.l.c();
        paramsBuilder.a(skuList);
        paramsBuilder.a("inapp");
        billingClient.a(paramsBuilder.a(), new SkuDetailsCallback(this, sku));
    }
}
