/*
 * Asks AdManager to restore purchases from the debug screen, passing a PurchaseLogListener that
 * wraps this listener.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;

class GoogleOrderClickListener implements View.OnClickListener {
    final DebugActivity activity;

    GoogleOrderClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdManager.restorePurchases(new PurchaseLogListener(this));
    }
}
