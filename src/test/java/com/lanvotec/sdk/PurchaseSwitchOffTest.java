/*
 * With minRetryDelay set to 0 in the server's config, purchaseItem must neither store an order nor
 * answer the callback. answer stays null unless either callback runs, so one assertNull covers
 * both outcomes.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvotec.sdk.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseSwitchOffTest {

    private String answer;

    @Test
    public void purchaseStartsNothingWhenTheServerTurnsPurchasesOff() throws Exception {
        GameHost.startGame(server -> server.config.put("minRetryDelay", 0));

        SdkManager.purchaseItem(PurchaseTest.order("coins", "A1", "", 0), new SdkManager.PurchaseCallback() {
            @Override
            public void onPurchased(String orderCode, String productId) {
                answer = "purchased";
            }

            @Override
            public void onError(int code, String message) {
                answer = "error " + code;
            }
        });
        // Runs the pending main-looper tasks so that any answer the purchase posted would already
        // have arrived.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(PrefsUtils.readDefaultPref("order"));
        assertNull(answer);
    }
}
