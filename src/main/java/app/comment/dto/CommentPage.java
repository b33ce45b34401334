/*
 * Gson model of one page of comments: a count and a rate string, a total, the comment list and a
 * page token string.
 */
package app.comment.dto;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

import java.util.List;

public final class CommentPage extends ApiError {
    @SerializedName("well_total")
    public Integer wellCount;

    @SerializedName("well_rate")
    public String wellRate;

    /**
     * Starts as 0 rather than null.
     */
    @SerializedName("total")
    public Integer total = 0;

    @SerializedName("comment_list")
    public List<Comment> comments;

    @SerializedName("page_token")
    public String pageToken;
}
