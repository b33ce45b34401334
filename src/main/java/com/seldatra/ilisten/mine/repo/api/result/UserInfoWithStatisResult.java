/*
 * Extends the user info reply with three nested summaries, read from "achievement_info",
 * "conv_info" and "friend_info", bound by Gson in the same object as the fields inherited from
 * UserInfoResult. Each getter returns the bound object as is, or null when its key is missing from
 * the JSON.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import com.google.gson.annotations.SerializedName;

public final class UserInfoWithStatisResult extends UserInfoResult {

  @SerializedName("achievement_info")
  private AchievementStatisResult achievementStatis;

  @SerializedName("conv_info")
  private ConvResult conv;

  @SerializedName("friend_info")
  private FriendStatisResult friendStatis;

  public final AchievementStatisResult getAchievementStatis() {
    return this.achievementStatis;
  }

  public final ConvResult getConv() {
    return this.conv;
  }

  public final FriendStatisResult getFriendStatis() {
    return this.friendStatis;
  }

  public final void setAchievementStatis(AchievementStatisResult achievementStatisResult) {
    this.achievementStatis = achievementStatisResult;
  }

  public final void setConv(ConvResult convResult) {
    this.conv = convResult;
  }

  public final void setFriendStatis(FriendStatisResult friendStatisResult) {
    this.friendStatis = friendStatisResult;
  }
}
