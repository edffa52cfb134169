/*
 * Drives the cash-out screen through Robolectric. It opens the screen with amount, gold, days and
 * watch extras, fills its three text fields and clicks submit. It then answers the confirmation
 * and success dialogs by feeding their results back to the screen. The `reported` list collects
 * every value passed to SdkManager.adStateCallback, so each test can check what the screen
 * reported. Confirming reports true along with the Adjust and AppsFlyer event data built from the
 * URL-encoded fields. Leaving without confirming reports false only once the screen is destroyed.
 */
package com.lanvotec.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.lanvotec.sdk.GameHost;
import com.lanvotec.sdk.R;
import com.lanvotec.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The cash-out screen as the game starts it, with its two confirmation dialogs. */
@RunWith(RobolectricTestRunner.class)
public class COActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     */
    private final List<Boolean> reported = new ArrayList<>();

    private ActivityController<COActivity> open() {
        // Installed before the screen is built, so a report made at any point in its life lands in
        // reported.
        SdkManager.adStateCallback = reported::add;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), COActivity.class)
                .putExtra("amount", 5.0).putExtra("gold", 100).putExtra("days", 3).putExtra("watch", 7);
        // setup() runs create, start and resume, so the controller holds a resumed screen.
        return Robolectric.buildActivity(COActivity.class, intent).setup();
    }

    /**
     * The name field has spaces around it and an ampersand; the expected event data shows the
     * spaces trimmed, inner spaces as '+' and '&' as %26.
     */
    private static Intent submit(COActivity screen) {
        ((EditText) screen.findViewById(R.id.l)).setText("pp@example.com");
        ((EditText) screen.findViewById(R.id.n)).setText(" Ann & Lee ");
        ((EditText) screen.findViewById(R.id.m)).setText("ann@example.com");
        screen.findViewById(R.id.c).performClick();
        // The intent the click started, which is the confirmation dialog, or null when the click
        // started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void confirmedCashOutIsTrackedAndReportsTrue() throws Exception {
        // Taking the debug screen's intent off the list of started activities keeps it from being
        // read later as the cash-out screen's next activity.
        shadowOf(GameHost.startGame(null)).getNextStartedActivity(); // the example's debug screen
        COActivity screen = open().get();
        // The amount extra 5.0 is shown in its double form, "5.0".
        assertEquals("5.0", ((TextView) screen.findViewById(R.id.z)).getText().toString());
        screen.findViewById(R.id.c).performClick();
        // With the fields still empty, submit starts no dialog.
        assertNull(shadowOf(screen).getNextStartedActivity());

        Intent confirm = submit(screen);
        assertEquals(COConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(confirm.getStringExtra("content").startsWith("Withdrawal Amount: $5.0\nPaypal Account: pp@example.com"));
        // Result code 1 is what the confirmation dialog leaves from its confirm button, so this is
        // the player confirming.
        shadowOf(screen).receiveResult(confirm, 1, new Intent());

        // the entered values URL-encoded
        String data = "ac=cashout&account=pp%40example.com&name=Ann+%26+Lee&email=ann%40example.com&amount=5.0&gold=100&days=3&watch=7";
        // The last tracked event is the one this confirmation produced.
        AdjustEvent event = Adjust.trackedEvents.get(Adjust.trackedEvents.size() - 1);
        assertEquals(data, event.getCallbackParameters().get("eventdata"));
        AppsFlyerLib.LoggedEvent logged = AppsFlyerLib.loggedEvents.get(AppsFlyerLib.loggedEvents.size() - 1);
        assertEquals("event", logged.name);
        assertEquals(data, logged.values.get("data"));
        // Exactly one report so far, and it is true.
        assertEquals(List.of(true), reported);

        Intent success = shadowOf(screen).getNextStartedActivity();
        // The success dialog is opened in the mode that shows only an OK button.
        assertEquals(1, success.getIntExtra("btntype", 0));
        shadowOf(screen).receiveResult(success, 1, new Intent());
        // Answering the success dialog closes the cash-out screen as well.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingWithoutConfirmingReportsFalse() {
        ActivityController<COActivity> screen = open();
        Intent confirm = submit(screen.get());
        // A cancelled result with no data intent, as when the player backs out of the dialog.
        shadowOf(screen.get()).receiveResult(confirm, Activity.RESULT_CANCELED, null);
        assertTrue(reported.isEmpty());
        // A cancelled confirmation tracks nothing and opens no success dialog.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        screen.get().findViewById(R.id.s).performClick();
        // The false report arrives only by the end of destroy, and the static callback is cleared
        // so a later screen installs its own.
        screen.pause().stop().destroy();
        assertEquals(List.of(false), reported);
        assertNull(SdkManager.adStateCallback);
    }
}
