/*
 * Toggles a banner ad from a debug button, using the activity's shared isEnabled flag to alternate
 * between showing and hiding it.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;

class BannerToggleClickListener implements View.OnClickListener {
    final DebugActivity activity;

    BannerToggleClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The flag flips before each AdManager call, so the next click takes the other branch.
        if (!this.activity.isEnabled) {
            this.activity.isEnabled = true;
            AdManager.showBanner(320, 50, false, 100,-50);
            return;
        }
        this.activity.isEnabled = false;
        AdManager.hideBanner();
    }
}
