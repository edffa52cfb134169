/*
 * Uses AdManager.rewardedImpression, which PlacementInfoListener fills, to send CLICK and PASS
 * events to trackAdEvent. It also sets the revenue passed to the one-shot rewardVideoCallback.
 */
package com.lanvotec.sdk;

import android.util.Log;

import com.ironsource.mediationsdk.f.c_2;
import com.ironsource.mediationsdk.h.n;
import com.ironsource.mediationsdk.i.W;

final class RewardedVideoListener
  implements W
{
  @Override
  public void a(boolean available) {
    if (available) {
      Log.d(AdManager.logTag, "onRewardedVideoAdLoaded");
    } else {
      Log.d(AdManager.logTag, "onRewardedVideoAdFailed");
    } 
  }

  @Override
  public void c(c_2 error) {}

  @Override
  public void b(n placement) {
    // No event is sent while no rewarded impression has been recorded yet.
    if (AdManager.rewardedImpression != null) {
      AdManager.trackAdEvent(AdManager.rewardedImpression.e(), AdManager.rewardedImpression.b(), AdManager.AdEventType.CLICK, AdManager.rewardedImpression);
    }
  }

  @Override
  public void a(n placement) {
    Log.d(AdManager.logTag, "onReward:\n");
    
    // The 0.001 fallback applies when there is no impression or its f() is null. Otherwise f() is
    // passed as is, without the x1000 scaling that the interstitial path in PlacementInfoListener
    // applies.
    double revenue = 0.001D;
    if (AdManager.rewardedImpression != null && AdManager.rewardedImpression.f() != null) {
      revenue = AdManager.rewardedImpression.f().doubleValue();
    }
    if (AdManager.rewardVideoCallback != null) {
      AdManager.rewardVideoCallback.onRevenue(revenue);
      AdManager.rewardVideoCallback = null;
    } 
  }

  @Override
  public void e() {
    if (AdManager.rewardedImpression != null) {
      AdManager.trackAdEvent(AdManager.rewardedImpression.e(), AdManager.rewardedImpression.b(), AdManager.AdEventType.PASS, AdManager.rewardedImpression);
    }
  }

  @Override
  public void g() {}

  @Override
  public void f() {}

  @Override
  public void h() {}
}
