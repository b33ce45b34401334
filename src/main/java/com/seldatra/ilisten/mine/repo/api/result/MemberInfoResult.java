/*
 * Holds a member's profile as Gson parses it: profile strings, an int gender and user_id, a
 * reading stage reused from ReadingStageListResult.Item under the key degree_grade, and a nested
 * VipInfoBean with membership flags and expiry data. The explicit no-arg constructor sets gender
 * before parsing, and Gson overwrites it only when a gender key is present. The fields headWear,
 * kidId and readingStage differ from their JSON keys, so the @SerializedName values, not the Java
 * names, define the wire format.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class MemberInfoResult extends ApiError {
    private String avatar;
    private String birthday;
    private String city;
    private int gender;
    @SerializedName("headwear")
    private String headWear;
    @SerializedName("kid_id")
    private String kidId;
    private String nickname;
    private String province;
    /**
     * Reuses the reading-stage item type, so the degree_grade object is parsed with that class's
     * key mapping, such as start_age and end_age.
     */
    @SerializedName("degree_grade")
    private ReadingStageListResult.Item readingStage;
    /**
     * int, so a missing user_id reads as 0, and a value above Integer.MAX_VALUE makes Gson fail
     * the whole parse.
     */
    private int user_id;
    /**
     * Null when the response has no vip_info object; check it before reading any of its flags.
     */
    private VipInfoBean vip_info;

    /**
     * Gson calls this no-arg constructor when it builds the object, so a response without a gender
     * key yields 1 rather than the int default 0; removing the constructor would change that
     * default.
     */
    public MemberInfoResult() {
        this.gender = 1;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getCity() {
        return this.city;
    }

    public final int getGender() {
        return this.gender;
    }

    public final String getHeadWear() {
        return this.headWear;
    }

    public final String getKidId() {
        return this.kidId;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getProvince() {
        return this.province;
    }

    public final ReadingStageListResult.Item getReadingStage() {
        return this.readingStage;
    }

    public final int getUser_id() {
        return this.user_id;
    }

    public final VipInfoBean getVip_info() {
        return this.vip_info;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setHeadWear(String headWear) {
        this.headWear = headWear;
    }

    public final void setKidId(String kidId) {
        this.kidId = kidId;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setReadingStage(ReadingStageListResult.Item readingStage) {
        this.readingStage = readingStage;
    }

    public final void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public final void setVip_info(VipInfoBean vip_info) {
        this.vip_info = vip_info;
    }

    /**
     * Membership detail; the four booleans default to false and the two expire_day ints to 0 when
     * their keys are missing, so an absent key reads the same as an explicit false or 0.
     */
    public static final class VipInfoBean extends ApiError {
        private boolean is_forever_story_vip;
        private boolean is_knowledge_vip;
        private boolean is_story_vip;
        private boolean is_story_vip_subscribe;
        /**
         * Each membership kind has both a day count and a time string; nothing here derives one
         * from the other or checks that they agree.
         */
        private int knowledge_vip_expire_day;
        private String knowledge_vip_expire_time;
        private int story_vip_expire_day;
        private String story_vip_expire_time;

        public final int getKnowledge_vip_expire_day() {
            return this.knowledge_vip_expire_day;
        }

        public final String getKnowledge_vip_expire_time() {
            return this.knowledge_vip_expire_time;
        }

        public final int getStory_vip_expire_day() {
            return this.story_vip_expire_day;
        }

        public final String getStory_vip_expire_time() {
            return this.story_vip_expire_time;
        }

        public final boolean is_forever_story_vip() {
            return this.is_forever_story_vip;
        }

        public final boolean is_knowledge_vip() {
            return this.is_knowledge_vip;
        }

        public final boolean is_story_vip() {
            return this.is_story_vip;
        }

        public final boolean is_story_vip_subscribe() {
            return this.is_story_vip_subscribe;
        }

        public final void setKnowledge_vip_expire_day(int knowledge_vip_expire_day) {
            this.knowledge_vip_expire_day = knowledge_vip_expire_day;
        }

        public final void setKnowledge_vip_expire_time(String knowledge_vip_expire_time) {
            this.knowledge_vip_expire_time = knowledge_vip_expire_time;
        }

        public final void setStory_vip_expire_day(int story_vip_expire_day) {
            this.story_vip_expire_day = story_vip_expire_day;
        }

        public final void setStory_vip_expire_time(String story_vip_expire_time) {
            this.story_vip_expire_time = story_vip_expire_time;
        }

        public final void set_forever_story_vip(boolean is_forever_story_vip) {
            this.is_forever_story_vip = is_forever_story_vip;
        }

        public final void set_knowledge_vip(boolean is_knowledge_vip) {
            this.is_knowledge_vip = is_knowledge_vip;
        }

        public final void set_story_vip(boolean is_story_vip) {
            this.is_story_vip = is_story_vip;
        }

        public final void set_story_vip_subscribe(boolean is_story_vip_subscribe) {
            this.is_story_vip_subscribe = is_story_vip_subscribe;
        }
    }
}
