/*
 * Checks that SdkManager.logCustomEvent forwards each event to Adjust and AppsFlyer as one
 * form-encoded string, read back from the libraries' recorded event lists. Two events are logged
 * so that the second one's string names the first in its last field.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventTrackingTest {

    @Test
    public void customEventsReachAdjustAndAppsFlyerNamingTheLastEvent() throws Exception {
        GameHost.startGame(null);
        SdkManager.logCustomEvent("shop open", "gems");
        SdkManager.logCustomEvent("buy", "1");

        // Copies the recorded events so indexing works on a snapshot; the last entry is "buy", and
        // its last field shows "shop open" form-encoded as shop+open.
        List<AdjustEvent> adjust = new ArrayList<>(Adjust.trackedEvents);
        AdjustEvent last = adjust.get(adjust.size() - 1);
        assertEquals("type=CUSTOM&name=buy&value=1&last=shop+open", last.getCallbackParameters().get("eventdata"));
        assertEquals("exampleactiveevent", last.getEventToken());
        List<AppsFlyerLib.LoggedEvent> appsFlyer = new ArrayList<>(AppsFlyerLib.loggedEvents);
        assertEquals("event", appsFlyer.get(appsFlyer.size() - 1).name);
        assertEquals("type=CUSTOM&name=buy&value=1&last=shop+open", appsFlyer.get(appsFlyer.size() - 1).values.get("data"));
    }
}
