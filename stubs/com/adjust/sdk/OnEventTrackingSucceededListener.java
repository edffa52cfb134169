/*
 * Stand-in for the Adjust SDK (see README, stand-ins): told when a tracked event was accepted.
 */
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData);
}
