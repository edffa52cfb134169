/*
 * Returns result code 1 with an empty Intent to the caller of COConfirmActivity, then finishes it;
 * setResult must come first for the result to be delivered.
 */
package com.lanvotec.sdk.ui;

import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final COConfirmActivity activity;

    ConfirmClickListener(COConfirmActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.setResult(1, new Intent());
        this.activity.finish();
    }
}
