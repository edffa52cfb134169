/*
 * Reacts to the boolean result that SdkInitTask requests through d_2.a. Only a true result, with
 * AdManager.application set, leads to a ga.b call. An error result is only logged.
 */
package com.lanvotec.sdk;

import android.text.TextUtils;
import android.util.Log;

import c.d.b.a.d_2;
import c.d.b.a.i;

import com.lanvotec.sdk.util.SharedPrefsUtils;
import com.ironsource.mediationsdk.ga;

class EuTrafficCheckListener
  implements i
{
  final SdkInitTask owner;
  
  EuTrafficCheckListener(SdkInitTask owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void a(boolean isEuTraffic)
  {
    if (AdManager.application != null) {
      if (isEuTraffic) {
        String agreed = SharedPrefsUtils.getDefaultString("isAgree");
        // A saved "isAgree" value decides the call: "1" gives ga.b(true) and any other non-empty
        // value gives ga.b(false). Only when nothing is saved is d_2.a(application) asked: 2
        // defers to a GdprConsentListener, 0 saves "1", and any other value saves "0".
        if (!TextUtils.isEmpty(agreed)) {
          if (agreed.equals("1")) {
            ga.b(true);
          } else {
            ga.b(false);
          } 
        } else if (d_2.a(AdManager.application) == 2) {
          d_2.a(AdManager.application, new GdprConsentListener(this));
        } else if (d_2.a(AdManager.application) == 0) {
          SharedPrefsUtils.putDefaultString("isAgree", "1");
          ga.b(true);
        } else {
          SharedPrefsUtils.putDefaultString("isAgree", "0");
          ga.b(false);
        } 
      } 
      Log.d(AdManager.logTag, "checkIsEuTraffic_onResultCallback:" + isEuTraffic);
    } 
  }

  @Override
  public void a(String error) {
    Log.d(AdManager.logTag, "checkIsEuTraffic_onErrorCallback:" + error);
  }
}
