package com.lanvotec.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.lanvotec.firstapp.MainActivity;
import com.lanvotec.sdk.GameHost;
import com.lanvotec.sdk.LoginResult;
import com.lanvotec.sdk.R;
import com.lanvotec.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private volatile LoginResult answer;

    /** Starts the screen the game was asked to open (Robolectric keeps one list of started activities). */
    static <T extends Activity> T open(MainActivity game, Class<T> screen) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        shadowOf(game).clearNextStartedActivities();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The player goes through the stand-in sign-in screen the activity started; its result goes back. */
    static void signIn(Activity activity, Class<? extends Activity> signInScreen) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(signInScreen.getName(), started.intent.getComponent().getClassName());
        Activity signIn = Robolectric.buildActivity(signInScreen, started.intent).setup().get();
        shadowOf(activity).receiveResult(started.intent, shadowOf(signIn).getResultCode(),
                shadowOf(signIn).getResultIntent());
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void googleButtonLogsInAtTheServerThenLoginSkipsTheScreen() throws Exception {
        MainActivity game = GameHost.startGame(null);

        SdkManager.login(false, (ok, result) -> answer = result);
        LoginActivity screen = open(game, LoginActivity.class);
        screen.findViewById(R.id.e).performClick();
        signIn(screen, SignInStandInActivity.class);
        GameHost.idleUntil(() -> answer != null);

        assertEquals(1, answer.code);
        assertEquals("100002", answer.uid); // a new player at the server, apart from the device's 100001
        assertTrue(screen.isFinishing());
        assertNull(SdkManager.pendingLoginCallback);

        // the Google account stays signed in: the next login goes straight to the server
        answer = null;
        SdkManager.login(false, (ok, result) -> answer = result);
        GameHost.idleUntil(() -> answer != null);
        assertEquals("100002", answer.uid);
        assertNull(shadowOf(game).getNextStartedActivity());

        // the server down: the account stays signed in and the game is told the login failed
        GameHost.server.stop();
        answer = null;
        SdkManager.login(false, (ok, result) -> answer = result);
        GameHost.idleThroughRetriesUntil(() -> answer != null);
        assertEquals(-99, answer.code);
        assertNotNull(GoogleSignIn.getLastSignedInAccount(game));
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
