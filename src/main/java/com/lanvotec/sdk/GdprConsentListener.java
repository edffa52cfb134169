package com.lanvotec.sdk;

import android.util.Log;

import c.d.b.a.b_2;

import com.lanvotec.sdk.util.SharedPrefsUtils;
import com.ironsource.mediationsdk.ga;

class GdprConsentListener
  implements b_2
{
  final EuTrafficCheckListener parent;
  
  GdprConsentListener(EuTrafficCheckListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void a(int result)
  {
    // Result 0 is saved as agreement ("1"); any other value is saved as refusal ("0").
    if (result == 0) {
      SharedPrefsUtils.putDefaultString("isAgree", "1");
      ga.b(true);
    } else {
      SharedPrefsUtils.putDefaultString("isAgree", "0");
      ga.b(false);
    } 
  }

  @Override
  public void a() {
    // Nothing is saved on failure, so the stored choice stays empty and no consent is given.
    Log.d(AdManager.logTag, "GDPR page load fail");
    ga.b(false);
  }
}
