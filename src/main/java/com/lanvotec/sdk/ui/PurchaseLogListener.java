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

    public void onSuccess(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        Log.d(DebugActivity.TAG, sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(str);
        sb2.append("");
        sb2.append(str2);
        ToastUtils.showToast(sb2.toString());
    }

    public void onError(int i, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(i);
        sb.append(str);
        Log.d(DebugActivity.TAG, sb.toString());
    }
}
