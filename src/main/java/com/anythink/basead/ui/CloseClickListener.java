/*
 * Click listener for a MediaAdView close control that forwards the click to the owner's listener
 * onClose, and does nothing when no listener is set.
 */
package com.anythink.basead.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {


    final MediaAdView owner;

    CloseClickListener(MediaAdView owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onClose();
        }
    }
}
