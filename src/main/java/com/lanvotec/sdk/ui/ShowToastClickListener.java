/*
 * Shows an interstitial from the debug activity; CloseToastListener reacts when it closes by
 * toasting and refreshing the status text.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;

class ShowToastClickListener implements View.OnClickListener {
    final DebugActivity activity;

    ShowToastClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AdManager.showInterstitial(activity, new CloseToastListener(this));
    }
}
