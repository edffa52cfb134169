/* Stand-in for AppLovin MAX (see README, stand-ins): handed to the initialization listener; names
 * the SDK key it was initialized with. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    private final String sdkKey;

    AppLovinSdkConfiguration(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    @Override
    public String toString() {
        return "AppLovinSdkConfiguration{sdkKey=" + sdkKey + "}";
    }
}
