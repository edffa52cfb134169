/*
 * Creates a long toast with the message on the application context, stores it in the shared
 * ToastUtils.toast field and shows it.
 */
package com.lanvotec.sdk.util;

import android.widget.Toast;

import com.lanvotec.sdk.AppContextHolder;

final class ShowToastRunnable implements Runnable {
    final String message;

    ShowToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.toast = Toast.makeText(AppContextHolder.getApplication(), this.message, Toast.LENGTH_LONG);
        ToastUtils.toast.show();
    }
}
