/*
 * Acts only on LoginInfo of type 1. It forwards the result to the registered
 * AdManager.loginCallback, clears that callback and finishes the activity.
 */
package com.lanvotec.sdk.ui;

import com.lanvotec.sdk.AdManager;
import com.lanvotec.sdk.LoginInfo;

class PurchaseResultListener implements AdManager.LoginCallback {
    final FacebookLoginListener outer;

    PurchaseResultListener(FacebookLoginListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean success, LoginInfo item) {
        // The success argument is not consulted; a matching type is always forwarded as true.
        if (item.type != 1) {
            return;
        }
        if (AdManager.loginCallback != null) {
            AdManager.loginCallback.onResult(true, item);
            // With the callback cleared, a second result finds none and does not finish the
            // activity again.
            AdManager.loginCallback = null;
            this.outer.activity.finish();
        }
    }
}
