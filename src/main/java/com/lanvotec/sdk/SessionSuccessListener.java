/*
 * Logs a fixed message under AdManager.logTag and ignores the passed response object.
 */
package com.lanvotec.sdk;

import android.util.Log;

import com.adjust.sdk.Ea;

final class SessionSuccessListener
  implements Ea
{
  @Override
  public void a(com.adjust.sdk.V sessionSuccessResponseData)
  {
    Log.d(AdManager.logTag, "sessionSuccessResponseData");
  }
}
