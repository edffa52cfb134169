/*
 * Reports purchase outcomes: success logs the order code and product id under DebugActivity.TAG
 * and shows them in a toast, while errors are only logged.
 */
package com.lanvotec.sdk.ui;

import android.util.Log;

import com.lanvotec.sdk.AdManager;
import com.lanvotec.sdk.util.ToastUtils;

class PurchaseLogListener implements AdManager.PurchaseCallback {

    final GoogleOrderClickListener owner;

    PurchaseLogListener(GoogleOrderClickListener googleOrderClickListener) {
        super();
        this.owner = googleOrderClickListener;
    }

    public void onSuccess(String orderCode, String productId) {
        StringBuilder sb = new StringBuilder();
        // The parts are joined with no separator, so order A1 and product p log as A1p.
        sb.append(orderCode);
        sb.append(productId);
        Log.d(DebugActivity.TAG, sb.toString());
        StringBuilder toastText = new StringBuilder();
        toastText.append("");
        toastText.append(orderCode);
        toastText.append("");
        toastText.append(productId);
        ToastUtils.showToast(toastText.toString());
    }

    public void onError(int errorCode, String errorMessage) {
        StringBuilder sb = new StringBuilder();
        // The code and message also join directly, so 6 and "declined" log as 6declined.
        sb.append(errorCode);
        sb.append(errorMessage);
        Log.d(DebugActivity.TAG, sb.toString());
    }
}
