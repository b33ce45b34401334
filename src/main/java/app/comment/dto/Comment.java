/*
 * Gson-mapped model of one comment: its author, text, rating, the actions allowed on it, nested
 * replies of the same type, pin flag, creation time and extra data, all on top of the ApiError
 * base.
 */
package app.comment.dto;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

import java.util.List;

public final class Comment extends ApiError {
    // 评论 ID
    @SerializedName("comment_id")
    public String commentId;

    // 发评论的用户
    @SerializedName("user_info")
    public UserInfo user;

    // 评论内容
    @SerializedName("comment_content")
    public String content;

    /**
     * Starts as 0 rather than null.
     */
    @SerializedName("rate")
    public Integer rate = 0;

    // 此评论下可进行的系列动作的列表
    @SerializedName("action_list")
    public List<CommentAction> actionList;

    // 此评论回复列表
    @SerializedName("subreviews")
    public List<Comment> replyList;

    /**
     * Starts as false rather than null.
     */
    @SerializedName("is_top")
    public Boolean isTop = false;

    // 评论创建时间
    @SerializedName("create_ts")
    public String createAt;

    @SerializedName("extend")
    public CommentExtend extend;


}
