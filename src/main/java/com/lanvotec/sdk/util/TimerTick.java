/*
 * Runs on the Timer's thread and forwards each tick to the main thread by sending the handler a
 * new Message whose what is the timer's id.
 */
package com.lanvotec.sdk.util;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

final class TimerTick extends TimerTask {
    final int messageId;
    final Handler handler;

    TimerTick(int messageId, Handler handler) {
        this.messageId = messageId;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = this.messageId;
        this.handler.sendMessage(message);
    }
}
