/*
 * Carries three counts from a Gson response, mapping the keys fans_num, follow_num and
 * interact_num onto shorter field names through @SerializedName.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class FriendStatisResult extends ApiError {
    /**
     * Integer rather than int, so a count missing from the JSON stays null instead of reading as
     * 0; unboxing it unchecked throws NullPointerException.
     */
    @SerializedName("fans_num")
    private Integer fans;

    @SerializedName("follow_num")
    private Integer follow;

    @SerializedName("interact_num")
    private Integer interact;

    public final Integer getFans() {
        return this.fans;
    }

    public final Integer getFollow() {
        return this.follow;
    }

    public final Integer getInteract() {
        return this.interact;
    }

    public final void setFans(Integer fans) {
        this.fans = fans;
    }

    public final void setFollow(Integer follow) {
        this.follow = follow;
    }

    public final void setInteract(Integer interact) {
        this.interact = interact;
    }
}
