/*
 * Generic single-method callback that receives one value of type T.
 */
package com.lanvotec.sdk;

public interface ValueCallback<T> {
    void accept(T value);
}
