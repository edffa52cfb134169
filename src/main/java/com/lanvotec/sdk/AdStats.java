/*
 * Four public mutable int counters, each starting at zero.
 */
package com.lanvotec.sdk;

public class AdStats {
    public int loadedCount = 0;
    public int failedCount = 0;
    public int shownCount = 0;
    public int clickedCount = 0;
}
