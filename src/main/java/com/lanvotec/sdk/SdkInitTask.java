/*
 * Applies what InitWaiter gathered by copying fields of the K value into the shared
 * AdManager.adInfo and setting up WebView storage for each process. When an IronSource app key is
 * set, it starts the IronSource path. It reports adInfo once to initListener, and when a Tapjoy
 * app key is set, it starts TapjoyConnectPoller on a TaskUtils timer with 500 ms arguments.
 */
package com.lanvotec.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import c.d.b.a.d_2;

import com.adjust.sdk.K;
import com.lanvotec.sdk.util.TaskUtils;
import com.ironsource.mediationsdk.e.b_2;
import com.ironsource.mediationsdk.ga;

class SdkInitTask
  implements Runnable
{
  final InitWaiter launcher;
  final K adjustInfo;
  final Activity activity;
  
  SdkInitTask(InitWaiter launcher, K adjustInfo, Activity activity)
  {
    this.launcher = launcher;
    this.adjustInfo = adjustInfo;
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    AdInfo adInfo = AdManager.adInfo;
    adInfo.adGroupName = this.adjustInfo.e;
    // Null fields become "0" for group, creative and network. adId is copied with no default and
    // may stay null.
    if (AdManager.adInfo.adGroupName == null)
      AdManager.adInfo.adGroupName = "0";
    AdManager.adInfo.creativeName = this.adjustInfo.f;
    if (AdManager.adInfo.creativeName == null)
      AdManager.adInfo.creativeName = "0";
    AdManager.adInfo.networkName = this.adjustInfo.c;
    if (AdManager.adInfo.networkName == null)
      AdManager.adInfo.networkName = "0";
    adInfo = AdManager.adInfo;
    adInfo.adId = this.adjustInfo.h;
    // enabled is true only for an exact, case-sensitive "Organic" network value. A null value
    // gives false because the literal is the receiver of equals.
    if ("Organic".equals(this.adjustInfo.c)) {
      AdManager.adInfo.enabled = true;
    } else {
      AdManager.adInfo.enabled = false;
    } 
    
    // WebView data must be separated per process on Android P and later
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      
      String processName = Application.getProcessName();
      // The main process, named after the package, keeps the default directory.
      // setDataDirectorySuffix has to run before any WebView is created in the process.
      if (!AdManager.application.getPackageName().equals(processName))
        WebView.setDataDirectorySuffix(processName); 
    } 
    if (!TextUtils.isEmpty(AdManager.adTokens.ironSourceAppKey)) {
      d_2.a(AdManager.application, new EuTrafficCheckListener(this));
      AdManager.initAdListeners();
      
      AdManager.initIronSource();
      
      ga.a(false);
      ga.a(this.activity, AdManager.adTokens.ironSourceAppKey, ga.a_2.OFFERWALL, ga.a_2.INTERSTITIAL, ga.a_2.REWARDED_VIDEO, ga.a_2.BANNER);

      
      AdManager.access$2900(0);
      b_2.a(this.activity);
    } 
    
    if (AdManager.initListener != null) {
      // initInfo is the shared AdManager.adInfo object itself, so the listener gets that instance.
      // Clearing initListener afterwards stops this task from reporting twice.
      AdInfo initInfo = AdManager.adInfo;
      initInfo.networkName = AdManager.adInfo.networkName;
      initInfo.adId = AdManager.adInfo.adId;
      initInfo.adGroupName = AdManager.adInfo.adGroupName;
      initInfo.enabled = AdManager.adInfo.enabled;
      initInfo.creativeName = AdManager.adInfo.creativeName;
      AdManager.initListener.onInit(initInfo);
      
      AdManager.initListener = null;
    } 
    if (!TextUtils.isEmpty(AdManager.adTokens.tapjoyAppKey)) {
      TaskUtils.startTimer(new TapjoyConnectPoller(this), 500L, 500L);
    }
  }
}
