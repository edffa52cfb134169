/*
 * Bridges the billing client's setup callback to the SDK's ConnectionCallback: onConnected runs
 * only when result.b() equals 0, and any other value, as well as the no-argument callback, is
 * ignored.
 */
package com.lanvotec.sdk;

import com.lanvotec.sdk.SdkCore.ConnectionCallback;

final class BillingSetupCallback implements com.android.billingclient.api.d_2 {
    final ConnectionCallback callback;

    BillingSetupCallback(final ConnectionCallback connectionCallback) {
        this.callback = connectionCallback;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(com.android.billingclient.api.f result) {
        if (result.b() == 0) {
            if (callback != null) {
                callback.onConnected();
            }
        }
    }
}
