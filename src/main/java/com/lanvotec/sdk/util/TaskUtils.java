/*
 * Runs a Runnable on a new thread or posts it to the main looper, optionally delayed. It also
 * starts java.util.Timer schedules whose ticks reach a callback on the main thread. Each timer
 * gets a message id from an incrementing counter; TimerTick sends that id to a TimerHandler, which
 * counts ticks and calls the callback.
 */
package com.lanvotec.sdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;

public class TaskUtils {
    /**
     * Interval value that means run once: TimerHandler cancels the timer after the first tick when
     * the interval equals it.
     */
    public static final long TIMER_NO_REPEAT = 999999999;
    /**
     * Seed for message ids, so the first timer gets 1230001.
     */
    private static int timerSeed = 1230000;

    public static void runInBackground(Runnable runnable) {
        new Thread(runnable).start();
    }

    public static void runOnMain(Runnable runnable) {
        runOnMainDelayed(runnable, 0);
    }

    public static void runOnMainDelayed(Runnable runnable, long delayMillis) {
        Handler handler = new Handler(Looper.getMainLooper());
        // A delay of zero or less posts the runnable without delay.
        if (delayMillis > 0) {
            handler.postDelayed(runnable, delayMillis);
        } else {
            handler.post(runnable);
        }
    }

    public static Timer startTimer(TimerCallback callback, long delayMs, long intervalMs) {
        Timer timer = new Timer();
        // handleMessage ignores any message whose what differs from this id.
        timerSeed++;
        int messageId = timerSeed;
        TimerHandler handler = new TimerHandler(Looper.getMainLooper(), messageId, callback, timer, intervalMs);
        // The first tick comes after delayMs and then repeats every intervalMs. With
        // TIMER_NO_REPEAT the repeat would come about 11.6 days later, but the handler has already
        // cancelled the timer.
        timer.schedule(new TimerTick(messageId, handler), delayMs, intervalMs);
        return timer;
    }

    public static Timer startTimer(TimerCallback callback, long delayMs) {
        return startTimer(callback, delayMs, TIMER_NO_REPEAT);
    }

    public interface TimerCallback {
        void onTick(Timer timer, int count);
    }
}
