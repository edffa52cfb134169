package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvotec.sdk.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class EnsureLoginTest {

    private volatile boolean answeredOk;
    private volatile LoginResult answer;

    private void ensureLogin() {
        answer = null;
        SdkManager.ensureLogin((ok, result) -> {
            answeredOk = ok;
            answer = result;
        });
    }

    /** A new session: nothing logged in yet. The SDK keeps its login in a private static, so reflection. */
    private static void forgetLogin() throws Exception {
        Field login = SdkManager.class.getDeclaredField("loginResult");
        login.setAccessible(true);
        login.set(null, null);
    }

    @Test
    public void deviceLoginKeepsTheServersUidWhichThenLogsInAtOnceAndANetworkFailureAnswersMinus99() throws Exception {
        GameHost.startGame(null);
        // initSdk's ensureLogin found no stored uid: a device login at the server, whose uid is kept
        assertEquals("100001", PrefsUtils.readDefaultPref("loginuid"));

        // the stored uid logs in at once, without the server
        GameHost.server.stop();
        forgetLogin();
        ensureLogin();
        assertTrue(answeredOk);
        assertEquals("100001", answer.uid);
        assertEquals(1, answer.code);

        // no stored uid and the server down
        forgetLogin();
        PrefsUtils.writeDefaultPref("loginuid", null);
        ensureLogin();
        GameHost.idleThroughRetriesUntil(() -> answer != null);
        assertFalse(answeredOk);
        assertEquals(-99, answer.code);
        assertEquals("", PrefsUtils.readDefaultPrefOr("loginuid", ""));
    }
}
