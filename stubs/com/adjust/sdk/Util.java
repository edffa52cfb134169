/*
 * Stand-in for the Adjust SDK (see README, stand-ins): device ids and the objects Adjust keeps in
 * the app's files. The advertising id is a UUID made once per install and kept in the
 * SharedPreferences file "stand_in_device_ids" under "advertising_id" (the AppsFlyer stand-in
 * reads the same key, so both report the same id).
 */
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

public class Util {

    static final String DEVICE_IDS_PREFS = "stand_in_device_ids";
    static final String KEY_ADVERTISING_ID = "advertising_id";

    /** Calls back on the main thread, later, with the device's advertising id. */
    public static void getGoogleAdId(Context context, final OnDeviceIdsRead onDeviceIdsRead) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onDeviceIdsRead.onGoogleAdIdRead(advertisingId(app));
            }
        });
    }

    /** Settings.Secure.ANDROID_ID of this device (may be null). */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Reads an object written by Adjust into the app's file {@code filename}; null if none. */
    public static <T> T readObject(Context context, String filename, String objectName, Class<T> type) {
        File file = new File(context.getApplicationContext().getFilesDir(), filename);
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return type.cast(in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    static void writeObject(Object object, Context context, String filename) {
        File file = new File(context.getFilesDir(), filename);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (IOException e) {
            Log.w("Adjust", "Failed to write " + filename, e);
        }
    }

    /** The per-install advertising id, made on first use. */
    static synchronized String advertisingId(Context app) {
        SharedPreferences prefs = app.getSharedPreferences(DEVICE_IDS_PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ADVERTISING_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ADVERTISING_ID, id).commit();
        }
        return id;
    }
}
