package com.lanvotec.sdk.ui;

import android.util.Log;

import com.lanvotec.sdk.AdManager;
import com.lanvotec.sdk.util.ToastUtils;

class PurchaseResultListener2 implements AdManager.PurchaseCallback {

    final PurchaseClickListener owner;

    PurchaseResultListener2(PurchaseClickListener purchaseClickListener) {
        super();
        this.owner = purchaseClickListener;
    }

    public void onSuccess(String productId, String purchaseToken) {
        StringBuilder sb = new StringBuilder();
        sb.append(productId);
        sb.append(purchaseToken);
        Log.d(DebugActivity.TAG, sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(productId);
        sb2.append("");
        sb2.append(purchaseToken);
        ToastUtils.showToast(sb2.toString());
    }

    public void onError(int errorCode, String errorMessage) {
        StringBuilder sb = new StringBuilder();
        sb.append(errorCode);
        sb.append(errorMessage);
        Log.d(DebugActivity.TAG, sb.toString());
    }
}
