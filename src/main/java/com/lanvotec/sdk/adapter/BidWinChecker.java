/*
 * Runs on the main thread and shows the first cached interstitial only if its bid price beats the
 * adapter's competing price, logging a BidingWin event with both prices first.
 */
package com.lanvotec.sdk.adapter;

import com.lanvotec.sdk.AdManager;

class BidWinChecker implements Runnable {
    final MintegralInterstitialVideoAdapter adapter;

    BidWinChecker(MintegralInterstitialVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (this.adapter.adList.get(0).bidItem.price > this.adapter.otherPrice) {
            String bidingWinLog = "MTG_" + this.adapter.adList.get(0).bidItem.price + "_" + this.adapter.otherPrice;
            AdManager.trackCustomEvent("BidingWin", bidingWinLog);
            // Raising otherPrice to the shown bid means the same entry fails the strict
            // greater-than test on a later check.
            this.adapter.otherPrice = this.adapter.adList.get(0).bidItem.price;
            this.adapter.adList.get(0).videoHandler.show();
        }
    }
}
