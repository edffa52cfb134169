/*
 * Sends a UNITY_NOTIFICATOR broadcast with appname, title and content extras and checks the
 * notification the SDK posts: its texts, its channel, its immutable tap intent and where a tap
 * leads. With no activity resumed, tapping starts MainActivity. Once the game is running, a later
 * notification's intent names MainActivity, the activity in front.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.lanvotec.firstapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AndroidNotificatorTest {

    /**
     * Idles the main looper so the receiver has run before the caller inspects the notifications.
     */
    private static void notify(Application app, String title) {
        app.sendBroadcast(new Intent("UNITY_NOTIFICATOR").putExtra("appname", "First App")
                .putExtra("title", title).putExtra("content", "Tap to play"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void broadcastPostsNotificationThatOpensTheGameWithOrWithoutAnActivityInFront() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(ActivityContext.getCurrentActivity()); // the player is not in the game: nothing resumed
        notify(app, "Energy full");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);
        // The first notification is posted with id 1 on channel 1, and that channel must exist in
        // the manager.
        Notification notification = notifications.getNotification(1);
        assertEquals("Energy full", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tap to play", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("First App", notification.tickerText.toString());
        assertEquals("1", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("1"));
        // The shadow reports whether the PendingIntent was created with the immutable flag.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        notification.contentIntent.send(); // the tap opens the game's launch activity
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        GameHost.startGame(null); // in the game, a new notification reopens the activity in front
        notify(app, "Chest ready");
        // The ids count up: the second notification gets id 2 and does not replace the first.
        assertEquals(2, notifications.size());
        assertEquals("Chest ready", notifications.getNotification(2).extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent is the Intent wrapped by the PendingIntent; its component is the class of
        // the activity in front.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notifications.getNotification(2).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
