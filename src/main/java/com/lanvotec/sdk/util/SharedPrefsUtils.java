/*
 * Wraps Android SharedPreferences for string values and adds a lenient int parser. The default
 * helpers use the DataUtilsDefault file and a static context, which setContext can set or which is
 * taken from the current activity on first use.
 */
package com.lanvotec.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvotec.sdk.AppContextHolder;

public class SharedPrefsUtils {
    private static Context defaultContext = null;
    private static String DEFAULT_PREFS_NAME = "DataUtilsDefault";

    public static void setContext(Context value) {
        defaultContext = value;
    }

    public static String getDefaultString(String key) {
        return getString(getContext(), DEFAULT_PREFS_NAME, key);
    }

    public static Context getContext() {
        // Once cached, the context is reused, so a later activity change does not replace it
        // unless setContext is called.
        if (defaultContext == null) {
            defaultContext = AppContextHolder.getCurrentActivity();
        }
        return defaultContext;
    }

    public static void putString(Context context, String prefs, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the caller until the write ends.
        editor.commit();
    }

    public static void putDefaultString(String key, String value) {
        putString(getContext(), DEFAULT_PREFS_NAME, key, value);
    }

    public static String getString(Context context, String prefs, String key) {
        SharedPreferences settings = context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
        // Returns null when the key is absent.
        return settings.getString(key, null);
    }

    /**
     * Returns 0 for null, empty, non-numeric or out-of-range input. For example, "42" gives 42,
     * while "4x", "" and "3000000000" give 0.
     */
    public static int parseIntOrZero(String value) {
        int ret = 0;
        try {
            ret = Integer.parseInt(value);
        } catch (NumberFormatException ignored) { }
        return ret;
    }
}
