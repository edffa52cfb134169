/*
 * Handles the remote configuration response: it parses the JSON into the shared
 * SdkCore.remoteConfig, orders each ad unit list by price, and then starts the ad paths the config
 * enables. A source with both appId and appKey schedules InitAdTask on the main thread, and an
 * extra.openAdId is stored in SdkCore.appOpenAdId before ReloadAdTask loads the app-open ad. The
 * ConfigCallback hears the outcome last, after these tasks are posted.
 */
package com.lanvotec.sdk;

import static com.lanvotec.sdk.SdkCore.appOpenAdId;
import static com.lanvotec.sdk.SdkCore.logTag;
import static com.lanvotec.sdk.SdkCore.remoteConfig;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvotec.sdk.SdkCore.ConfigCallback;
import com.lanvotec.sdk.util.HttpUtils;
import com.lanvotec.sdk.util.TaskUtils;

import java.util.Collections;

final class CheckEntryCallback implements HttpUtils.HttpResultListener {
    final ConfigCallback listener;

    CheckEntryCallback(final ConfigCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean success, String data) {
        if (success) {
            try {
                remoteConfig = JSON.parseObject(data, RemoteConfig.class);
                //对各单元列表按 price 从高到低排序
                ScoreComparator comparator = new ScoreComparator(this);
                // ScoreComparator puts the higher price first, so prices 0.5, 2.0, 1.2 become 2.0,
                // 1.2, 0.5; a null list throws, and the catch below turns that into failure.
                Collections.sort(remoteConfig.banners, comparator);
                Collections.sort(remoteConfig.interstitials, comparator);
                Collections.sort(remoteConfig.rewardedVideos, comparator);
                Collections.sort(remoteConfig.offerwalls, comparator);
                Collections.sort(remoteConfig.placements, comparator);

                if (remoteConfig.source != null && !TextUtils.isEmpty(remoteConfig.source.appId) && !TextUtils.isEmpty(remoteConfig.source.appKey)) {
                    TaskUtils.runOnMain(new InitAdTask(this));
                }

                if (remoteConfig.extra != null && !TextUtils.isEmpty(remoteConfig.extra.openAdId)) {
                    // Assigned before ReloadAdTask is posted, so the queued load already sees the
                    // new id.
                    appOpenAdId = remoteConfig.extra.openAdId;
                    TaskUtils.runOnMain(new ReloadAdTask(this));
                }

            } catch (Exception e) {
                Log.d(logTag, "CheckEntry_error json format");
                // A parse or sort failure downgrades success here, yet control still falls through
                // to the listener call below.
                success = false;
            }

            // Return Result
            if (listener != null) {
                // Receives success=false when the config could not be read, with the
                // remoteConfig field as it stands.
                listener.onConfig(success, remoteConfig);
            }
            Log.d(logTag, "CheckEntry_Success");
        } else {
            // Return Result
            if (listener != null) {
                listener.onConfig(success, null);
            }
            Log.d(logTag, "CheckEntry_Faile");
        }
    }
}
