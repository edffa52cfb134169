/*
 * Main-thread task that makes the banner layout held by its owning BannerListener visible again.
 */
package com.lanvotec.sdk;

import android.view.View;

class BannerShowTask implements Runnable {
    final BannerListener owner;

    BannerShowTask(final BannerListener mediationListener) {
        this.owner = mediationListener;
    }

    @Override
    public void run() {
        owner.bannerLayout.setVisibility(View.VISIBLE);
    }
}
