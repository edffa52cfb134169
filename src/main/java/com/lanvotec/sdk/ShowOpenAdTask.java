/*
 * Shows the stored app-open ad on the given activity, falling back to the reflectively found
 * current activity when none was given. If no ad is loaded or no activity is found, it starts a
 * load instead, so a later show can succeed.
 */
package com.lanvotec.sdk;

import android.app.Activity;
import android.util.Log;

final class ShowOpenAdTask implements Runnable {
    final Activity activity;

    ShowOpenAdTask(final Activity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        Activity target = activity;
        if (target == null) {
            target = AppContextHolder.getCurrentActivity();
        }
        if (SdkCore.appOpenAd != null && target != null) {
            SdkCore.appOpenAd.show(target);
        } else {
            SdkCore.loadAppOpenAd();
            Log.d(SdkCore.logTag, "ShowOpenAd: openAd is null");
            Log.d(SdkCore.logTag, "Loading OpenAd");
        }
    }
}
