/*
 * Main-thread task posted by CheckEntryCallback that creates a MintegralInterstitialVideoAdapter,
 * stores it in SdkCore.interstitialAd and initialises it with the freshly parsed remote config.
 */
package com.lanvotec.sdk;

import com.lanvotec.sdk.adapter.MintegralInterstitialVideoAdapter;

class InitAdTask implements Runnable {
    final CheckEntryCallback owner;

    InitAdTask(final CheckEntryCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        SdkCore.interstitialAd = new MintegralInterstitialVideoAdapter();
        SdkCore.interstitialAd.init(SdkCore.application, SdkCore.remoteConfig);
    }
}
