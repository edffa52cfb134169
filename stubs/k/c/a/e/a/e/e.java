/*
 * Stand-in for Play Core tasks (see README, stand-ins): a completed Play Core task. a(listener)
 * adds a completion listener, called on the main thread, posted; g() = successful; e() = result
 * (throws when the task failed).
 */
package k.c.a.e.a.e;

import android.os.Handler;
import android.os.Looper;

public class e<T> {

    private final T result;
    private final Exception exception;

    private e(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> e<T> forResult(T result) {
        return new e<>(result, null);
    }

    public static <T> e<T> forException(Exception exception) {
        if (exception == null) {
            throw new NullPointerException("exception");
        }
        return new e<>(null, exception);
    }

    /** Adds a completion listener (addOnCompleteListener). */
    public e<T> a(final a<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(e.this);
            }
        });
        return this;
    }

    /** isSuccessful */
    public boolean g() {
        return exception == null;
    }

    /** getResult */
    public T e() {
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }
}
