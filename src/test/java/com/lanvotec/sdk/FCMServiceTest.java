/*
 * Exercises FCMService: the push token's delivery into SdkManager.fcmToken at start and on
 * renewal, and the notifications it builds from incoming messages. Each service is created with
 * Robolectric.setupService and its callbacks are called directly. Posted notifications are then
 * read from the shadow NotificationManager.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.lanvotec.firstapp.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    @Test
    public void pushTokenReachesSdkAtStartAndWhenRenewed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GameHost.startGame(null);
        Task<String> token = FirebaseMessaging.getInstance().getToken();
        // The token task and the SDK's copy can complete on different looper turns, so both are
        // awaited before they are compared.
        GameHost.idleUntil(() -> token.isSuccessful() && SdkManager.fcmToken != null);
        assertEquals(token.getResult(), SdkManager.fcmToken);
        // After start, the service component must be enabled in the package manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, FCMService.class)));

        // onNewToken replaces the stored token at once, with no looper step.
        Robolectric.setupService(FCMService.class).onNewToken("renewed-token");
        assertEquals("renewed-token", SdkManager.fcmToken);
    }

    @Test
    public void dataMessagePostsNotificationThatOpensTheGame() {
        FCMService service = Robolectric.setupService(FCMService.class);
        Map<String, String> data = Map.of("title", "Daily bonus", "body", "Come back for your coins");
        service.onMessageReceived(new RemoteMessage(data, null));
        // Only the message whose second argument is null counts, so exactly one notification is
        // expected below.
        service.onMessageReceived(new RemoteMessage(data, "Shown by the system")); // not posted here

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);
        assertEquals(1, notifications.getAllNotifications().size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Daily bonus", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back for your coins", notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's channel must already exist in the manager, so the service has to
        // create it before posting.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // The content intent's saved intent targets MainActivity, so tapping the notification
        // opens the game.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // an app icon that is no bitmap (a vector) is drawn for the large icon
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.icon = R.drawable.abc_ic_ab_back_material;
        // Clearing the posted list makes get(0) below the new notification rather than the earlier
        // one.
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage(data, null));
        assertNotNull(notifications.getAllNotifications().get(0).getLargeIcon());
    }
}
