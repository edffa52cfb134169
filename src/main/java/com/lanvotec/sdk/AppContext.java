/*
 * Reaches into the framework's ActivityThread through reflection to get the process Application
 * and inspect its activity records. getApplication fills a static field lazily by constructing the
 * private instance under a class lock, so the lookup runs at most once after it succeeds. The
 * activity helpers read the mActivities map on every call and swallow reflection failures,
 * reporting null or 0 instead.
 */
package com.lanvotec.sdk;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class AppContext {
    private static Application application;

    /**
     * The constructor exists only for its side effect of setting the static application field. Any
     * failure is printed and leaves the field null, so the next getApplication call tries again.
     */
    private AppContext() {
        try {
            final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getMethod("currentActivityThread");
            if(method == null)
                return;
            method.setAccessible(true);
            Object activityThreadObject = method.invoke(null);
            method = activityThreadObject.getClass().getMethod("getApplication");
            if(method == null)
                return;
            application = (Application)method.invoke(activityThreadObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first record whose paused flag is false, in the map's iteration order. It
     * returns null when none is unpaused or when any reflective step throws.
     */
    private static Activity findResumedActivity() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Counts records whose stopped flag is false. A reflection failure also yields 0, so callers
     * cannot tell an error from having no started activities.
     */
    public static int countStartedActivities() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);

            int startedCount = 0;
            for (Object activityRecord : activities.values()) {
                Field stoppedField = activityRecord.getClass().getDeclaredField("stopped");
                stoppedField.setAccessible(true);
                if (!stoppedField.getBoolean(activityRecord)) {
                    startedCount++;
                }
            }
            return startedCount;
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * This can still return null if the reflective lookup failed.
     */
    public static Application getApplication() {
        if (application == null) {
            synchronized (AppContext.class) {
                if (application == null) {
                    new AppContext();
                }
            }
        }
        return application;
    }

    public static Activity getCurrentActivity() {
        return findResumedActivity();
    }

    /**
     * The package name is read back through PackageManager for this app's own package. Any
     * exception, including a failed lookup, is printed and turned into null.
     */
    public static String getPackageName() {
        try {
            return getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
