/*
 * Starts a rewarded video from the debug activity; RewardToastListener handles the revenue
 * callback and updates the status text.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;

class ShowRewardClickListener implements View.OnClickListener {
    final DebugActivity activity;

    ShowRewardClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AdManager.showRewardedVideo(activity, new RewardToastListener(this));
    }
}
