/*
 * When the Tapjoy offerwall closes, shows a toast through ToastUtils and requests the Tapjoy
 * balance, which TapjoyRewardLogger then reports. Unlike the IronSource path, it needs no activity
 * context.
 */
package com.lanvotec.sdk.ui;

import com.lanvotec.sdk.AdManager;
import com.lanvotec.sdk.util.ToastUtils;

class TapjoyCloseListener implements AdManager.OfferwallCallback {

    final TapjoyClickListener owner;

    TapjoyCloseListener(TapjoyClickListener tapjoyClickListener) {
        this.owner = tapjoyClickListener;
    }

    public void onClosed() {
        ToastUtils.showToast("");
        AdManager.requestBalance(AdManager.NetworkType.TAPJOY, new TapjoyRewardLogger(this));
    }
}
