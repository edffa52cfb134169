/*
 * Reports consent as false to AdManager.consentCallback when one is registered, then closes the
 * GDPR activity in either case.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;

class GdprRejectClickListener implements View.OnClickListener {
    final GDPRActivity activity;

    GdprRejectClickListener(GDPRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AdManager.consentCallback != null) {
            AdManager.consentCallback.onConsent(false);
        }
        activity.finish();
    }
}
