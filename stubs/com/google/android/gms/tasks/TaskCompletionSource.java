/*
 * Stand-in for Google Play services Tasks (see README, stand-ins): the producer side of a Task.
 * setResult / setException complete it once; the task's listeners then run on the main thread.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<T> {

    private final SimpleTask<T> task = new SimpleTask<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("exception");
        }
        task.complete(null, exception);
    }

    private static final class SimpleTask<T> extends Task<T> {
        private final Object lock = new Object();
        private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
        private boolean complete;
        private T result;
        private Exception exception;

        void complete(T value, Exception failure) {
            List<OnCompleteListener<T>> toCall;
            synchronized (lock) {
                if (complete) {
                    throw new IllegalStateException("Task is already complete");
                }
                complete = true;
                result = value;
                exception = failure;
                toCall = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (OnCompleteListener<T> l : toCall) {
                post(l);
            }
        }

        private void post(final OnCompleteListener<T> listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(SimpleTask.this);
                }
            });
        }

        @Override
        public boolean isSuccessful() {
            synchronized (lock) {
                return complete && exception == null;
            }
        }

        @Override
        public T getResult() {
            synchronized (lock) {
                if (!complete) {
                    throw new IllegalStateException("Task is not yet complete");
                }
                if (exception != null) {
                    throw new RuntimeException(exception);
                }
                return result;
            }
        }

        @Override
        public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
            synchronized (lock) {
                if (complete && exceptionType.isInstance(exception)) {
                    throw exceptionType.cast(exception);
                }
            }
            return getResult();
        }

        @Override
        public Exception getException() {
            synchronized (lock) {
                return exception;
            }
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            boolean callNow;
            synchronized (lock) {
                callNow = complete;
                if (!callNow) {
                    listeners.add(listener);
                }
            }
            if (callNow) {
                post(listener);
            }
            return this;
        }
    }
}
