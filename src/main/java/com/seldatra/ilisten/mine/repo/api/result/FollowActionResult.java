package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of following or unfollowing a user; FollowUC passes msg on when the call fails.
 */
public final class FollowActionResult extends ApiError {
    @SerializedName("result")
    private int result;

    @SerializedName("msg")
    private String msg;

    public final int getResult() {
        return this.result;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
