/*
 * Stand-in for the Adjust SDK (see README, stand-ins): where the install came from. Serializable:
 * Adjust keeps it in the app's files as "AdjustAttribution" (read back by Util.readObject).
 */
package com.adjust.sdk;

import java.io.Serializable;

public class AdjustAttribution implements Serializable {
    private static final long serialVersionUID = 1L;

    public String network;
    public String adgroup;
    public String creative;
    public String adid;

    @Override
    public String toString() {
        return "AdjustAttribution{network=" + network + ", adgroup=" + adgroup + ", creative=" + creative
                + ", adid=" + adid + "}";
    }
}
