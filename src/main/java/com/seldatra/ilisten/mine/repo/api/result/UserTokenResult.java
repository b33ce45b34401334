package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the phone and WeChat sign-in: the v3 token, which AccountManager exchanges for a v4
 * token, and a code the login page reads (1 when the account was just created).
 */
public final class UserTokenResult extends ApiError {
    @SerializedName("token")
    private String token;

    /**
     * Boxed, so an absent key reads null.
     */
    @SerializedName("code")
    private Integer code;

    @SerializedName("user_id")
    private String user_id;

    public final String getToken() {
        return this.token;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getUser_id() {
        return this.user_id;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
