/*
 * Stand-in for the Adjust SDK (see README, stand-ins): the answer to an accepted event.
 */
package com.adjust.sdk;

public class AdjustEventSuccess {
    public String message;
    public String timestamp;
    public String adid;
    public String eventToken;

    @Override
    public String toString() {
        return "AdjustEventSuccess{message=" + message + ", timestamp=" + timestamp + ", adid=" + adid
                + ", eventToken=" + eventToken + "}";
    }
}
