/*
 * Maps the is_allow and msg keys onto two public fields that callers read directly, with no
 * accessors.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class ShutUpResult extends ApiError {
    @SerializedName("is_allow")
    public boolean isNoShutUp;
    @SerializedName("msg")
    public String shutUpTips;
}
