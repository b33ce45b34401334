/*
 * Models a page of followed users: a nullable total, a token string and a list of FollowResult
 * entries. Each entry has an id, nickname, avatar, headwear and three Integer flags. FollowResult
 * itself extends ApiError, so every entry also carries the ApiError members. None of these types
 * holds any logic.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import java.util.List;

/**
 * 关注：用户；
 */
public final class FollowListResult extends ApiError {

    /**
     * Integer, not int: it is null when absent, and unboxing it unchecked throws
     * NullPointerException.
     */
    private Integer total_num;
    private String page_token;
    private List<FollowResult> list;

    /**
     * Null, not an empty list, when the list key is missing.
     */
    public final List<FollowResult> getList() {
        return this.list;
    }

    public final String getPage_token() {
        return this.page_token;
    }

    public final Integer getTotal_num() {
        return this.total_num;
    }

    public final void setList(List<FollowResult> list) {
        this.list = list;
    }

    public final void setPage_token(String page_token) {
        this.page_token = page_token;
    }

    public final void setTotal_num(Integer total_num) {
        this.total_num = total_num;
    }

    public static final class FollowResult extends ApiError {
        private String f_user_id;
        private String nickname;
        private String avatar;
        private String headwear;
        /**
         * All three Integer flags are boxed, so compare them with equals or after a null check; ==
         * on Integer objects compares identity and matches reliably only for small cached values.
         */
        private Integer f_user_is_add_user;
        private Integer relation_type;
        private Integer vip;

        public final String getAvatar() {
            return this.avatar;
        }

        public final String getF_user_id() {
            return this.f_user_id;
        }

        public final Integer getF_user_is_add_user() {
            return this.f_user_is_add_user;
        }

        public final String getHeadwear() {
            return this.headwear;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final Integer getRelation_type() {
            return this.relation_type;
        }

        public final Integer getVip() {
            return this.vip;
        }

        public final void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public final void setF_user_id(String f_user_id) {
            this.f_user_id = f_user_id;
        }

        public final void setF_user_is_add_user(Integer f_user_is_add_user) {
            this.f_user_is_add_user = f_user_is_add_user;
        }

        public final void setHeadwear(String headwear) {
            this.headwear = headwear;
        }

        public final void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public final void setRelation_type(Integer relation_type) {
            this.relation_type = relation_type;
        }

        public final void setVip(Integer vip) {
            this.vip = vip;
        }
    }

}
