/*
 * Response holding a url and untyped data, plus result and msg fields tagged with the JSON keys
 * code and message, on top of ApiError.
 */
package com.seldatra.android.pay.repository.remote.result;

import api.ApiError;

import androidx.annotation.Keep;

import json.JsonKey;

public class _3rdPayParamResult extends ApiError {
    @Keep
    public String url;

    @Keep
    @JsonKey("code")
    public String result;

    @Keep
    @JsonKey("message")
    public String msg;

    @Keep
    public Object data;
}
