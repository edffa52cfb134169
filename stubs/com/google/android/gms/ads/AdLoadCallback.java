/* Stand-in for Google Mobile Ads (see README, stand-ins): result of loading a full-screen ad;
 * every method does nothing unless overridden. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
