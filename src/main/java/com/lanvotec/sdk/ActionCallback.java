/*
 * Generic one-method callback that delivers a single result of type T.
 */
package com.lanvotec.sdk;

public interface ActionCallback<T> {
    void onResult(T result);
}
