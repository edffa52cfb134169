/*
 * Final step of the Tapjoy chain: shows the balance returned by AdManager.requestBalance in a
 * toast through ToastUtils; nothing is written to the log.
 */
package com.lanvotec.sdk.ui;

import com.lanvotec.sdk.AdManager;
import com.lanvotec.sdk.util.ToastUtils;

class TapjoyRewardLogger implements AdManager.BalanceCallback {

    final TapjoyCloseListener owner;

    TapjoyRewardLogger(TapjoyCloseListener tapjoyCloseListener) {
        super();
        this.owner = tapjoyCloseListener;
    }

    public void onBalance(int balance) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(String.valueOf(balance));
        ToastUtils.showToast(sb.toString());
    }
}
