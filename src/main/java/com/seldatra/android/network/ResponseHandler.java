/*
 * Base for request callbacks: subclasses give onSuccess and the Type of the response data, while
 * onFailure, onInvalid and onStart do nothing and shouldRetry returns false unless overridden.
 */
package com.seldatra.android.network;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;

/**
 * 抽象 http 请求回调
 */
public abstract class ResponseHandler<T> implements ResponseListener<T> {
    public abstract void onSuccess(@Nullable ResponseResult<T> result);

    public void onFailure(@Nullable ResponseResult<T> result) {
    }

    public void onInvalid(@Nullable ResponseResult<T> result) {
    }

    public void onStart() {
    }

    public boolean shouldRetry(int retryNum) {
        return false;
    }

    public abstract Type getType();
}
