/*
 * Finishes COConfirmActivity on click without calling setResult, so the caller receives the
 * default canceled result rather than 1.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final COConfirmActivity activity;

    CloseClickListener(COConfirmActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
