/*
 * Stand-in for the AppsFlyer ad revenue SDK (see README, stand-ins): the mediation platform that
 * served an ad.
 */
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    applovinmax,
    googleadmob
}
