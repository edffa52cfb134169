/*
 * SdkInitTask runs this on a timer. It waits for Tapjoy.isConnected(), then sets the user id and
 * activity, asks for a balance when none is stored, and requests content for a placement kept in
 * AdManager.tapjoyPlacement. It cancels its timer after that setup or after the tick limit.
 */
package com.lanvotec.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.lanvotec.sdk.util.SharedPrefsUtils;
import com.lanvotec.sdk.util.TaskUtils;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import java.util.Timer;

class TapjoyConnectPoller
  implements TaskUtils.TimerCallback
{
  final SdkInitTask owner;
  
  TapjoyConnectPoller(SdkInitTask owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onTick(Timer timer, int tickCount)
  {
    if (Tapjoy.isConnected())
    {
      Log.d(AdManager.logTag, "Tagjoy_onConnectSuccess");
      Tapjoy.setUserID(AdManager.withPackageName(this.owner.adjustInfo.h));
      // The balance is fetched only while no "Tagjoy_Balance" baseline exists.
      if (SharedPrefsUtils.getDefaultString("Tagjoy_Balance") == null) {
        Tapjoy.getCurrencyBalance((TJGetCurrencyBalanceListener) AdManager.tapjoyCurrencyListener);
      }
      Tapjoy.setActivity(this.owner.activity);
      String placementName = AdManager.adTokens.tapjoyPlacementName;
      // An empty or null tapjoyPlacementName falls back to "Tapjoy_Offerwall".
      if (TextUtils.isEmpty(placementName)) placementName = "Tapjoy_Offerwall";
      
      AdManager.tapjoyPlacement =
        Tapjoy.getPlacement(placementName, new TapjoyPlacementListener(this));
      ((TJPlacement)AdManager.tapjoyPlacement).requestContent();
      
      // Cancelling here makes the connected setup run only once.
      timer.cancel();
    }
    // Give up after about 15 seconds of 500 ms ticks
    else if (tickCount * 500 >= 15000) {
      // With 500 ms ticks, the limit is reached at tickCount 30.
      timer.cancel();
    } 
  }
}
