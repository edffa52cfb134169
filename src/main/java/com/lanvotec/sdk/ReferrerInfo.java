/*
 * Install referrer sent with the entry check once status is not 0.
 */
package com.lanvotec.sdk;

public class ReferrerInfo {
    public int status = 0;
    public String referrer = "";

    public String toParam() {
        return referrer;
    }
}
