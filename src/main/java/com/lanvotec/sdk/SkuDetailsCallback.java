/*
 * Receives product details for the sku that PurchaseFlow asked about. Only when result.b() is 0
 * and the list is non-null does it look for the first entry whose a() equals the sku, build
 * parameters from it and call billingClient.a with PurchaseFlow's activity. With no match, an
 * empty list or another result value, nothing happens and no caller is told.
 */
package com.lanvotec.sdk;

import static com.lanvotec.sdk.SdkCore.billingClient;
import static com.lanvotec.sdk.SdkCore.logTag;

import android.util.Log;

import java.util.List;

class SkuDetailsCallback implements com.android.billingclient.api.m {
    final PurchaseFlow owner;
    final String sku;

    SkuDetailsCallback(final PurchaseFlow purchaseFlow, final String sku) {
        this.owner = purchaseFlow;
        this.sku = sku;
    }

    @Override
    public void a(com.android.billingclient.api.f result, List<com.android.billingclient.api.k> skuDetailsList) {
        if (result.b() == 0) {
            if (skuDetailsList != null) {
                for (com.android.billingclient.api.k skuDetails : skuDetailsList) {
                    if (sku.equals(skuDetails.a())) {
                        Log.d(logTag, "商品信息:$skuDetails");
                        com.android.billingclient.api.e.a_2 billingFlowParamsBuilder = com.android.billingclient.api.e.e();
                        billingFlowParamsBuilder.a(skuDetails);
                        com.android.billingclient.api.e billingFlowParams = billingFlowParamsBuilder.a();
                        billingClient.a(owner.activity, billingFlowParams);

                        Log.d(logTag, "launchBilling:${responseCode.responseCode}");
                        Log.d(logTag, "launchBilling:${responseCode.debugMessage}");
                        // Stops at the first match, so a duplicated entry is not passed to the
                        // billing client twice.
                        break;
                    }
                }
            }
        }

    }
}
