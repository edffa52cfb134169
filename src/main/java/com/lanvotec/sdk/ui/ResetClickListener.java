/*
 * Debug button handler that calls AdManager.signOut2 on each click, ignoring the clicked view.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;

class ResetClickListener implements View.OnClickListener {
    final DebugActivity activity;

    ResetClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AdManager.signOut2();
    }
}
