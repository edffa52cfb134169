/*
 * Wraps the mbridge interstitial video SDK behind a price comparison with a competing bid. loadAd
 * does nothing until the public isInitialized flag is true; it then scans the configured
 * interstitials from a start index and loads the first item whose count is 6. Loaded ads sit in
 * adList. canShow compares the first entry's bid price with otherPrice, which setOtherPrice sets.
 * show posts a BidWinChecker to the main thread only when that comparison wins.
 */
package com.lanvotec.sdk.adapter;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lanvotec.sdk.AdManager;
import com.lanvotec.sdk.AppContextHolder;
import com.lanvotec.sdk.RemoteConfig;
import com.lanvotec.sdk.util.TaskUtils;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MintegralInterstitialVideoAdapter {
    public static String TAG = "AdapterMintegral";
    /**
     * Checked by loadAd, which logs an error and returns while it is false.
     */
    public boolean isInitialized = false;
    private RemoteConfig config = null;
    /**
     * Index 0 is the entry that is bid against and shown. A loadAd call with start index 0 drops
     * the last entry once the list holds two or more.
     */
    List<AdEntry> adList = new ArrayList<>();
    /**
     * Stops a second load chain from starting at index 0 while one is running; cleared when a scan
     * finds nothing to load.
     */
    private boolean isLoading = false;
    /**
     * Competing price; 0 means none is known yet, and canShow refuses to show in that case.
     */
    double otherPrice = 0;
    /**
     * Last BidingLoss string sent, so the same price pair is reported only once in a row.
     */
    private String lastBidLog = "";
    private String lastLossLog = "";
    private String unitId = "";
    private boolean isShowing = false;

    public void show() {
        // The show itself happens later on the main thread, where BidWinChecker compares the
        // prices again before showing.
        if (this.canShow()) {
            TaskUtils.runOnMain(new BidWinChecker(this));
        } else {
            // Records a FAIL impression event when canShow refused.
            AdManager.trackAdImpression("DefaultInterstitialVideo", "interstitial", "mintegral", "", "", "", AdManager.AdEventType.FAIL, 0);
        }
    }

    public void init(Application application, RemoteConfig config) {
        this.config = config;
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> map = sdk.getMBConfigurationMap(config.source.key, config.source.label);
        sdk.init(map, application, new MintegralInitListener(this, application));
    }

    /**
     * startIndex 0 starts a fresh chain; a non-zero value continues the scan from that position,
     * such as the i + 1 stored in each listener.
     */
    public void loadAd(Context context, int startIndex) {
        if (!this.isInitialized) {
            Log.e(TAG, "InitInterstitialVideo fail : sdk is not init.");
            return;
        }
        // A null context falls back to the current activity; canShow always passes null.
        Context ctx = (context == null) ? AppContextHolder.getCurrentActivity() : context;
        if (startIndex == 0) {
            // Only fresh chains are deduplicated; calls with startIndex above 0 skip this check.
            if (this.isLoading) {
                return;
            }
            this.isLoading = true;
            // With two or more entries, the last one's video cache is cleared and the entry is
            // removed (size 2 becomes 1) before a new load.
            if (this.adList.size() >= 2) {
                AdEntry oldEntry = this.adList.get(this.adList.size() - 1);
                oldEntry.videoHandler.clearVideoCache();
                this.adList.remove(oldEntry);
            }
        }
        for (int i = startIndex; i < this.config.interstitials.size(); i++) {
            RemoteConfig.ConfigItem item = this.config.interstitials.get(i);
            // The first item with count 6 is loaded and the method returns, leaving isLoading true
            // until a later call finds no further match.
            if (item.count == 6) {
                Log.d(TAG, "MTGInterstitialVideo is loading " + item.price);
                MBInterstitialVideoHandler handler = new MBInterstitialVideoHandler(ctx, item.name, item.value);
                InterstitialVideoAdListener listener = new InterstitialVideoAdListener(this, item, handler, ctx, i + 1);
                handler.setInterstitialVideoListener(listener);
                handler.load();
                return;
            }
        }
        // Reached when no item from startIndex onward has count 6, which ends the chain.
        this.isLoading = false;
    }

    public void setOtherPrice(double price) {
        Log.d(TAG, "SetIntersVideoOtherPrice: " + price);
        this.otherPrice = price;
        // Called for its side effects, which may start a load or log a BidingLoss; the boolean is
        // ignored.
        this.canShow();
    }

    public boolean canShow() {
        // An empty list starts a load and refuses to show.
        if (this.adList.size() <= 0) {
            this.loadAd(null, 0);
            return false;
        }
        if (this.otherPrice == 0) {
            return false;
        }
        // Strict comparison, so a tie counts as a loss: a bid of 2.5 against 2.0 wins, while 2.0
        // against 2.0 loses.
        if (this.adList.get(0).bidItem.price > this.otherPrice) {
            return true;
        }

        // Has the form MTG_<bid>_<other>, for example MTG_1.0_2.0.
        String bidingLoseLog = "MTG_" + this.adList.get(0).bidItem.price + "_" + this.otherPrice;
        if (!this.lastBidLog.equals(bidingLoseLog)) {
            this.lastBidLog = bidingLoseLog;
            AdManager.trackCustomEvent("BidingLoss", this.lastBidLog);
        }
        // A lost bid starts a new load, which drops the last entry when there are two or more.
        this.loadAd(null, 0);
        return false;
    }

    /**
     * Pairs the config item that carries the bid price with the handler used to show the ad and
     * clear its cache.
     */
    public class AdEntry {
        public RemoteConfig.ConfigItem bidItem;
        public MBInterstitialVideoHandler videoHandler;
    }
}
