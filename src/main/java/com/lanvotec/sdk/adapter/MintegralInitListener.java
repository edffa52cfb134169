/*
 * Receives the SDK initialization status for the adapter. init passes it to sdk.init, and it keeps
 * the Application alongside the adapter reference.
 */
package com.lanvotec.sdk.adapter;

import android.app.Application;

import com.mbridge.msdk.out.SDKInitStatusListener;

class MintegralInitListener implements SDKInitStatusListener {
    final MintegralInterstitialVideoAdapter adapter;
    final Application application;

    MintegralInitListener(MintegralInterstitialVideoAdapter adapter, Application application) {
        this.adapter = adapter;
        this.application = application;
    }
}
