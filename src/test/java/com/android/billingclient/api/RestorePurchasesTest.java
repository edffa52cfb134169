/*
 * Runs SdkManager.restorePurchases over the player's owned purchases and checks the whole outcome:
 * which purchases are reported to the game, which are sent to the server and with what order code,
 * which stay owned, and what is left of the stored order list. Each owned purchase is built from a
 * product id, a token, a state and an acknowledged flag. Going by the setup notes, state 1 is paid
 * and state 2 is pending.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lanvotec.sdk.GameHost;
import com.lanvotec.sdk.OrderRecord;
import com.lanvotec.sdk.SdkManager;
import com.lanvotec.sdk.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** In the billing stand-in's package: only a test here can give the player a paid purchase. */
@RunWith(RobolectricTestRunner.class)
public class RestorePurchasesTest {

    /**
     * Keyed and sorted by product id, so toString gives a fixed order for the assertion. It is
     * synchronized because the callbacks may arrive on another thread.
     */
    private final Map<String, String> reported = Collections.synchronizedMap(new TreeMap<>());
    /**
     * Counts every callback, errors included, so an error or a second report for one product makes
     * the count differ from 4.
     */
    private int reports;

    private static OrderRecord order(String productId, String orderCode, String token) {
        OrderRecord order = new OrderRecord();
        order.productId = productId;
        order.orderCode = orderCode;
        order.purchaseToken = token;
        return order;
    }

    private static void own(String productId, String token, int state, boolean acknowledged) {
        PlayStore.ownedPurchases.add(new Purchase(productId, token, state, acknowledged));
    }

    @Test
    public void paidPurchasesAreMatchedSyncedConsumedAsTheServerSaysAndReportedOnce() throws Exception {
        // The game is started first so the SDK has a logged-in uid; every synced row below must
        // carry 100001 as adid.
        GameHost.startGame(null);
        OrderRecord gems = order("gems", "G1", "tok-gems");
        gems.serverName = "EU 1&2"; // the game's values reach the server as they are
        gems.userId = "Ann Lee";
        // The stored list holds one order with a token for gems and one order for coins whose
        // empty token marks it unpaid.
        PrefsUtils.writeDefaultPref("order", JSON.toJSONString(Arrays.asList(gems, order("coins", "C1", ""))));
        own("gems", "tok-gems", 1, false);               // its stored order
        own("coins", "tok-coins", 1, false);             // the product's unpaid order
        own("com.example.noads", "tok-noads", 1, false); // a new order; the server says: not consumable
        own("stars", "tok-ack", 1, true);                // acknowledged: consumed without the server
        own("gold", "tok-pending", 2, false);            // pending: not paid yet

        SdkManager.restorePurchases(new SdkManager.PurchaseCallback() {
            @Override
            public synchronized void onPurchased(String orderCode, String productId) {
                reported.put(productId, orderCode);
                reports++;
            }

            @Override
            public synchronized void onError(int code, String message) {
                reports++;
            }
        });
        // Waits for four distinct products. The sleep and the extra idle then give any late
        // duplicate callback time to land before reports is checked.
        GameHost.idleUntil(() -> reported.size() == 4);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, reports);
        // The order codes for noads and stars are created by the SDK, so the expected string reads
        // them back from the map.
        assertEquals("{coins=C1, com.example.noads=" + reported.get("com.example.noads") + ", gems=G1, stars="
                + reported.get("stars") + "}", reported.toString());
        // toMap throws on a duplicate token, so this also asserts that each token was synced once;
        // stars and gold never reach the server.
        Map<String, String> synced = GameHost.server.orders.stream()
                .collect(Collectors.toMap(o -> o.get("token"), o -> o.get("devOrderCode") + " by " + o.get("adid")));
        assertEquals("{tok-coins=C1 by 100001, tok-gems=G1 by 100001, tok-noads=" + reported.get("com.example.noads")
                + " by 100001}", new TreeMap<>(synced).toString());
        Map<String, String> syncedGems = GameHost.server.orders.stream().filter(o -> o.get("token").equals("tok-gems")).findFirst().get();
        assertEquals("EU 1&2 / Ann Lee", syncedGems.get("serverName") + " / " + syncedGems.get("uid"));
        // Only the purchase the server calls non-consumable and the pending one are still owned;
        // every other purchase was consumed.
        assertEquals("[tok-noads, tok-pending]",
                PlayStore.ownedPurchases.stream().map(Purchase::d).collect(Collectors.toList()).toString());
        // Both stored orders were matched, so the store is left as an empty JSON array.
        assertEquals("[]", PrefsUtils.readDefaultPref("order"));
    }
}
