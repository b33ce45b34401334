/*
 * Gson wrapper whose single "comment" key holds one Comment.
 */
package app.comment.dto;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

public final class CommentResponse extends ApiError {
    @SerializedName("comment")
    public Comment comment;
}
