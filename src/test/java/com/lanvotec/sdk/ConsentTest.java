package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.ads.consent.ConsentStatus;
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

    private static List<String> umpUpdates() {
        return ShadowLog.getLogsForTag("UMP").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void startAsksOnceAndDebugAsksAgainUntilObtained() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity game = GameHost.startGame(null);
        ConsentInformation ump = UserMessagingPlatform.getConsentInformation(app);
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, ump.getConsentStatus());
        assertEquals(ConsentStatus.PERSONALIZED, com.google.ads.consent.ConsentInformation.e(app).getConsentStatus());
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app));

        SdkManager.requestConsent(game, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("consent info updated: NOT_REQUIRED"), umpUpdates());

        SdkManager.requestConsent(game, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, ump.getConsentStatus());
        SdkManager.requestConsent(game, true); // starts over from the reset
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("consent info updated: NOT_REQUIRED", "consent info updated: REQUIRED",
                "consent info updated: REQUIRED"), umpUpdates());
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, ump.getConsentStatus());
    }

    @Test
    public void refusedConsentIsPassedToAdNetworks() {
        Application app = RuntimeEnvironment.getApplication();
        SdkManager.setConsentStatus(false, app);
        assertEquals(ConsentStatus.NON_PERSONALIZED, com.google.ads.consent.ConsentInformation.e(app).getConsentStatus());
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app));
    }
}
