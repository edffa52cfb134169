/*
 * Stand-in for Play Core tasks (see README, stand-ins): a Play Core task, completed with its
 * result. a(listener) adds a completion listener, called on the main thread, posted; g() =
 * successful; e() = result.
 */
package k.c.a.e.a.e;

import android.os.Handler;
import android.os.Looper;

public class e<T> {

    private final T result;

    private e(T result) {
        this.result = result;
    }

    public static <T> e<T> forResult(T result) {
        return new e<>(result);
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
        return true;
    }

    /** getResult */
    public T e() {
        return result;
    }
}
