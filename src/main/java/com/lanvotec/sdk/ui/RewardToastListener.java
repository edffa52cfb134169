/*
 * Runs when a rewarded video reports revenue: shows a long toast and, when AdManager.statusMessage
 * is set, copies it into the debug activity's txtMsg view. The credits value is not displayed.
 */
package com.lanvotec.sdk.ui;

import android.widget.TextView;
import android.widget.Toast;

import com.lanvotec.sdk.AdManager;
import com.lanvotec.sdk.R;

class RewardToastListener implements AdManager.RevenueCallback {
    final ShowRewardClickListener owner;

    RewardToastListener(ShowRewardClickListener showRewardClickListener) {
        this.owner = showRewardClickListener;
    }

    public void onRevenue(double credits) {
        String msg = "";
        Toast.makeText(this.owner.activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        if (AdManager.statusMessage != null) {
            ((TextView) this.owner.activity.findViewById(R.id.txtMsg)).setText(AdManager.statusMessage);
        }
    }
}
