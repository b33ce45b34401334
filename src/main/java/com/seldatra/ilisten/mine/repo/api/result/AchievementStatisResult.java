/*
 * Carries a total achievement count, read by Gson from the achievement_num key, alongside whatever
 * ApiError holds; the Integer is null when the key is absent.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class AchievementStatisResult extends ApiError {

    @SerializedName("achievement_num")
    private Integer achievement;//成就总数

    public final Integer getAchievement() {
        return this.achievement;
    }

    public final void setAchievement(Integer achievement) {
        this.achievement = achievement;
    }
}
