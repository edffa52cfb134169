/*
 * Starts the example game against the test server and checks that SDK init finishes. The first
 * FirstApp log line must report the server's uid. The uid and the config version must be saved in
 * the default preferences, and the game must start DebugActivity next.
 */
package com.lanvotec.firstapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.lanvotec.sdk.GameHost;
import com.lanvotec.sdk.ui.DebugActivity;
import com.lanvotec.sdk.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The README's start: the example game starts the SDK on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void initSdkReachesReadyWithTheServersUid() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity game = GameHost.startGame(null);

        assertEquals("SDK ready: uid=100001 network=organic organic=true",
                ShadowLog.getLogsForTag("FirstApp").get(0).msg);
        assertEquals("100001", PrefsUtils.readDefaultPref("loginuid"));
        // The sdktype preference holds the server config's configVersion.
        assertEquals(GameHost.server.config.getString("configVersion"), PrefsUtils.readDefaultPref("sdktype"));
        assertEquals(DebugActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
