/* Stand-in for AppLovin MAX (see README, stand-ins): a rewarded ad, one per unit id and SDK. After
 * the ad's full length it reports completion and the reward (MaxStandIn.rewardAmount), then hides. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.MaxStandIn;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class MaxRewardedAd extends StandInFullscreenAd {
    private static final Map<AppLovinSdk, Map<String, MaxRewardedAd>> INSTANCES = new WeakHashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    /** The same object for the same unit id and SDK. */
    public static MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        synchronized (INSTANCES) {
            return INSTANCES.computeIfAbsent(sdk, k -> new HashMap<>())
                    .computeIfAbsent(adUnitId, MaxRewardedAd::new);
        }
    }

    public void setListener(MaxRewardedAdListener listener) {
        setAdListener(listener);
    }

    @Override
    void started(MaxAd ad) {
        ((MaxRewardedAdListener) listener()).onRewardedVideoStarted(ad);
    }

    @Override
    void finished(MaxAd ad) {
        MaxRewardedAdListener l = (MaxRewardedAdListener) listener();
        l.onRewardedVideoCompleted(ad);
        l.onUserRewarded(ad, new MaxReward(MaxStandIn.rewardAmount(ad.getAdUnitId()), MaxStandIn.REWARD_LABEL));
    }
}
