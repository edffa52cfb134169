/*
 * Resolves the running Application and the process's activities without a Context by reading
 * hidden state of android.app.ActivityThread through reflection. The Application is looked up
 * lazily on first request and cached in a static field. Activity lookups read the activity map
 * again on every call, so each result reflects the moment of the call. Reflection failures never
 * propagate: callers get null or zero instead and must handle those values.
 */
package com.lanvotec.sdk;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Looks up the application and the current activity through reflection on android.app.ActivityThread.
 */
public class ActivityContext {

    /**
     * Cached result of the constructor's lookup. It stays null when reflection fails, so every
     * later getApplication call tries again.
     */
    private static Application application;

    /**
     * Instances are thrown away; the constructor runs only to fill the static application field as
     * a side effect.
     */
    private ActivityContext() {

        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getMethod("currentActivityThread");
            if (method == null) return;

            method.setAccessible(true);
            // currentActivityThread is static, so invoke takes null as its receiver and returns
            // the process's ActivityThread object.
            Object activityThread = method.invoke(null);

            Method getApplicationMethod = activityThread.getClass().getMethod("getApplication");
            if (getApplicationMethod == null) return;

            application = (Application) getApplicationMethod.invoke(activityThread);

        } catch (Throwable e) {
            // A failure here leaves application null; the error is only printed.
            e.printStackTrace();
        }

    }

    /**
     * Returns the activity of the first record in mActivities whose paused flag is false. If
     * several records are unpaused, the map's iteration order decides which one wins. Returns null
     * when no record is unpaused or when any reflective step throws.
     */
    private static Activity findResumedActivity() {

        Activity foundActivity = null;
        try {

            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);

            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            // Keys and records are hidden framework types, so both are held as Object and each
            // record's fields are read reflectively.
            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);

            for (Object activityRecord : activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                // The first unpaused record is taken as the resumed one, and the loop stops there.
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    foundActivity = (Activity) activityField.get(activityRecord);
                    break;
                }
            }
        } catch (Throwable e) {
            // Any failure, such as a missing field, a failed cast or a refused access, gives null
            // rather than a partial result.
            return null;
        }
        return foundActivity;
    }

    /**
     * Counts records whose stopped flag is false. For example, three records with stopped values
     * false, false and true give 2. If any record fails to read, the method returns 0 instead of
     * the count gathered so far.
     */
    public static int countStartedActivities() {

        int startedCount = 0;
        try {

            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);

            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);

            for (Object activityRecord : activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field stoppedField = activityRecordClass.getDeclaredField("stopped");
                stoppedField.setAccessible(true);
                if (!stoppedField.getBoolean(activityRecord)) {
                    startedCount++;
                }
            }
        } catch (Throwable e) {
            return 0;
        }
        return startedCount;
    }

    /**
     * On the first call the Application is resolved under the class lock; later calls return the
     * cached value. Returns null if resolution failed.
     */
    public static Application getApplication() {

        if (application == null) {
            synchronized (ActivityContext.class) {
                if (application == null) {
                    new ActivityContext();
                }
            }
        }
        return application;
    }

    public static Activity getCurrentActivity() {
        return findResumedActivity();
    }

    /**
     * Reads packageName from the PackageInfo of the application's own package. It returns null
     * when the lookup throws, including when getApplication returned null and the chained call
     * fails.
     */
    public static String getPackageName() {
        try {
            return getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
