/*
 * Builds a purchase request for a fixed product id with empty extra, remark and payload fields,
 * tags it with a generated request id, and starts AdManager.purchase, reporting through
 * PurchaseToastListener.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;
import com.lanvotec.sdk.PurchaseRequest;

class PurchaseClickListener implements View.OnClickListener {
    final DebugActivity activity;

    PurchaseClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        PurchaseRequest ioPurchase = new PurchaseRequest();
        ioPurchase.productId = "com.and.zombieblast.beginnersbundle";
        ioPurchase.extra = "";
        ioPurchase.remark = "";
        ioPurchase.payload = "";
        ioPurchase.requestId = AdManager.generateRequestId();
        AdManager.purchase(ioPurchase, new PurchaseToastListener(this));
    }
}
