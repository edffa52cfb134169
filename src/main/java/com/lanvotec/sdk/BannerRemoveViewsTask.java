/*
 * Main-thread task that removes every child view from the shared SdkCore.bannerParent container.
 */
package com.lanvotec.sdk;

class BannerRemoveViewsTask implements Runnable {
    final BannerListener owner;

    BannerRemoveViewsTask(final BannerListener mediationListener) {
        this.owner = mediationListener;
    }

    @Override
    public void run() {
        SdkCore.bannerParent.removeAllViews();
    }
}
