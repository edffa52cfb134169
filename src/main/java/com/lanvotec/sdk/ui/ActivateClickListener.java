/*
 * Click handler for a DebugActivity button that asks AdManager to fetch its configuration, passing
 * the activity as context.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;

class ActivateClickListener implements View.OnClickListener {
    final DebugActivity activity;

    ActivateClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AdManager.fetchConfig(this.activity);
    }
}
