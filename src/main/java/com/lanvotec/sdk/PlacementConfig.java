/*
 * Plain data holder; format and priority start empty, others null/false.
 */
package com.lanvotec.sdk;

public class PlacementConfig {
    public String networkName;
    public String format = "";
    public String priority = "";
    public String adUnitId;
    public boolean enabled;
}
