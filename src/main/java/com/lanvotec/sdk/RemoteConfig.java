/*
 * Data holder for a placement's remote ad settings: weighted networks, revenue floor, retry and
 * timeout values, pacing limits with session and hourly counters, and a version string. Pacing is
 * created with its defaults at construction, so it is never null unless it is reassigned.
 */
package com.lanvotec.sdk;

import java.util.ArrayList;
import java.util.List;

public class RemoteConfig {

    public class NetworkEntry {
        public String name;
        public double weight;
    }

    public class Pacing {
        public int minIntervalSeconds= 2;
        public int maxPerHour=2;
        public int maxPerSession=5;
        public int cooldownSeconds=5;
        public List<String> blockedPlacements=new ArrayList<String>();
        public int shownThisSession=0;
        public int shownThisHour=0;
        public int retryLimit=3;
    }

    public class Metadata {
    }

    public String placementId;
    public List<NetworkEntry> networks;
    public double floorRevenue=0.0;
    public int maxRetries;
    public int minRetryDelay=1;
    public int loadTimeout=1;
    public Pacing pacing=new Pacing();
    public Metadata fallback;
    public String configVersion="";

}
