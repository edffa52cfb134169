/*
 * Loops in 500 ms sleeps until J.a() returns a value and AppContextHolder has a current activity.
 * When an IronSource app key is set, it passes an IronSourceOfferwallListener and the user id to
 * ga. It then hands SdkInitTask to TaskUtils.runOnMain and returns.
 */
package com.lanvotec.sdk;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.adjust.sdk.J;
import com.adjust.sdk.K;
import com.lanvotec.sdk.util.SharedPrefsUtils;
import com.lanvotec.sdk.util.TaskUtils;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.ga;

final class InitWaiter
  implements Runnable
{
  @Override
  public void run() {
    int started = 0;
    
    long elapsed = 0L;
    K attribution;

    // Poll until the attribution and the current activity are available
    for (;;) {
      attribution = J.a();
      if (attribution != null) {
        Activity activity = AppContextHolder.getCurrentActivity();
        if (started == 0 && activity != null) {

          SharedPrefsUtils.setContext(activity);
          String userId = AdManager.withPackageName(attribution.h);
          
          if (!TextUtils.isEmpty(AdManager.adTokens.ironSourceAppKey)) {
            ga.a(new IronSourceOfferwallListener(this, attribution));
            ga.a(userId);
            SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
          }
           started = 1;
        } 
        if (started != 0) {
          elapsed += 500L;
        }
        
        // Trace: until setup runs, elapsed stays 0, so the loop sleeps 500 ms and tries again. On
        // the setup pass elapsed becomes 500 and fails the 100 check, so SdkInitTask is posted at
        // once with that pass's non-null activity.
        if (elapsed < 100L) {
          SystemClock.sleep(500L);
          continue;
        } 
        TaskUtils.runOnMain(new SdkInitTask(this, attribution, activity));
        return;
      } 
      SystemClock.sleep(500L);
    } 
  }
}
