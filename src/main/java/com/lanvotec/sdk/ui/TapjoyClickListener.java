/*
 * Opens the Tapjoy offerwall on click; TapjoyCloseListener takes over when it closes and then asks
 * for the Tapjoy balance.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;

class TapjoyClickListener implements View.OnClickListener {
    final DebugActivity activity;

    TapjoyClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AdManager.showOfferwall(AdManager.NetworkType.TAPJOY, new TapjoyCloseListener(this));
    }
}
