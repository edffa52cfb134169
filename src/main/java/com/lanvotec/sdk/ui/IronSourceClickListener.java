/*
 * Opens the IronSource offerwall on click; IronSourceCloseListener, linked back to this listener,
 * continues the chain when the offerwall closes.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;

class IronSourceClickListener implements View.OnClickListener {
    final DebugActivity activity;

    IronSourceClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AdManager.showOfferwall(AdManager.NetworkType.IRONSOURCE, new IronSourceCloseListener(this));
    }
}
