/*
 * Removes the Google client id and the Facebook app id from the metadata, then opens the login
 * screen. It checks that each missing id is reported in SdkManager.statusMessage and that the
 * Facebook button then starts no sign-in. A Google sign-in without a client id gives an account
 * the server refuses, so the screen stays open and the game is not answered. The next login tries
 * that account, is refused again, signs it out and opens LoginActivity.
 */
package com.lanvotec.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.lanvotec.firstapp.MainActivity;
import com.lanvotec.sdk.GameHost;
import com.lanvotec.sdk.LoginResult;
import com.lanvotec.sdk.R;
import com.lanvotec.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginRefusedTest {

    private volatile LoginResult answer;

    /**
     * The refusal is seen only through the message the SDK logs under GameSdk; a substring match
     * is enough.
     */
    private static boolean serverRefused() {
        return ShadowLog.getLogsForTag("GameSdk").stream().anyMatch(l -> l.msg.contains("UserLogin faile : 0  missing token"));
    }

    @Test
    public void missingIdsAreReportedAndARefusedLoginSignsOutAndAsksAgain() throws Exception {
        MainActivity game = GameHost.startGame(null);
        // Both ids are removed after the game has started, before login reads them.
        GameHost.setMeta("google_client_id", null);
        GameHost.setMeta("com.facebook.sdk.ApplicationId", null);

        SdkManager.login(true, (ok, result) -> answer = result);
        LoginActivity screen = LoginActivityTest.open(game, LoginActivity.class);
        // Set when the screen opens, before any button is pressed.
        assertEquals("ShowLogin error google_client_id is empty", SdkManager.statusMessage);

        screen.findViewById(R.id.d).performClick();
        assertEquals("Login fail com.facebook.sdk.ApplicationId is Empty", SdkManager.statusMessage);
        // Without an app id the Facebook button starts no sign-in screen.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // without a client id the account has no ID token, which the server refuses: the screen stays
        screen.findViewById(R.id.e).performClick();
        LoginActivityTest.signIn(screen, SignInStandInActivity.class);
        GameHost.idleUntil(LoginRefusedTest::serverRefused);
        assertFalse(screen.isFinishing());
        // A refused login leaves the game's callback uncalled.
        assertNull(answer);

        // the next login tries the signed-in account, is refused, signs it out and asks again
        SdkManager.login(true, (ok, result) -> answer = result);
        // The screen is started only after the server's refusal arrives, so the test waits for it.
        GameHost.idleUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertNull(GoogleSignIn.getLastSignedInAccount(game));
        // Even after the second refusal the game is not answered; the player is asked again
        // instead.
        assertNull(answer);
    }
}
