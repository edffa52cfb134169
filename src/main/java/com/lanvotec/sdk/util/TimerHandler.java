/*
 * Handles one timer on the main thread. For each message with its own id it raises a tick count
 * starting at 1 and passes the timer and count to the callback. When the interval is the run-once
 * value it cancels the timer after the first tick.
 */
package com.lanvotec.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Timer;

final class TimerHandler extends Handler {
    final TaskUtils.TimerCallback tickCallback;
    final Timer timer;
    final long intervalMs;
    final int messageId;
    int tickCount = 0;

    TimerHandler(Looper looper, int messageId, TaskUtils.TimerCallback callback, Timer timer, long intervalMs) {
        super(looper);
        this.messageId = messageId;
        this.tickCallback = callback;
        this.timer = timer;
        this.intervalMs = intervalMs;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == this.messageId) {
            this.tickCount++;
            if (this.tickCallback != null) {
                this.tickCallback.onTick(this.timer, this.tickCount);
            }
            if (this.intervalMs == TaskUtils.TIMER_NO_REPEAT) {
                this.timer.cancel();
            }
        }
        // Every message, matching or not, also goes to the base Handler.
        super.handleMessage(msg);
    }
}
