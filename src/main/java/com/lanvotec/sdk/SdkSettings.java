/*
 * Plain holder for one keyed setting, with an enabled flag and prefix and suffix strings that
 * default to empty.
 */
package com.lanvotec.sdk;

public class SdkSettings{
    public String key;
    public String value;
    public boolean enabled;
    public String prefix="";
    public String suffix="";
}
