/*
 * Holds one page of comments with totals: total starts at 0 and stays 0 when its key is absent,
 * while comments, pageToken, wellCount and wellRate are null then.
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CommentListResult extends ApiError {

    @SerializedName("total")
    public Integer total = 0;

    @SerializedName("comment_list")
    public List<CommentResult> comments;

    @SerializedName("page_token")
    public String pageToken;

    @SerializedName("well_total")
    public Integer wellCount;

    @SerializedName("well_rate")
    public String wellRate;

    public CommentListResult() {

    }
}
