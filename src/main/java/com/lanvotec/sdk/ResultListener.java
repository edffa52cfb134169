/*
 * Single-method callback that receives a SdkSettings result.
 */
package com.lanvotec.sdk;

public interface ResultListener {
    void onResult(SdkSettings statusMessage);
}
