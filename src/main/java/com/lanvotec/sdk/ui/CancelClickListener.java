/*
 * Closes the owning COActivity when its button is clicked, without setting any result.
 */
package com.lanvotec.sdk.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final COActivity activity;

    CancelClickListener(COActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
