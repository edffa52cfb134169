/* Stand-in for Google Mobile Ads (see README, stand-ins): a rewarded ad for one unit id; the reward
 * comes when the ad has played its full length, just before the dismissal. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.StandInFullScreenAd;

public class RewardedAd extends StandInFullScreenAd {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    /** Calls back on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        postLoadResult(adUnitId, callback, RewardedAd::new);
    }

    /** The RewardItem has StandInAds.rewardAmount(unit id) and StandInAds.REWARD_TYPE. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        play(activity, () -> listener.onUserEarnedReward(
                new RewardItem(StandInAds.rewardAmount(getAdUnitId()), StandInAds.REWARD_TYPE)));
    }
}
