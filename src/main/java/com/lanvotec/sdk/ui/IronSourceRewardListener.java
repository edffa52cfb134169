/*
 * Last step of the IronSource chain: shows the returned balance in a long toast, reaching the
 * DebugActivity through two owner links.
 */
package com.lanvotec.sdk.ui;

import android.widget.Toast;

import com.lanvotec.sdk.AdManager;

class IronSourceRewardListener implements AdManager.BalanceCallback {

    final IronSourceCloseListener owner;

    IronSourceRewardListener(IronSourceCloseListener ironSourceCloseListener) {
        super();
        this.owner = ironSourceCloseListener;
    }

    public void onBalance(int balance) {
        StringBuilder msg = new StringBuilder();
        msg.append("IRONSOURCE发放积分墙奖励");
        // The balance follows the fixed prefix with no space, so a balance of 25 gives a message
        // ending in 25.
        msg.append(String.valueOf(balance));
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), msg.toString(), Toast.LENGTH_LONG).show();
    }
}
