/*
 * Response carrying a token string and its expiry text, which Gson reads from the JSON key
 * expire_at, on top of ApiError's fields.
 */
package com.seldatra.android.network.result;

import api.ApiError;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class UserNewToken extends ApiError {

    @Keep
    public String token;

    @Keep
    @SerializedName("expire_at")
    public String expiredAt;
}
