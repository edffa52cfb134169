/*
 * Stand-in for the Adjust SDK (see README, stand-ins): receives the device's advertising id.
 */
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
