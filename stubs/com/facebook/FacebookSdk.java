/*
 * Stand-in for the Facebook SDK (see README, stand-ins): not initialized until
 * sdkInitialize(context, callback) runs; the callback is then called on the main thread, posted.
 */
package com.facebook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public final class FacebookSdk {

    private static volatile boolean initialized;
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public interface InitializeCallback {
        void onInitialized();
    }

    public static synchronized void sdkInitialize(Context context, final InitializeCallback callback) {
        applicationContext = context.getApplicationContext();
        initialized = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onInitialized();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The application context: the one given to sdkInitialize, else the running application. */
    static Context appContext() {
        Context ctx = applicationContext;
        if (ctx != null) {
            return ctx;
        }
        try {
            Method m = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Context) m.invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }
}
