/*
 * Builds and posts a local notification when a broadcast with action "UNITY_NOTIFICATOR" arrives,
 * taking ticker, title and text from the intent extras "appname", "title" and "content". The small
 * icon comes from the app's package metadata. Tapping the notification reopens the class of the
 * activity that ActivityContext reports as current, or the app's launch activity when none is.
 */
package com.lanvotec.sdk;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class AndroidNotificator extends BroadcastReceiver {

    private String logTag = "AymNotificator";

    /**
     * Static, so it is shared by every receiver instance and grows by one per notification. The
     * same value is both the PendingIntent request code and the notification id, so each
     * notification gets its own entry instead of replacing the last.
     */
    static private int requestCode=0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(logTag, "onReceive:" + intent.getAction());
        if (!"UNITY_NOTIFICATOR".equals(intent.getAction()))
            return;
        PackageManager pkgManager = context.getPackageManager();
        ApplicationInfo appInfo=null;
        try {
            appInfo = pkgManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        }catch (Exception e){
            e.printStackTrace();
            // Without the ApplicationInfo there is no icon to set, so no notification is posted
            // and requestCode stays unchanged.
            return;
        }
        requestCode++;
        Bundle bundle = intent.getExtras();
        PendingIntent pendingIntent;

        // Tapping the notification opens the class of the current activity, or the app's launch
        // activity when none is in front
        Activity current = ActivityContext.getCurrentActivity();
        Intent open = current != null ? new Intent(context, current.getClass())
                : pkgManager.getLaunchIntentForPackage(context.getPackageName());
        pendingIntent = PendingIntent.getActivity(context, requestCode, open, PendingIntent.FLAG_IMMUTABLE);
        // Now add configurable elements to the notification
        NotificationCompat.Builder builder= new NotificationCompat.Builder(context, "1")
            .setAutoCancel(true)
            .setSmallIcon(appInfo.icon)
            .setTicker((String)bundle.get("appname"))
            .setWhen(System.currentTimeMillis())
            .setContentTitle((String)bundle.get("title"))
            .setContentText((String)bundle.get("content"))
            .setContentIntent(pendingIntent);
        Notification notificator = builder.build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channel "1" must exist for the notification to show from API 26 on.
        FCMService.createChannel(context, "1");
        nm.notify(requestCode, notificator);
    }
}
