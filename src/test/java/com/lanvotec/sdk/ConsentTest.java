/*
 * Checks how SdkManager's consent flow reaches the User Messaging Platform and the ad networks,
 * reading the results back from Robolectric's log buffer. logs collects the messages under one
 * tag, and adNetworkConsent joins the latest "ConsentInformation" and "AppLovinSdk" messages into
 * one comparable string. The first test starts the game, then drives requestConsent with false and
 * twice with true, stepping the main looper to reach each state. The second test sets a refusal
 * directly and checks that it reaches both networks.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.lanvotec.firstapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * Keeps only the message texts, in logging order, so tests can compare whole lists or pick the
     * last entry.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** What the SDK last passed to the old consent library and to AppLovin. */
    private static String adNetworkConsent() {
        List<String> old = logs("ConsentInformation"), max = logs("AppLovinSdk");
        // Throws IndexOutOfBoundsException if either tag has no message yet, since both lists are
        // read at size - 1.
        return old.get(old.size() - 1) + ", " + max.get(max.size() - 1);
    }

    @Test
    public void startAsksOnceAndDebugAsksAgainUntilObtained() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity game = GameHost.startGame(null);
        ConsentInformation ump = UserMessagingPlatform.getConsentInformation(app);
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, ump.getConsentStatus());
        assertEquals("consent status: PERSONALIZED, has user consent: true", adNetworkConsent());

        SdkManager.requestConsent(game, false);
        // Running every due main-looper task lets the update callback log before the list is
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("consent info updated: NOT_REQUIRED"), logs("UMP"));

        SdkManager.requestConsent(game, true);
        // Stepping one task at a time stops once a second UMP message exists, so the state after
        // the update but before the form is answered can be checked before idle completes the
        // flow.
        while (logs("UMP").size() < 2) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // consent required and the form not answered yet
        assertEquals("consent status: NON_PERSONALIZED, has user consent: false", adNetworkConsent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, ump.getConsentStatus());
        assertEquals("consent status: PERSONALIZED, has user consent: true", adNetworkConsent());
        SdkManager.requestConsent(game, true); // starts over from the reset
        shadowOf(Looper.getMainLooper()).idle();
        // Messages accumulate across calls: NOT_REQUIRED from the request with false, then
        // REQUIRED for each request with true.
        assertEquals(List.of("consent info updated: NOT_REQUIRED", "consent info updated: REQUIRED",
                "consent info updated: REQUIRED"), logs("UMP"));
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, ump.getConsentStatus());
    }

    @Test
    public void refusedConsentIsPassedToAdNetworks() {
        Application app = RuntimeEnvironment.getApplication();
        // The refusal reaches both networks with no looper step.
        SdkManager.setConsentStatus(false, app);
        assertEquals("consent status: NON_PERSONALIZED, has user consent: false", adNetworkConsent());
    }
}
