/* Stand-in for Google Mobile Ads (see README, stand-ins): initialization reports one ready adapter,
 * with the time it took, on the main looper. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        final long start = SystemClock.uptimeMillis();
        StandInAds.mainHandler().post(() -> {
            int latency = (int) (SystemClock.uptimeMillis() - start);
            Map<String, AdapterStatus> map = new LinkedHashMap<>();
            map.put(MobileAds.class.getName(), new AdapterStatus(AdapterStatus.State.READY,
                    "Stand-in adapter ready for " + context.getPackageName(), latency));
            listener.onInitializationComplete(new InitializationStatus(map));
        });
    }
}
