/*
 * Plain response holding a numeric code and message; toResponseResult copies both into a new
 * ResponseResult through setCodeAndMessage.
 */
package com.seldatra.android.network.result;

import androidx.annotation.Keep;

import com.seldatra.android.network.ResponseResult;

public class SimpleResponse {
    @Keep
    public int code;

    @Keep
    public String message;

    public ResponseResult toResponseResult() {
        ResponseResult result = new ResponseResult();
        result.setCodeAndMessage(code, message);
        return result;
    }
}
