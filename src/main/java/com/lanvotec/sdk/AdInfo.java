/*
 * Plain holder for an ad id, network name, ad group name, creative name and an enabled flag.
 */
package com.lanvotec.sdk;

public class AdInfo {
    public String adId;
    public String networkName;
    public String adGroupName;
    public String creativeName;
    public boolean enabled;
}
