/*
 * Carries the two VIP sections of a profile, story and knowledge, each as three flags and an
 * expiry string that Gson fills from the keys in the annotations. Reads go through the is_ and get
 * accessors, writes through the set_ and set methods. None of them combine or check the flags, so,
 * for example, a forever member with an expiry string is stored as sent.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

/**
 * The VIP card of a profile: story and knowledge membership, whether each is forever or a
 * subscription, and when each ends (raw text). Flags are primitives, so an absent key reads false.
 */
public final class VIPCardResult extends ApiError {
    @SerializedName("is_story_vip")
    private boolean is_story_vip;
    /**
     * The JSON key puts forever before the membership name while the field puts it last. Parsing
     * follows the annotation, so keep the key as it is when renaming the field.
     */
    @SerializedName("is_forever_story_vip")
    private boolean is_story_vip_forever;
    @SerializedName("is_story_vip_subscribe")
    private boolean is_story_vip_subscribe;
    /**
     * Raw text from the server, null if the key is absent; nothing here parses it as a date.
     */
    @SerializedName("story_vip_expire_time")
    private String story_vip_expire_time;
    @SerializedName("is_knowledge_vip")
    private boolean is_knowledge_vip;
    @SerializedName("is_forever_knowledge_vip")
    private boolean is_knowledge_vip_forever;
    @SerializedName("is_knowledge_vip_subscribe")
    private boolean is_knowledge_vip_subscribe;
    @SerializedName("knowledge_vip_expire_time")
    private String knowledge_vip_expire_time;

    /**
     * Boolean getters drop the get prefix and keep the field's underscores, for example
     * is_story_vip() and is_knowledge_vip_forever().
     */
    public final boolean is_story_vip() {
        return this.is_story_vip;
    }

    public final boolean is_story_vip_forever() {
        return this.is_story_vip_forever;
    }

    public final boolean is_story_vip_subscribe() {
        return this.is_story_vip_subscribe;
    }

    public final String getStory_vip_expire_time() {
        return this.story_vip_expire_time;
    }

    public final boolean is_knowledge_vip() {
        return this.is_knowledge_vip;
    }

    public final boolean is_knowledge_vip_forever() {
        return this.is_knowledge_vip_forever;
    }

    public final boolean is_knowledge_vip_subscribe() {
        return this.is_knowledge_vip_subscribe;
    }

    public final String getKnowledge_vip_expire_time() {
        return this.knowledge_vip_expire_time;
    }

    /**
     * Setters drop the is prefix: set_story_vip writes is_story_vip.
     */
    public final void set_story_vip(boolean is_story_vip) {
        this.is_story_vip = is_story_vip;
    }

    public final void set_story_vip_forever(boolean is_story_vip_forever) {
        this.is_story_vip_forever = is_story_vip_forever;
    }

    public final void set_story_vip_subscribe(boolean is_story_vip_subscribe) {
        this.is_story_vip_subscribe = is_story_vip_subscribe;
    }

    public final void setStory_vip_expire_time(String story_vip_expire_time) {
        this.story_vip_expire_time = story_vip_expire_time;
    }

    public final void set_knowledge_vip(boolean is_knowledge_vip) {
        this.is_knowledge_vip = is_knowledge_vip;
    }

    public final void set_knowledge_vip_forever(boolean is_knowledge_vip_forever) {
        this.is_knowledge_vip_forever = is_knowledge_vip_forever;
    }

    public final void set_knowledge_vip_subscribe(boolean is_knowledge_vip_subscribe) {
        this.is_knowledge_vip_subscribe = is_knowledge_vip_subscribe;
    }

    public final void setKnowledge_vip_expire_time(String knowledge_vip_expire_time) {
        this.knowledge_vip_expire_time = knowledge_vip_expire_time;
    }
}
