/*
 * Debug button handler that forwards each click to AdManager.requestReview, with no arguments or
 * result handling.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;

class DefaultActionClickListener implements View.OnClickListener {
    final DebugActivity activity;

    DefaultActionClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AdManager.requestReview();
    }
}
