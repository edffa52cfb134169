/*
 * Stand-in for Play Billing (see README, stand-ins): a purchase, built like the real one from its
 * JSON and signature. JSON fields: productIds (array), purchaseToken, purchaseState (0 or 1 =
 * purchased, 2 or 4 = pending, anything else or missing = unspecified), acknowledged (missing =
 * false). c() = purchase state (1 purchased, 2 pending, 0 unspecified), d() = token, b() = product
 * ids, f() = acknowledged.
 */
package com.android.billingclient.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class Purchase {

    private final String originalJson;
    private final String signature;
    private final List<String> productIds;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    public Purchase(String jsonPurchaseInfo, String signature) {
        JSONObject json = JSON.parseObject(jsonPurchaseInfo);
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.productIds = json.getJSONArray("productIds").toJavaList(String.class);
        this.purchaseToken = json.getString("purchaseToken");
        Integer state = json.getInteger("purchaseState");
        if (state == null) {
            this.purchaseState = 0;
        } else if (state == 0 || state == 1) {
            this.purchaseState = 1;
        } else if (state == 2 || state == 4) {
            this.purchaseState = 2;
        } else {
            this.purchaseState = 0;
        }
        this.acknowledged = json.getBooleanValue("acknowledged");
    }

    /** getProducts */
    public List<String> b() {
        return productIds;
    }

    /** getPurchaseState */
    public int c() {
        return purchaseState;
    }

    /** getPurchaseToken */
    public String d() {
        return purchaseToken;
    }

    /** isAcknowledged */
    public boolean f() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson + " Signature: " + signature;
    }
}
