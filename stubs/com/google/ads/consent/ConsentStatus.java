/* Stand-in for the old Google consent library (see README, stand-ins): ad personalization consent. */
package com.google.ads.consent;

public enum ConsentStatus {
    NON_PERSONALIZED,
    PERSONALIZED
}
