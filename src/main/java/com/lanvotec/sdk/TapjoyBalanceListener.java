/*
 * Turns Tapjoy currency balances into increments against the "Tagjoy_Balance" preference, which
 * TapjoyConnectPoller also checks. Positive increments go to sendAdjustEvent and to the one-shot
 * tapjoyBalanceCallback.
 */
package com.lanvotec.sdk;

import android.util.Log;

import com.lanvotec.sdk.util.SharedPrefsUtils;
import com.tapjoy.TJGetCurrencyBalanceListener;

final class TapjoyBalanceListener
  implements TJGetCurrencyBalanceListener
{
  @Override
  public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
    if (AdManager.tapjoyBalanceCallback != null) {
      String savedBalance = SharedPrefsUtils.getDefaultString("Tagjoy_Balance");
      // The first handled response only sets the baseline, so it gives earned 0.
      if (savedBalance == null) {
        savedBalance = String.valueOf(balance);
        SharedPrefsUtils.putDefaultString("Tagjoy_Balance", String.valueOf(balance));
      }
      // Reward only the difference to the last stored balance
      int earned = balance - SharedPrefsUtils.parseIntOrZero(savedBalance);
      // Example: a stored "40" and a balance of 55 give earned 15, save "55" and send
      // type=OW&name=tapjoy&value=15&am=15. Responses that arrive with no callback set leave the
      // baseline as it is.
      SharedPrefsUtils.putDefaultString("Tagjoy_Balance", String.valueOf(balance));
      if (earned > 0) {
        AdManager.sendAdjustEvent("type=" + AdManager.EventKind.OW.name() + "&name=tapjoy&value=" + String.valueOf(earned) + "&am=" + String.valueOf(earned));
        Log.i(AdManager.logTag, "cur_get " + currencyName + ":" + earned);
        if (AdManager.tapjoyBalanceCallback != null) {
          AdManager.tapjoyBalanceCallback.onBalance(earned);
        }
      } 
      AdManager.tapjoyBalanceCallback = null;
    } 
  }

  @Override
  public void onGetCurrencyBalanceResponseFailure(String error) {
    Log.i("Tapjoy", "getCurrencyBalance error: " + error);
  }
}
