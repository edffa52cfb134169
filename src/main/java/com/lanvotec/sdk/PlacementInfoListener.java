/*
 * Keeps the latest impression data for each ad type in AdManager and reports every impression to
 * AdManager.trackAdEvent as ENTER.
 */
package com.lanvotec.sdk;

import com.ironsource.mediationsdk.d.b_2;
import com.ironsource.mediationsdk.d.d_2;

final class PlacementInfoListener
  implements d_2
{
  @Override
  public void a(b_2 impressionData)
  {
    // The three checks are separate ifs, not else-if, so every type field that matches receives
    // the impression.
    if (impressionData.b().equals(AdManager.bannerType)) {
      AdManager.bannerImpression = impressionData;
    }
    if (impressionData.b().equals(AdManager.rewardedType)) {
      AdManager.rewardedImpression = impressionData;
    }
    if (impressionData.b().equals(AdManager.interstitialType)) {
      AdManager.interstitialImpression = impressionData;
      if (AdManager.interstitialAd != null) {
        double revenue = AdManager.interstitialImpression.f();
        // Example: an f() of 0.0025 reaches onRevenue as 2.5.
        AdManager.interstitialAd.onRevenue(revenue * 1000.0D);
      } 
    } 
    AdManager.statusMessage = impressionData.toString();
    AdManager.trackAdEvent(impressionData.e(), impressionData.b(), AdManager.AdEventType.ENTER, impressionData);
  }
}
