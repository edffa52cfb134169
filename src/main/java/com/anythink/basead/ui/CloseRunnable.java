/*
 * Runnable bound to a MediaAdView that calls access$30100 on it only when the stored visible flag
 * is false, then calls access$30200 in every case.
 */
package com.anythink.basead.ui;

final class CloseRunnable implements Runnable {


    final MediaAdView owner;
    final boolean visible;


    CloseRunnable(MediaAdView owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }


    @Override
    public void run() {
        if (!visible) {
            MediaAdView.access$30100(owner);
        }

        MediaAdView.access$30200(owner);
    }
}
