package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds one comment with its author, rating, pin flag and nested replies.
 */
public final class CommentResult extends ApiError {

    @SerializedName("comment_id")
    public String commentId;

    @SerializedName("create_ts")
    public String createAt;

    @SerializedName("comment_content")
    public String content;

    /**
     * rate defaults to 0 and isTop to false when their keys are absent.
     */
    @SerializedName("rate")
    public Integer rate = 0;

    @SerializedName("user_info")
    public CommentUserResult user;

    /**
     * "subreviews" is parsed into more CommentResult objects, so replies nest as deep as the data
     * does.
     */
    @SerializedName("subreviews")
    public List<CommentResult> replyList;

    @SerializedName("is_top")
    public Boolean isTop = false;
}
