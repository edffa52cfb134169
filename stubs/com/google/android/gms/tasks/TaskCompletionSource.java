/*
 * Stand-in for Google Play services Tasks (see README, stand-ins): the producer side of a Task.
 * setResult / setException complete it; the task's listeners then run on the main thread.
 */
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {

    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
