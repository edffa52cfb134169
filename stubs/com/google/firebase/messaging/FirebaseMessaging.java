/*
 * Stand-in for Firebase Cloud Messaging (see README, stand-ins): getToken() gives a task that
 * completes on the main thread with this install's registration token, a random UUID made once
 * and kept in SharedPreferences ("stand_in_firebase_messaging", key "token").
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Method;
import java.util.UUID;

public class FirebaseMessaging {

    private static final String PREFS = "stand_in_firebase_messaging";
    private static final String KEY_TOKEN = "token";

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /**
     * Unlike Firebase, where the registration token is issued by its servers, this stub makes the
     * token on the device as a random UUID and never fails the task.
     */
    public Task<String> getToken() {
        final TaskCompletionSource<String> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                source.setResult(token(currentApplication()));
            }
        });
        return source.getTask();
    }

    private static synchronized String token(Context app) {
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    private static Context currentApplication() {
        try {
            Method m = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Context) m.invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }
}
