/*
 * Reads and writes string values in private SharedPreferences files, with shortcut methods that
 * use a default file name and a lazily resolved context.
 */
package com.lanvotec.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvotec.sdk.ActivityContext;

public class PrefsUtils {

    private static Context appContext;
    private static String prefsName = "DataUtilsDefault";

    /**
     * Resolves and caches the context, trying the application first and the current activity only
     * if that is null; a null result is tried again on the next call.
     */
    public static Context getAppContext() {
        if (appContext == null) {
            appContext = ActivityContext.getApplication();
        }
        if (appContext == null) {
            appContext = ActivityContext.getCurrentActivity();
        }
        return appContext;
    }

    /**
     * Returns null when the key is absent, which readDefaultPrefOr turns into its default.
     */
    public static String readPref(Context context, String prefsName, String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    public static String readDefaultPref(String key) {
        return readPref(getAppContext(), prefsName, key);
    }

    public static String readDefaultPrefOr(String key, String def) {
        String value = readDefaultPref(key);
        return value == null ? def : value;
    }

    public static void writePref(final Context context, final String prefsName, final String key,
            final String value) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning; its boolean result is not checked.
        editor.commit();
    }

    public static void writeDefaultPref(String key, String value) {
        writePref(getAppContext(), prefsName, key, value);
    }

    public static void setAppContext(Context c) {
        appContext = c;
    }
}
