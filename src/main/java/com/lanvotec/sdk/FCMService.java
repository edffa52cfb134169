/*
 * Receives Firebase Cloud Messaging events, turns data-only messages into local notifications, and
 * reports the registration token to one static listener. initFirebase enables this service
 * component at runtime, stores the listener and requests the current token. onNewToken later
 * forwards refreshed tokens to the same listener. onMessageReceived hands off to showNotification,
 * which picks a launch activity by class name, builds the notification with the app icon, makes
 * sure the "chid" channel exists and posts it. The static helpers for the channel, application and
 * icons need no service instance.
 */
package com.lanvotec.sdk;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Method;

public class FCMService extends FirebaseMessagingService {

    /**
     * Single static slot: each initFirebase call replaces the previous listener, and both the
     * first token fetch and onNewToken read it, so it may be null when a token arrives.
     */
    private static TokenCallback tokenListener;

    public static void createChannel(Context context,String CHANNEL_ID){
        // A null context falls back to the application from ActivityContext; if that is also null,
        // no channel is created.
        if(context==null) {
            context = ActivityContext.getApplication();
            if(context==null) return;
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26, so on older versions this method does nothing. Creating
        // a channel with an id that already exists is allowed, which lets showNotification call
        // this before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            NotificationChannel notificationChannel = new NotificationChannel(
                CHANNEL_ID, "Notify", NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static void initFirebase(TokenCallback tokenCallback){
        FirebaseMessaging firebaseMessaging;
        try {
            // Looking the class up first means a missing Firebase messaging library ends in a
            // logged warning and an early return instead of an uncaught error.
            Class.forName("com.google.firebase.messaging.FirebaseMessaging");
            firebaseMessaging = FirebaseMessaging.getInstance();
        } catch (Exception e) {
            Log.w("FCMMessagingService", "com.google.firebase.messaging.FirebaseMessaging not found");
            return;
        }

        Application appCtx = currentApplication();
        ComponentName thisComponent = new ComponentName(appCtx, FCMService.class);
        // Switches this service component on at runtime without killing the app, so message
        // delivery to it is enabled from this call on, whatever its manifest default.
        appCtx.getPackageManager().setComponentEnabledSetting(thisComponent,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // The listener is stored before the token request starts, so the completion callback can
        // see it.
        FCMService.tokenListener=tokenCallback;
        Log.d("FCMMessagingService", "initFirebase: ");
        firebaseMessaging.getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // A failed fetch is only logged and the listener is not called; a later onNewToken
                // is then the only route by which a token reaches it.
                if (!task.isSuccessful()) {
                    Log.w("FCMMessagingService", "Fetching FCM FirebaseMessaging token failed:" + task.getException());
                    return;
                }

                // Get new FirebaseMessaging token
                String token = task.getResult();
                Log.w("FCMMessagingService", "initFirebase:" + token);
                if(FCMService.tokenListener!=null)
                    FCMService.tokenListener.onToken(token);
            }
        });
    }

    /**
     * Reaches ActivityThread.currentActivityThread() and then getApplication() through reflection,
     * which gives the process's Application without needing a Context. Any Throwable on the way is
     * caught and turned into null.
     */
    public static Application currentApplication() {
        try {
            Method method = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread");
            if (null == method) {
                return null;
            }
            method.setAccessible(true);
            Object activityThread = method.invoke(null);
            method = activityThread.getClass().getMethod("getApplication");
            if (null == method) {
                return null;
            }
            return (Application) method.invoke(activityThread);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the application's icon resource id, or 0 when the package lookup fails.
     * showNotification treats 0 as "no icon" and posts nothing.
     */
    public static int getAppIconResId(Context context) {
        int iconResId = 0;
        try {
            final PackageManager packageManager = context.getPackageManager();
            final ApplicationInfo applicationInfo = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo;
            iconResId = applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return iconResId;
    }

    public static Bitmap getAppIconBitmap(Context context) {
        Bitmap bitmap = null;
        PackageManager pm = null;
        ApplicationInfo ai;
        try {
            pm = context.getPackageManager();
            ai = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        Drawable d = ai.loadIcon(pm);
        // Drawables other than BitmapDrawable (adaptive or vector icons) are drawn onto a new
        // ARGB_8888 bitmap at their intrinsic size. A BitmapDrawable's bitmap is returned directly.
        if (!(d instanceof BitmapDrawable)) {
            int width = d.getIntrinsicWidth();
            int height = d.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            d.draw(canvas);
        } else
            bitmap = ((BitmapDrawable) d).getBitmap();
        return bitmap;
    }

    private void showNotification(Context context, String title, String body) {
        Class MainActivityClass = null;
        Log.d("FCMMessagingService", "Notification:" + title + ":" + body);
        try {
            // Tries the Unity player activity first and the MainActivity class second. Each
            // lookup's exception is swallowed so the next check can run. If neither class is
            // found, no notification is shown.
            MainActivityClass = Class.forName("com.unity3d.player.UnityPlayerActivity");
        } catch (Exception e) {
        }
        try {
            if (MainActivityClass == null) {
                MainActivityClass = Class.forName("com.lanvotec.firstapp.MainActivity");
            }
        } catch (Exception e) {
        }
        if (MainActivityClass == null) {
            Log.e("FCMMessagingService", "Notification: MainActivity not found ");
            return;
        }
        Intent intent = new Intent(this, MainActivityClass);
        PendingIntent pendingIntent=null;
        // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is used there;
        // older versions use FLAG_ONE_SHOT. The request code is random in 0..999.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(this, (int) (Math.random() * 1000), intent, PendingIntent.FLAG_MUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(this, (int) (Math.random() * 1000), intent, PendingIntent.FLAG_ONE_SHOT);


        String channelId = "chid";
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId)
            .setDefaults(Notification.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis())
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setContentTitle(title)
            .setContentText(body);

        // The large icon is optional, but a notification needs a small icon, so a missing one
        // aborts instead of posting.
        Bitmap largeIconBMP = getAppIconBitmap(this);
        if (largeIconBMP != null)
            notification.setLargeIcon(largeIconBMP);
        int smallIcon = getAppIconResId(this);
        if (smallIcon != 0)
            notification.setSmallIcon(smallIcon);
        else {
            Log.e("FCMMessagingService", "Notification: AppIcon not found ");
            return;
        }

        NotificationManager notificationManager =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is random in 0..9, so two messages that draw the same id collapse
        // into one. For example, if both draw 4, only the later one stays visible.
        int notificationId = (int) (Math.random() * 10);

        // On API 26 and up, a notification posted to a channel that does not exist is not shown,
        // so the channel is ensured right before notify.
        createChannel(this, channelId);

        notificationManager.notify(notificationId, notification.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("FCMMessagingService", "onMessageReceived: ");
        // A notification is built from the data map's "title" and "body" only when the message has
        // no notification payload, or when that payload has no title. Otherwise nothing is
        // posted here.
        if (remoteMessage.getNotification() == null
            || remoteMessage.getNotification().getTitle() == null
        ) {
            showNotification(getApplicationContext(), remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));
        }


    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.d("FCMMessagingService", "onNewToken:" + s);
        // Refreshed tokens go to the same static listener as the first fetch; with none set, they
        // are only logged.
        if(FCMService.tokenListener!=null)
            FCMService.tokenListener.onToken(s);
    }

    public interface TokenCallback {
        void onToken(String token);
    }

}
