/*
 * Starts the confirmation dialog with btntype, title and content extras, then checks which buttons
 * it shows and the result code each one leaves. In mode 0 the title and body are shown with
 * confirm (f) and cancel (b), while the OK button g is hidden. Confirm finishes with result code 1
 * and cancel with RESULT_CANCELED. In mode 1 only g is visible, and it also finishes with 1.
 */
package com.lanvotec.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvotec.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class COConfirmActivityTest {

    /**
     * Builds the dialog to resumed with the given mode and fixed "Title" and "Body" texts.
     */
    private static COConfirmActivity start(int btntype) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), COConfirmActivity.class)
                .putExtra("btntype", btntype).putExtra("title", "Title").putExtra("content", "Body");
        return Robolectric.buildActivity(COConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void confirmModeReturnsOneOnlyFromConfirm() {
        COConfirmActivity confirmed = start(0);
        assertEquals("Title", ((TextView) confirmed.findViewById(R.id.C)).getText().toString());
        assertEquals("Body", ((TextView) confirmed.findViewById(R.id.A)).getText().toString());
        // The window has no title view of its own, so the title text appears only in the layout's
        // R.id.C.
        assertNull(confirmed.findViewById(androidx.appcompat.R.id.title)); // no window title above its own
        assertEquals(View.GONE, confirmed.findViewById(R.id.g).getVisibility());
        confirmed.findViewById(R.id.f).performClick();
        assertTrue(confirmed.isFinishing());
        // 1 is the code the cash-out screen treats as confirmed.
        assertEquals(1, shadowOf(confirmed).getResultCode());

        COConfirmActivity cancelled = start(0);
        cancelled.findViewById(R.id.b).performClick();
        assertTrue(cancelled.isFinishing());
        // RESULT_CANCELED is 0, which is what the cash-out screen receives when the player backs
        // out.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void okModeShowsOnlyOk() {
        COConfirmActivity activity = start(1);
        // Mode 1 hides both confirm and cancel.
        assertEquals(View.GONE, activity.findViewById(R.id.f).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.b).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.g).getVisibility());
        activity.findViewById(R.id.g).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }
}
