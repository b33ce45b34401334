/*
 * Gson model of extra comment data, holding only one text label.
 */
package app.comment.dto;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

public final class CommentExtend extends ApiError {
    /** 评论楼层 */
    @SerializedName("content_depth_text")
    public String contentDepth;
}
