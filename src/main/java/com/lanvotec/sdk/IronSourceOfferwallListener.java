/*
 * InitWaiter hands this listener to ga. Credited totals become increments against the
 * "Ironsource_Balance" preference. Positive increments go to sendAdjustEvent and to the one-shot
 * ironSourceBalanceCallback, and j() fires the one-shot ironSourceOfferwallCallback.
 */
package com.lanvotec.sdk;

import android.util.Log;

import com.adjust.sdk.K;
import com.lanvotec.sdk.util.SharedPrefsUtils;
import com.ironsource.mediationsdk.f.c_2;
import com.ironsource.mediationsdk.ga;
import com.ironsource.mediationsdk.i.T;

class IronSourceOfferwallListener
  implements T
{
  final InitWaiter owner;
  final K attribution;
  
  IronSourceOfferwallListener(InitWaiter owner, K attribution)
  {
    this.owner = owner;
    this.attribution = attribution;
  }

  @Override
  public boolean a(int credits, int totalBalance, boolean flag) {
    if (AdManager.ironSourceBalanceCallback != null) {
      String savedBalance = SharedPrefsUtils.getDefaultString("Ironsource_Balance");
      // When no balance is stored, the current total is saved first, so the first handled call
      // yields earned 0 and only sets the baseline.
      if (savedBalance == null) {
        savedBalance = String.valueOf(totalBalance);
        SharedPrefsUtils.putDefaultString("Ironsource_Balance", savedBalance);
      } 
      // Reward only the difference to the last stored balance
      int earned = totalBalance - SharedPrefsUtils.parseIntOrZero(savedBalance);
      // Example: a stored "120" and a totalBalance of 150 give earned 30, save "150" and send
      // type=OW&name=ironsource&value=30&am=30. The baseline only moves while a callback is set,
      // so totals that arrive with no callback are counted in a later call.
      SharedPrefsUtils.putDefaultString("Ironsource_Balance", String.valueOf(totalBalance));
      if (earned > 0) {
        AdManager.sendAdjustEvent("type=" + AdManager.EventKind.OW.name() + "&name=ironsource&value=" + String.valueOf(earned) + "&am=" + String.valueOf(earned));
        if (AdManager.ironSourceBalanceCallback != null) {
          AdManager.ironSourceBalanceCallback.onBalance(earned);
        }
      } 
      // The callback is cleared whether or not anything was earned, so each registration gets at
      // most one onBalance from this method.
      AdManager.ironSourceBalanceCallback = null;
    } 
    Log.i(AdManager.logTag, "cur_get ironsource_offerwallCredited:" + credits);
    return true;
  }


  @Override
  public void b(boolean available) {
    Log.d(AdManager.logTag, "ironsource_onOfferwallAvailable: " + String.valueOf(available));
    // The two ga.a calls run only while no balance has been stored yet.
    if (SharedPrefsUtils.getDefaultString("Ironsource_Balance") == null) {
      ga.a(AdManager.withPackageName(this.attribution.h));
      ga.a();
    } 
  }

  @Override
  public void i() {}
  
  @Override
  public void e(c_2 error) {}
  
  @Override
  public void d(c_2 error) {
    Log.i(AdManager.logTag, error.toString());
  }


  @Override
  public void j() {
    if (AdManager.ironSourceOfferwallCallback != null) {
      AdManager.ironSourceOfferwallCallback.onClosed();
      AdManager.ironSourceOfferwallCallback = null;
    } 
    Log.d(AdManager.logTag, "ironsource_offerwallClosed");
  }
}
