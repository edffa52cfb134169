/*
 * Stand-in for Google Play services Tasks (see README, stand-ins): the result of an asynchronous
 * call. Listeners are always called back on the main thread, posted (never inline), also when the
 * task is already complete. Tasks are made through TaskCompletionSource or Tasks.
 */
package com.google.android.gms.tasks;

public abstract class Task<T> {

    /** True when the task completed with a result. */
    public abstract boolean isSuccessful();

    /**
     * The result. Throws IllegalStateException while the task is not complete and a
     * RuntimeException wrapping the failure when it failed.
     */
    public abstract T getResult();

    /** As getResult(), but a failure of the given type is thrown as it is. */
    public abstract <X extends Throwable> T getResult(Class<X> exceptionType) throws X;

    /** The failure, or null when the task succeeded or is not complete. */
    public abstract Exception getException();

    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);
}
