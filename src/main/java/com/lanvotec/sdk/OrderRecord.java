/*
 * One purchase order in SdkManager's local order store (kept as JSON in the preferences). An
 * empty purchaseToken means the order is not paid yet. The strings start empty because the store
 * compares them with equals.
 */
package com.lanvotec.sdk;

public class OrderRecord {
    public String productId = "";
    public String orderCode = "";
    public String purchaseToken = "";
    public String serverName = "";
    public String userId = "";
    public String devParams = "";
    /**
     * Milliseconds; saveOrder sets it when it is still 0.
     */
    public long createdAt = 0;
}
