/*
 * Adapts the older rewarded-ad callbacks to the app's RewardedEventListener. The load callback
 * reports success or failure, and on success it also notifies an optional AdLoadListener set
 * through setLoadListener. The show callback forwards close, show failure and reward. Callers pass
 * getLoadCallback() to the load request and getRewardedCallback() to the show call. The load
 * listener is read when the load finishes, so it must be set before then.
 */
package app.ads.gms.interstitial.wrap;

import app.ads.gms.core.RewardedEventListener;
import app.ads.gms.core.model.AdLoadListener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdWrapper {
    private RewardedEventListener eventListener;
    private  RewardedAd rewardedAd;
    private AdLoadListener loadListener;
    private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            super.onRewardedAdLoaded();
            eventListener.onAdLoaded();
            // The load listener is optional. When it is null, only the event listener hears of the
            // load.
            if(loadListener != null){
                loadListener.onAdLoaded();
            }
        }

        @Override
        public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
           // A failure reaches only the event listener, so a load listener never learns of it. The
           // numeric code and the error's toString text are both passed on.
           eventListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }
    };

    private RewardedAdCallback rewardedCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdClosed() {
            super.onRewardedAdClosed();
            eventListener.onAdClosed();
        }

        @Override
        public void onRewardedAdFailedToShow(AdError adError) {
            super.onRewardedAdFailedToShow(adError);
            eventListener.onAdFailedToShow(adError.getCode(), adError.toString());
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            // The RewardItem is dropped, so the listener learns only that a reward was earned, not
            // its type or amount.
            eventListener.onUserEarnedReward();
        }
    };



    public RewardedAdWrapper(RewardedAd rewardedAd, RewardedEventListener eventListener) {
        this.rewardedAd = rewardedAd;
        this.eventListener = eventListener;
    }

    public RewardedAdCallback getRewardedCallback(){
        return  rewardedCallback;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    /**
     * Must be set before onRewardedAdLoaded fires, or that load goes unreported to this listener.
     */
    public void setLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
