/*
 * Logs a fixed message under AdManager.logTag and ignores the passed response object.
 */
package com.lanvotec.sdk;

import android.util.Log;

import com.adjust.sdk.Ca;

final class EventSuccessListener
  implements Ca
{
  @Override
  public void a(com.adjust.sdk.O eventSuccessResponseData)
  {
    Log.d(AdManager.logTag, "eventSuccessResponseData");
  }
}
