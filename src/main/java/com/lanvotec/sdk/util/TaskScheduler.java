/*
 * Runs work on a new thread, on the main thread through a main-looper Handler, or on a repeating
 * java.util.Timer whose ticks are forwarded to the main thread.
 */
package com.lanvotec.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TaskScheduler {

    public interface TimerCallback {
        void onTick(Timer timer, int time);
    }

    public static void runInBackground(Runnable runnable) {
        new Thread(runnable).start();
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnMainThreadDelayed(runnable, 0);
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayMs) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (delayMs > 0) {
            handler.postDelayed(runnable, delayMs);
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Pre-incremented, so the first timer gets message id 1230001, and each Handler reacts only to
     * its own id.
     */
    private static int timerIdCounter = 1230000;

    /**
     * The Timer's thread only sends a message; the main-looper Handler then delivers onTick on the
     * main thread, with ticks counting from 1.
     */
    public static Timer scheduleTimer(TimerCallback callback, long delay, long period) {
        final Timer timer = new Timer();
        final int timerId = ++timerIdCounter;

        final Handler handler = new Handler(Looper.getMainLooper()) {
            int count = 0;

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == timerId) {
                    int tick = ++count;
                    if (callback != null) {
                        callback.onTick(timer, tick);
                    }
                    // For a non-repeating period, the timer is cancelled after the first tick has
                    // been delivered.
                    if (period == TaskUtils.TIMER_NO_REPEAT) {
                        timer.cancel();
                    }
                }
                super.handleMessage(msg);
            }
        };
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = timerId;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, delay, period);
        return timer;
    }

    /**
     * A thread with no Looper gets null from myLooper and so returns false.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() ==
                Looper.myLooper();
    }
}
