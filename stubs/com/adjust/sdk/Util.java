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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

public class Util {

    static final String DEVICE_IDS_PREFS = "stand_in_device_ids";
    static final String KEY_ADVERTISING_ID = "advertising_id";

    private static final String TAG = "Adjust";

    /** Calls back on the main thread, later, with the device's advertising id. */
    public static void getGoogleAdId(Context context, final OnDeviceIdsRead onDeviceIdsRead) {
        final Context app = appContext(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String id = advertisingId(app);
                if (onDeviceIdsRead != null) {
                    onDeviceIdsRead.onGoogleAdIdRead(id);
                }
            }
        });
    }

    /** Settings.Secure.ANDROID_ID of this device (may be null). */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(appContext(context).getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Reads an object written by Adjust into the app's file {@code filename}; null if none. */
    public static <T> T readObject(Context context, String filename, String objectName, Class<T> type) {
        File file = new File(appContext(context).getFilesDir(), filename);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object o = in.readObject();
            if (type.isInstance(o)) {
                return type.cast(o);
            }
            Log.w(TAG, objectName + " in " + filename + " is not a " + type.getName());
        } catch (FileNotFoundException e) {
            // nothing stored
        } catch (Exception e) {
            Log.w(TAG, "Failed to read " + objectName + " from " + filename, e);
        }
        return null;
    }

    static <T> void writeObject(T object, Context context, String filename, String objectName) {
        File file = new File(appContext(context).getFilesDir(), filename);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (Exception e) {
            Log.w(TAG, "Failed to write " + objectName + " to " + filename, e);
        }
    }

    /** The per-install advertising id, made on first use. */
    static synchronized String advertisingId(Context context) {
        SharedPreferences prefs = appContext(context).getSharedPreferences(DEVICE_IDS_PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ADVERTISING_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ADVERTISING_ID, id).commit();
        }
        return id;
    }

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
