/*
 * Timer callback that retries an interstitial load: at attempts 0, 1 and 2 it calls
 * loadInterstitialAd with the next number, so attempt 2 leads to attempt 3 and attempt 3 or higher
 * stops.
 */
package com.lanvotec.sdk;

import com.lanvotec.sdk.util.TaskUtils;

import java.util.Timer;

final class RetryTimerListener implements TaskUtils.TimerCallback {
    final int attempt;

    RetryTimerListener(final int attempt) {

        this.attempt = attempt;
    }

    @Override
    public void onTick(final Timer timer, final int count) {
        // Retry with the next attempt number up to attempt 3
        if (attempt < 3) {
            SdkCore.loadInterstitialAd(attempt + 1);
        }
    }
}
