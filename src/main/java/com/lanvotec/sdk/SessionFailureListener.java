/*
 * Logs a fixed message under AdManager.logTag and ignores the passed response object.
 */
package com.lanvotec.sdk;

import android.util.Log;

import com.adjust.sdk.Da;

final class SessionFailureListener
  implements Da
{
  @Override
  public void a(com.adjust.sdk.U sessionFailureResponseData)
  {
    Log.d(AdManager.logTag, "sessionFailureResponseData");
  }
}
