package com.seldatra.android;

/**
 * Receives the result of an asynchronous call. Callers report either a code with data through
 * onResult, or success and failure through onSuccess and onFailure; an implementation overrides
 * the side its caller uses. onSuccess and onFailure fall back to onResult with code 0 and -1.
 */
public interface ResultCallback<T> {
    default void onResult(int code, T data) {
    }

    default void onSuccess(T data) {
        onResult(0, data);
    }

    default void onFailure(T data) {
        onResult(-1, data);
    }
}
