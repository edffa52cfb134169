/*
 * Exercises the debug screen. The first test opens it from the intent the started game fires,
 * clicks each button, idles the main looper and checks the effect. The checks read toasts,
 * Robolectric's captured log, the review and consent libraries, Google sign-in state and the
 * status TextView R.id.B. The second test shows the status line copying SdkManager.statusMessage
 * only while the screen is started and ignoring an empty message. It also shows that destroying
 * the screen ends its timer thread.
 */
package com.lanvotec.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.lanvotec.firstapp.MainActivity;
import com.lanvotec.sdk.GameHost;
import com.lanvotec.sdk.R;
import com.lanvotec.sdk.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    /**
     * Runs all main-looper work scheduled within the next 31 seconds, so anything a click delayed
     * by up to that much has run before the toast is checked.
     */
    private static void idleAdLength() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    }

    /**
     * True when any message captured under the tag equals msg exactly; a substring does not count.
     */
    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void eachButtonCallsItsFeature() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity game = GameHost.startGame(null);
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        TextView status = debug.findViewById(R.id.B);
        // Each click is followed by idling the main looper, so work the click posted has run
        // before the next assertion.
        Consumer<Integer> click = id -> {
            debug.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        };

        TextView banner = debug.findViewById(R.id.a);
        click.accept(R.id.a);
        // The same button toggles its label between two texts on successive clicks.
        assertEquals("关闭横副广告", banner.getText().toString());
        click.accept(R.id.a);
        assertEquals("播放横副广告", banner.getText().toString());

        click.accept(R.id.t);
        idleAdLength();
        // The latest toast only changes once the delayed work has run, which is why idleAdLength
        // comes first.
        assertEquals("发放奖励", ShadowToast.getTextOfLatestToast());
        click.accept(R.id.u);
        idleAdLength();
        assertEquals("插屏广告关闭", ShadowToast.getTextOfLatestToast());
        click.accept(R.id.y);
        assertTrue(logged("GameSdk", "OpenAd_show"));
        // Idling here lets the open ad's delayed work finish before the next button is clicked.
        idleAdLength();
        click.accept(R.id.w);
        // The toast text carries the application's package name.
        assertEquals("Mediation test suite: " + app.getPackageName(), ShadowToast.getTextOfLatestToast());

        click.accept(R.id.x);
        assertTrue(logged("游戏登陆测试", "100001"));
        click.accept(R.id.p);
        assertEquals(1, ReviewManagerFactory.launchedReviewFlows.size());
        click.accept(R.id.r); // the billing stand-in ends the purchase cancelled
        // get(0) is the first message under this tag: "1cancel" from the purchase ending
        // cancelled.
        assertEquals("1cancel", ShadowLog.getLogsForTag("DebugActivity").get(0).msg);
        click.accept(R.id.o);
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
                UserMessagingPlatform.getConsentInformation(app).getConsentStatus());

        click.accept(R.id.j);
        // The first Google button click, with no account signed in, starts GGLoginActivity; it is
        // read from the application's started list.
        assertEquals(GGLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Reading a sign-in result leaves that account signed in, so the second click on the same
        // button reports it in the status line.
        GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(
                SignInStandInActivity.buildResult(app, null)).getResult();
        click.accept(R.id.j);
        // The status line changes only on a later timer tick, so the test polls instead of
        // asserting at once.
        GameHost.idleUntil(() -> status.getText().toString().startsWith("已登陆帐号: " + account.getId()));
        click.accept(R.id.k);
        // Signing out clears the last account at once, but the status text follows only on a later
        // tick.
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        GameHost.idleUntil(() -> status.getText().toString().equals("已成功登出谷歌帐号"));

        click.accept(R.id.v); // ads in AdMob mode: no MAX
        GameHost.idleUntil(() -> status.getText().toString().equals("MAX 尚未初始化 无法使用MAX聚合调试器"));
    }

    @Test
    public void statusLineFollowsStatusMessageOnlyWhileStarted() throws Exception {
        // No intent is given, so the screen runs without the game's extras.
        ActivityController<DebugActivity> screen = Robolectric.buildActivity(DebugActivity.class).setup();
        TextView status = screen.get().findViewById(R.id.B);
        SdkManager.statusMessage = "first";
        GameHost.idleUntil(() -> status.getText().toString().equals("first"));

        screen.pause().stop();
        SdkManager.statusMessage = "while stopped";
        Thread.sleep(1200); // the 500 ms timer ticks on
        // Idling runs anything the ticks posted, yet the text is still "first": a stopped screen
        // does not copy the message.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("first", status.getText().toString());

        screen.start().resume();
        // After restarting, the message set while the screen was stopped appears.
        GameHost.idleUntil(() -> status.getText().toString().equals("while stopped"));
        SdkManager.statusMessage = "";
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty message leaves the last text in place instead of blanking it.
        assertEquals("while stopped", status.getText().toString());

        // destroyed: the timer ends
        long timers = timerThreads();
        screen.pause().stop().destroy();
        // The thread ends asynchronously, so the test waits until exactly one fewer Timer thread
        // remains.
        GameHost.idleUntil(() -> timerThreads() == timers - 1);
    }

    /**
     * java.util.Timer names its threads "Timer-" plus a number by default; every live one in the
     * JVM is counted.
     */
    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }
}
