/*
 * Starts the game against an address where nothing listens and waits until the SDK logs a failed
 * login under "GameSdk". It then starts a server on the same port and waits for the game to open
 * its next activity. The ready log and the stored uid show that a retried login reached the new
 * server.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lanvotec.firstapp.MainActivity;
import com.lanvotec.sdk.util.PrefsUtils;
import com.lanvotec.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** initSdk when the SDK's server is down at the start and comes up later. */
@RunWith(RobolectricTestRunner.class)
public class InitLoginRetryTest {

    @Test
    public void aFailedFirstLoginIsAskedAgainUntilTheSdkIsReady() throws Exception {
        // Starting and then stopping a server leaves a URL with nothing listening, so the first
        // login fails to connect.
        SdkServer down = new SdkServer();
        down.start();
        String url = down.getBaseUrl();
        down.stop();
        GameHost.setMeta("sdk_server", url);
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameHost.idleThroughRetriesUntil(() -> ShadowLog.getLogsForTag("GameSdk").stream().anyMatch(l -> l.msg.equals("UserLogin_Faile")));

        // The port is parsed from after the last colon, so a URL ending in :8080 gives 8080 and
        // the SDK's retries reach the new server.
        GameHost.server = new SdkServer(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        GameHost.server.start();
        GameHost.idleThroughRetriesUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
        assertEquals("SDK ready: uid=100001 network=organic organic=true",
                ShadowLog.getLogsForTag("FirstApp").get(0).msg);
        assertEquals("100001", PrefsUtils.readDefaultPref("loginuid"));
    }
}
