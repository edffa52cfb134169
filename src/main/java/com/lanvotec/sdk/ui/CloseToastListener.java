/*
 * Runs after an interstitial closes: shows a long toast on the debug activity's application
 * context, then copies AdManager's shared statusMessage into the txtMsg view.
 */
package com.lanvotec.sdk.ui;

import android.widget.TextView;
import android.widget.Toast;

import com.lanvotec.sdk.AdManager;
import com.lanvotec.sdk.R;

class CloseToastListener implements AdManager.InterstitialCallback {
    final ShowToastClickListener owner;

    CloseToastListener(ShowToastClickListener showToastClickListener) {
        this.owner = showToastClickListener;
    }

    public void onClosed() {
        String msg = "";
        Toast.makeText(this.owner.activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        // When AdManager has no status message, txtMsg keeps whatever text it already showed.
        if (AdManager.statusMessage != null) {
            ((TextView) this.owner.activity.findViewById(R.id.txtMsg)).setText(AdManager.statusMessage);
        }
    }
}
