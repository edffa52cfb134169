/*
 * Changes the text of the toast ShowToastRunnable made and shows it again; that toast must already
 * exist.
 */
package com.lanvotec.sdk.util;

final class UpdateToastRunnable implements Runnable {
    final String message;

    UpdateToastRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.toast.setText(this.message);
        ToastUtils.toast.show();
    }
}
