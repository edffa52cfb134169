/*
 * Holds the callbacks for one rewarded ad and routes their events to a RewardedEventListener.
 * These are the load callback given to RewardedAd.load, the reward listener given to show, and the
 * full-screen callback attached to each loaded ad. On a successful load it attaches the
 * full-screen callback, hands the ad to the adapter, and notifies the event listener. It then
 * notifies the loadListener field if that is set. The callbacks read eventListener only when they
 * fire, after the constructor has assigned it.
 */
package app.ads.gms.rewarded.impl;

import app.ads.gms.core.RewardedEventListener;
import app.ads.gms.core.model.AdLoadListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedCallbacks extends FullScreenCallbacks {
    private final RewardedEventListener eventListener;
    private final RewardedAdapter adapter;

    public RewardedCallbacks(RewardedEventListener eventListener, RewardedAdapter adapter) {

        this.eventListener = eventListener;
        this.adapter = adapter;
    }

    //--------------------------------
    // Ad Load callback
    //--------------------------------

    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {

        @Override
        public void onAdFailedToLoad( LoadAdError loadAdError ) {

            // A failure is reported to the event listener only. The load listener is not called,
            // and setAd is not reached.
            super.onAdFailedToLoad(loadAdError);
            eventListener.onAdFailedToLoad( loadAdError.getCode(), loadAdError.toString() );
        }

        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {

            super.onAdLoaded(rewardedAd);
            // fullScreenCallback is declared below, but it is read only when this runs, after
            // construction, so it is set by then. Attaching it before setAd means close,
            // show-failure and impression events are wired before the ad can be shown.
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            adapter.setAd(rewardedAd);
            // Told only once the adapter holds the ad, so it can show it at once.
            eventListener.onAdLoaded();

            // Copying the field to a local lets the null check and the call see the same value,
            // even if the field changes between them.
            AdLoadListener listener = loadListener;
            if( listener != null)
            {
                listener.onAdLoaded();
            }
        }
    };

    //--------------------------------
    // User reward listener
    //--------------------------------

    private final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {

        /**
         * Called when user is rewarded
         */
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            // The RewardItem's type and amount are dropped; only the fact of a reward is passed
            // on.
            eventListener.onUserEarnedReward();
        }
    };

    //--------------------------------
    // Ads fullscreen callbacks
    //--------------------------------


    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        /**
         * Called when ad is closed.
         */
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Dismissal of the full-screen content is reported as onAdClosed.
            eventListener.onAdClosed();
        }

        /**
         * Called when fullscreen content failed to show.
         */
        @Override
        public void onAdFailedToShowFullScreenContent( AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // Passes both the numeric code and the error's toString text.
            eventListener.onAdFailedToShow(adError.getCode(), adError.toString());
        }

        /**
         * Called when an impression is recorded for an ad.
         */
        @Override
        public void onAdImpression() {
            super.onAdImpression();
            // Impressions are forwarded as their own event, separate from onAdOpened.
            eventListener.onAdImpression();
        }

        /**
         * Called when ad is shown.
         */
        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // Showing the full-screen content is reported as onAdOpened.
            eventListener.onAdOpened();
        }
    };

    /**
     * RewardedAdapter.requestAd passes this callback to RewardedAd.load.
     */
    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    /**
     * RewardedAdapter.show passes this listener to the ad's show call.
     */
    public OnUserEarnedRewardListener getRewardListener() {
        return rewardListener;
    }
}
