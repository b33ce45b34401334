/*
 * One-method callback given a ResponseResult declared non-null; RequestConfig holds one.
 */
package com.seldatra.android.network;

import androidx.annotation.NonNull;

public interface ResponseCallback<T> {

    void onResult(@NonNull ResponseResult<T> result);
}
