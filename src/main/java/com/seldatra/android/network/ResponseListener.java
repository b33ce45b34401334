package com.seldatra.android.network;

import java.lang.reflect.Type;

/**
 * What the HTTP layer reports a request's outcome to; ResponseHandler is its usual form.
 */
public interface ResponseListener<T> {
    void onSuccess(ResponseResult<T> result);

    void onFailure(ResponseResult<T> result);

    void onInvalid(ResponseResult<T> result);

    void onStart();

    boolean shouldRetry(int retryNum);

    /**
     * Type the response body is read as.
     */
    Type getType();
}
