/*
 * When the IronSource offerwall closes, shows a long toast and requests the IronSource balance,
 * handing the result to IronSourceRewardListener.
 */
package com.lanvotec.sdk.ui;

import android.widget.Toast;

import com.lanvotec.sdk.AdManager;

class IronSourceCloseListener implements AdManager.OfferwallCallback {

    final IronSourceClickListener owner;

    IronSourceCloseListener(IronSourceClickListener ironSourceClickListener) {
        this.owner = ironSourceClickListener;
    }

    public void onClosed() {
        String msg = "";
        // The application context is reached through owner.activity, the DebugActivity held by
        // IronSourceClickListener.
        Toast.makeText(this.owner.activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        AdManager.requestBalance(AdManager.NetworkType.IRONSOURCE, new IronSourceRewardListener(this));
    }
}
