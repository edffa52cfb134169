/*
 * Follows a Facebook login end to end. SdkManager.login makes the game open LoginActivity, the
 * R.id.d button goes through the Facebook sign-in screen, and its result reaches the server, which
 * answers code 1 and uid 100002. The test then checks that the kept access token lets the next
 * login reach the server without opening a screen. Finally it checks that signOutAccounts clears
 * the token, so login opens LoginActivity again.
 */
package com.lanvotec.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.AccessToken;
import com.facebook.login.FacebookLoginStandInActivity;
import com.lanvotec.firstapp.MainActivity;
import com.lanvotec.sdk.GameHost;
import com.lanvotec.sdk.LoginResult;
import com.lanvotec.sdk.R;
import com.lanvotec.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    /**
     * volatile because idleUntil polls it while the callback may write it from another thread.
     */
    private volatile LoginResult answer;

    @Test
    public void facebookButtonLogsInAtTheServerThenLoginUsesTheTokenUntilSignedOut() throws Exception {
        MainActivity game = GameHost.startGame(null);

        SdkManager.login(false, (ok, result) -> answer = result);
        LoginActivity screen = LoginActivityTest.open(game, LoginActivity.class);
        screen.findViewById(R.id.d).performClick();
        LoginActivityTest.signIn(screen, FacebookLoginStandInActivity.class);
        // The server's answer arrives asynchronously.
        GameHost.idleUntil(() -> answer != null);

        assertEquals(1, answer.code);
        assertEquals("100002", answer.uid);
        assertTrue(screen.isFinishing());

        // with the Facebook token kept, the next login goes straight to the server
        answer = null;
        SdkManager.login(false, (ok, result) -> answer = result);
        GameHost.idleUntil(() -> answer != null);
        assertEquals("100002", answer.uid);
        // The second login was answered without starting any screen.
        assertNull(shadowOf(game).getNextStartedActivity());

        // signing out forgets the token: login asks the player again
        SdkManager.signOutAccounts();
        assertNull(AccessToken.getCurrentAccessToken());
        SdkManager.login(false, (ok, result) -> answer = result);
        // With no token, login starts the screen synchronously, so no idling is needed.
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
