/*
 * Holds the state for one interstitial video load: the adapter that started it, the config item
 * and handler being loaded, and the context. It also keeps the index just past that item in the
 * config list, a value loadAd accepts as a start index to continue its scan.
 */
package com.lanvotec.sdk.adapter;

import android.content.Context;

import com.lanvotec.sdk.RemoteConfig;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

class InterstitialVideoAdListener implements InterstitialVideoListener {
    final MintegralInterstitialVideoAdapter adapter;
    final RemoteConfig.ConfigItem configItem;
    final MBInterstitialVideoHandler videoHandler;
    final Context context;
    /**
     * Set by loadAd to i + 1, so for the item at index 3 it is 4.
     */
    final int nextIndex;
    int loadAttempts;
    int maxAttempts;
    /**
     * Starts equal to configItem but, unlike it, is not final and can be reassigned.
     */
    RemoteConfig.ConfigItem currentItem;

    InterstitialVideoAdListener(MintegralInterstitialVideoAdapter adapter, RemoteConfig.ConfigItem configItem,
                                MBInterstitialVideoHandler videoHandler, Context context, int nextIndex) {
        this.adapter = adapter;
        this.configItem = configItem;
        this.videoHandler = videoHandler;
        this.context = context;
        this.nextIndex = nextIndex;
        this.currentItem = configItem;
        this.loadAttempts = 0;
        this.maxAttempts = 2;
    }

}
