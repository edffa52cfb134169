/*
 * Checks how SdkManager.purchaseItem treats the stored order list, kept in the "order" preference
 * as a JSON array of OrderRecord. order builds records, storedOrders parses the preference back,
 * and purchase calls purchaseItem and blocks until one more answer arrives. The test seeds six
 * orders of different ages, products and tokens, buys one, and compares what remains.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.lanvotec.sdk.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * One hour in milliseconds, 3,600,000.
     */
    static final long HOUR = 3600 * 1000;

    private final List<String> answers = new ArrayList<>();

    static OrderRecord order(String productId, String orderCode, String token, long createdAt) {
        OrderRecord order = new OrderRecord();
        order.productId = productId;
        order.orderCode = orderCode;
        order.purchaseToken = token;
        order.createdAt = createdAt;
        return order;
    }

    static List<OrderRecord> storedOrders() {
        return JSON.parseArray(PrefsUtils.readDefaultPref("order"), OrderRecord.class);
    }

    private void purchase(OrderRecord order) {
        // The count taken before the call lets each purchase wait for its own answer when several
        // run in turn.
        int before = answers.size();
        SdkManager.purchaseItem(order, new SdkManager.PurchaseCallback() {
            @Override
            public void onPurchased(String orderCode, String productId) {
                answers.add("purchased " + orderCode);
            }

            @Override
            public void onError(int code, String message) {
                answers.add(code + " " + message);
            }
        });
        GameHost.idleUntil(() -> answers.size() > before);
    }

    @Test
    public void purchaseStoresTheOrderDroppingStaleOnesAndEndsUnpaid() throws Exception {
        GameHost.startGame(null);
        long now = System.currentTimeMillis();
        PrefsUtils.writeDefaultPref("order", JSON.toJSONString(Arrays.asList(
                order("coins", "unpaid-2h", "", now - 2 * HOUR),
                order("coins", "unpaid-10m", "", now - HOUR / 6),
                order("coins", "paid-3d", "t1", now - 72 * HOUR),
                order("coins", "paid-1d", "t2", now - 24 * HOUR),
                order("gems", "gems-2h", "", now - 2 * HOUR),
                order("coins", "A1", "", now - HOUR / 12))));

        OrderRecord bought = order("coins", "A1", "", 0);
        bought.userId = "player7";
        purchase(bought);

        // The purchase ends through onError with code 1 and message "cancel".
        assertEquals(Arrays.asList("1 cancel"), answers);
        List<OrderRecord> stored = storedOrders();
        // Of the seeded orders, unpaid-2h and paid-3d are gone and unpaid-10m, paid-1d and gems-2h
        // stay; only one A1 is left, the new record.
        assertEquals(Arrays.asList("unpaid-10m", "paid-1d", "gems-2h", "A1"),
                stored.stream().map(o -> o.orderCode).collect(Collectors.toList()));
        assertEquals("player7", stored.get(3).userId);
        // The request had createdAt 0, so the stored record must have been stamped at purchase
        // time.
        assertTrue(stored.get(3).createdAt >= now);

        // a paid order keeps its code: buying under it again stores nothing new
        purchase(order("coins", "paid-1d", "", 0));
        assertEquals(Arrays.asList("1 cancel", "1 cancel"), answers);
        // Comparing the serialized JSON checks every field unchanged, not just the order codes.
        assertEquals(JSON.toJSONString(stored), JSON.toJSONString(storedOrders()));
    }
}
