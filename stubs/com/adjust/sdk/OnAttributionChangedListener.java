/*
 * Stand-in for the Adjust SDK (see README, stand-ins): told when the attribution is first known or
 * changes.
 */
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
