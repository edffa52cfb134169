/*
 * Reports consent as true to AdManager.consentCallback when one is registered, then closes the
 * GDPR activity in either case.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

import com.lanvotec.sdk.AdManager;

class GdprAgreeClickListener implements View.OnClickListener {
    final GDPRActivity activity;

    GdprAgreeClickListener(GDPRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AdManager.consentCallback != null) {
            AdManager.consentCallback.onConsent(true);
        }
        activity.finish();
    }
}
