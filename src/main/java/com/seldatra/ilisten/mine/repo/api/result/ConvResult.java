/*
 * Carries one conversation flag, read from in_blacklist into inBlacklist; it is false when the key
 * is absent.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

/**
 * 对话：数据
 */
public final class ConvResult extends ApiError {

    @SerializedName("in_blacklist")
    private boolean inBlacklist;

    public final boolean getInBlacklist() {
        return this.inBlacklist;
    }

    public final void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }
}
