/*
 * Behaves exactly like ConfirmClickListener: on click, sets result code 1 with an empty Intent on
 * COConfirmActivity and finishes it.
 */
package com.lanvotec.sdk.ui;

import android.content.Intent;
import android.view.View;

class ConfirmResultClickListener implements View.OnClickListener {
    final COConfirmActivity activity;

    ConfirmResultClickListener(COConfirmActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.setResult(1, new Intent());
        this.activity.finish();
    }
}
