/*
 * Reaches the running Application and the current Activity through reflection on the hidden
 * ActivityThread class instead of being handed a Context. getApplication caches the Application in
 * a static field on first use, while countStartedActivities and getCurrentActivity read the
 * ActivityThread's activity record map afresh on every call. Every reflective path catches
 * Throwable, so a failed lookup shows up as null or zero rather than as an exception.
 */
package com.lanvotec.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class AppContextHolder {

    /**
     * Set only by the private constructor; stays null if the reflective lookup fails, so a later
     * getApplication call tries the lookup again.
     */
    private static Application application;

    /**
     * The holder is constructed only for this side effect on the static field; the instance itself
     * is thrown away.
     */
    private AppContextHolder() {
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            if (clazz == null) {
                return;
            }
            Method method = clazz.getMethod("currentActivityThread");
            if (method == null) {
                return;
            }
            method.setAccessible(true);
            Object activityThread = method.invoke(null);
            Method getApplicationMethod = activityThread.getClass().getMethod("getApplication");
            if (getApplicationMethod == null) {
                return;
            }
            application = (Application) getApplicationMethod.invoke(activityThread);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Counts records whose stopped flag is false; for example three records with one stopped give
     * 2. Any reflection failure, such as a missing field, gives 0.
     */
    public static int countStartedActivities() {
        try {
            Class<?> aClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = aClass.getMethod("currentActivityThread");
            Object currentActivityThread = currentActivityThreadMethod.invoke(null);
            Field mActivitiesField = aClass.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Map mActivities = (Map) mActivitiesField.get(currentActivityThread);
            int count = 0;
            for (Object activityRecord : mActivities.values()) {
                Field stoppedField = activityRecord.getClass().getDeclaredField("stopped");
                stoppedField.setAccessible(true);
                if (!stoppedField.getBoolean(activityRecord)) {
                    count++;
                }
            }
            return count;
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Double-checked lazy initialisation: the outer check skips locking once the field is set, and
     * the inner check stops two threads that both saw null from running the lookup twice.
     */
    public static Application getApplication() {
        if (application == null) {
            synchronized (AppContextHolder.class) {
                if (application == null) {
                    new AppContextHolder();
                }
            }
        }
        return application;
    }

    public static Activity getCurrentActivity() {
        return findResumedActivity();
    }

    /**
     * If getApplication() yields null, the resulting NullPointerException is caught here as well,
     * so the method returns null.
     */
    public static String getPackageName() {
        String res = null;
        try {
            PackageManager pm = getApplication().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getApplication().getPackageName(), 0);
            res = pi.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    /**
     * Returns the activity of the first record, in the map's iteration order, whose paused flag is
     * false, or null when none is unpaused or reflection fails; with several unpaused records the
     * result depends on that ordering.
     */
    private static Activity findResumedActivity() {
        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getMethod("currentActivityThread");
            Object activityThread = method.invoke(null);
            Field mActivitiesField = clazz.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Map mActivities = (Map) mActivitiesField.get(activityThread);
            for (Object activityRecord : mActivities.values()) {
                Class activityRecordClass = activityRecord.getClass();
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

}
