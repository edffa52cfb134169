/*
 * Stand-in for Google Play services Tasks (see README, stand-ins): called once a Task completes.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
