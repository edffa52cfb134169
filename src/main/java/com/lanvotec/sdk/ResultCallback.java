/*
 * Generic one-method callback that delivers a single result of type T.
 */
package com.lanvotec.sdk;

public interface ResultCallback<T> {
    void onResult(T result);
}
