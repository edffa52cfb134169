/*
 * Logs a fixed message under AdManager.logTag and ignores the passed response object.
 */
package com.lanvotec.sdk;

import android.util.Log;

import com.adjust.sdk.Ba;

final class EventFailureListener
  implements Ba
{
  @Override
  public void a(com.adjust.sdk.N eventFailureResponseData)
  {
    Log.d(AdManager.logTag, "eventFailureResponseData");
  }
}
