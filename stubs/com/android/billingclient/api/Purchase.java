/*
 * Stand-in for Play Billing (see README, stand-ins): a purchase, built like the real one from its
 * JSON and signature. JSON fields: productIds (array), purchaseToken, purchaseState (0 or 1 =
 * purchased, 2 or 4 = pending, anything else or missing = unspecified), acknowledged (missing =
 * false). c() = purchase state (1 purchased, 2 pending, 0 unspecified), d() = token, b() = product
 * ids, f() = acknowledged.
 */
package com.android.billingclient.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Purchase {

    private final String originalJson;
    private final String signature;
    private final List<String> productIds;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject json;
        try {
            json = JSON.parseObject(jsonPurchaseInfo);
        } catch (RuntimeException ex) {
            throw new JSONException("Purchase JSON does not parse: " + ex.getMessage());
        }
        if (json == null) {
            throw new JSONException("Purchase JSON is empty");
        }
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        List<String> ids = new ArrayList<>();
        JSONArray array = json.getJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                ids.add(array.getString(i));
            }
        }
        this.productIds = Collections.unmodifiableList(ids);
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
        Boolean ack = json.getBoolean("acknowledged");
        this.acknowledged = ack != null && ack;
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
