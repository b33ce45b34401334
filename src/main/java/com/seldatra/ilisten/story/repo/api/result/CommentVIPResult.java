/*
 * Holds two VIP flags for a comment author; each starts false, so an absent key reads as false
 * rather than null.
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class CommentVIPResult extends ApiError {
    @SerializedName("is_knowledge_vip")
    public Boolean isKnowledgeVip = false;

    @SerializedName("is_story_vip")
    public Boolean isStoryVip = false;

    public CommentVIPResult() {

    }
}
