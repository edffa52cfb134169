/*
 * Shows messages in one shared long-duration Toast, creating it on first use and afterwards
 * replacing its text, and switches to the UI thread when the calling thread is not named main.
 */
package com.lanvotec.sdk.util;

import android.widget.Toast;

import com.lanvotec.sdk.ActivityContext;

public class ToastUtils {

    static Toast toast;

    public static void showToast(final String message) {
        if (toast == null) {
            // Creation always goes through the current activity's UI thread, so a current activity
            // must exist; the Toast itself uses the application context.
            ActivityContext.getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast = Toast
                            .makeText(ActivityContext.getApplication(), message, Toast.LENGTH_LONG);
                    toast.show();
                }
            });
        } else {
            if ("main".equals(Thread.currentThread().getName())) {
                toast.setText(message);
                toast.show();
            } else {
                ActivityContext.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast.setText(message);
                        toast.show();
                    }
                });
            }
        }
    }
}
