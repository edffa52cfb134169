/*
 * Thin wrapper over SdkManager's interstitial API. isReady asks whether a placement can show, and
 * showAd runs the show for the current activity, passing the close event to an optional listener.
 */
package com.lanvotec.sdk;

import com.lanvotec.sdk.util.TaskScheduler;

public class AdHelper {

    public static boolean isReady(final String placement) {
        return SdkManager.canShowInterstitial(placement);
    }

    public static void showAd(final String placement, final OnClosedListener listener) {
        // Posting to the main thread lets callers invoke showAd from any thread; the current
        // activity is read only when the task runs.
        TaskScheduler.runOnMainThread(new Runnable() {
            @Override public void run() {
                SdkManager.showInterstitial(placement, ActivityContext.getCurrentActivity(), new SdkManager.ClosedCallback() {
                    @Override public void onClosed() {
                        if (listener != null) {
                            listener.onClosed();
                        }
                    }
                });
            }
        });
    }

    public interface OnClosedListener {
        void onClosed();
    }
}
