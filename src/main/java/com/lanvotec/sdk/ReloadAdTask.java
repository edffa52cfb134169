/*
 * Main-thread task that starts loading the app-open ad once its id has been set.
 */
package com.lanvotec.sdk;

class ReloadAdTask implements Runnable {
    final CheckEntryCallback owner;

    ReloadAdTask(CheckEntryCallback listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        SdkCore.loadAppOpenAd();
    }
}
