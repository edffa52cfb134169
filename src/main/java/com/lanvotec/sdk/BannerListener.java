/*
 * Reacts to banner callbacks from the ironSource mediation library: d, which receives an error
 * object, clears the shared banner container and n makes the stored layout visible, each posted to
 * the main thread because both touch views. k reports a CLICK event for SdkCore.bannerImpression
 * when one is set; the other callbacks do nothing.
 */
package com.lanvotec.sdk;

import com.lanvotec.sdk.util.TaskUtils;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

final class BannerListener implements com.ironsource.mediationsdk.i.b_2 {
    final IronSourceBannerLayout bannerLayout;

    BannerListener(final IronSourceBannerLayout ironSourceBannerLayout) {
        this.bannerLayout = ironSourceBannerLayout;
    }

    @Override
    public void d(com.ironsource.mediationsdk.f.c_2 error) {
        TaskUtils.runOnMain(new BannerRemoveViewsTask(this));
    }

    @Override
    public void j() {
    }

    @Override
    public void k() {
        if (SdkCore.bannerImpression != null) {
            // Clicks are tracked with bannerImpression, not interstitialImpression.
            SdkCore.trackAdEvent(SdkCore.bannerImpression.e(), SdkCore.bannerImpression.b(), SdkCore.AdEventType.CLICK, SdkCore.bannerImpression);
        }
    }

    @Override
    public void l() {
    }

    @Override
    public void m() {
    }

    @Override
    public void n() {
        TaskUtils.runOnMain(new BannerShowTask(this));
    }
}
