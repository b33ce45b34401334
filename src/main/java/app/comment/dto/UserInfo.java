/*
 * Gson model of a comment author: id, nickname, avatar, headwear, and a ConvConfig read from the
 * "config_info" key.
 */
package app.comment.dto;

import com.google.gson.annotations.SerializedName;

import api.ApiError;

public final class UserInfo extends ApiError {
    /** 用户 ID */
    @SerializedName("user_id")
    public String userId;

    /** 用户昵称 */
    @SerializedName("nickname")
    public String nickname;

    /** 是否可以进行对话 */
    @SerializedName("config_info")
    public ConvConfig conv;

    /** 用户头像 */
    @SerializedName("avatar_url")
    public String avatar;

    /** 头像框 */
    @SerializedName("headwear")
    public String headwear;
}
