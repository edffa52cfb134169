/*
 * Follows SdkManager.checkGoogleLogin through three states. With no account it opens
 * GGLoginActivity, signs in and gets code 1 and uid 100002 from the server. The status message
 * then holds the account's id, email and name. Once signed in, a call only rewrites that message
 * and starts no screen. After signOutGoogle, the call opens the screen again, and backing out of
 * sign-in reports code 0 with no uid and clears the pending callback.
 */
package com.lanvotec.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.lanvotec.firstapp.MainActivity;
import com.lanvotec.sdk.GameHost;
import com.lanvotec.sdk.LoginResult;
import com.lanvotec.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {

    /**
     * volatile because idleUntil polls it while the callback may write it from another thread.
     */
    private volatile LoginResult answer;

    @Test
    public void checkGoogleLoginSignsInAtTheServerOnceThenOnlyReportsTheAccountUntilSignedOut() throws Exception {
        MainActivity game = GameHost.startGame(null);

        SdkManager.checkGoogleLogin((ok, result) -> answer = result);
        GGLoginActivity screen = LoginActivityTest.open(game, GGLoginActivity.class);
        LoginActivityTest.signIn(screen, SignInStandInActivity.class);
        GameHost.idleUntil(() -> answer != null);

        assertEquals(1, answer.code);
        assertEquals("100002", answer.uid);
        assertTrue(screen.isFinishing());
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(game);
        // Id comes first, then "\r\n" before EMail and "\n" before Name.
        String signedIn = "已登陆帐号: " + account.getId() + "\r\nEMail: " + account.getEmail() + "\nName: " + account.getDisplayName();
        assertEquals(signedIn, SdkManager.statusMessage);

        // signed in already: the account is only reported
        SdkManager.statusMessage = null;
        answer = null;
        SdkManager.checkGoogleLogin((ok, result) -> answer = result);
        // The message is rewritten synchronously, since nothing is idled before the check.
        assertEquals(signedIn, SdkManager.statusMessage);
        assertNull(shadowOf(game).getNextStartedActivity());

        // signOutGoogle sets the status message and clears the account before returning.
        SdkManager.signOutGoogle();
        assertEquals("已成功登出谷歌帐号", SdkManager.statusMessage);
        assertNull(GoogleSignIn.getLastSignedInAccount(game));
        SdkManager.checkGoogleLogin((ok, result) -> answer = result);
        GGLoginActivity again = LoginActivityTest.open(game, GGLoginActivity.class);
        // Neither the report-only call nor opening the screen has called the callback yet.
        assertNull(answer);

        // the player backs out of the sign-in: the game is told it failed
        ShadowActivity.IntentForResult signIn = shadowOf(again).getNextStartedActivityForResult();
        shadowOf(again).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        // Code 0 with a null uid marks a sign-in the player abandoned.
        assertEquals(0, answer.code);
        assertNull(answer.uid);
        // The callback is cleared once answered, so it is not called a second time.
        assertNull(SdkManager.pendingLoginCallback);
        assertTrue(again.isFinishing());
    }
}
