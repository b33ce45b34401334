package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

/**
 * Holds a comment author's id, nickname and avatar URL, plus VIP flags from "vip_info", which is
 * null if that key is absent.
 */
public final class CommentUserResult extends ApiError {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar_url")
    public String avatar;

    @SerializedName("vip_info")
    public CommentVIPResult vip;
}
