/*
 * Gson model of one action on a comment: an action type string, the acting user, and an optional
 * award holding a count and a text.
 */
package app.comment.dto;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

public final class CommentAction extends ApiError {
    @SerializedName("action_type")
    public String type;

    @SerializedName("user_info")
    public UserInfo user;

    @SerializedName("award_bk_info")
    public AwardInfo awardForBK;

    /**
     * Nested payload read from "award_bk_info".
     */
    public static final class AwardInfo extends ApiError {
        @SerializedName("bk")
        public int count;

        @SerializedName("txt")
        public String comment;
    }
}
