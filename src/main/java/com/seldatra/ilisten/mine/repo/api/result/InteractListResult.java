/*
 * Describes one page of interaction records: a list of items, a page_token string and a total_num
 * count, all filled by Gson from keys matching the field names. Each item carries strings for an
 * actor's avatar, headwear, nickname and id plus action icon, text and time, with type and vip
 * kept as nullable Integers.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import java.util.List;

public final class InteractListResult extends ApiError {
    private List<Item> list;
    /**
     * Opaque string passed through unchanged; this class never interprets it, and null means the
     * key was absent.
     */
    private String page_token;
    /**
     * Integer, so a missing total stays null; it is a separate value from list.size(), and nothing
     * here keeps the two in agreement.
     */
    private Integer total_num;

    public final List<Item> getList() {
        return this.list;
    }

    public final String getPage_token() {
        return this.page_token;
    }

    public final Integer getTotal_num() {
        return this.total_num;
    }

    public final void setList(List<Item> list) {
        this.list = list;
    }

    public final void setPage_token(String page_token) {
        this.page_token = page_token;
    }

    public final void setTotal_num(Integer total_num) {
        this.total_num = total_num;
    }

    public static final class Item extends ApiError {
        private String action_icon;
        private String action_text;
        /**
         * Kept as the raw string from the JSON; no date parsing happens here, so any formatting is
         * up to the caller.
         */
        private String action_time;
        private String avatar;
        private String f_user_id;
        private String headwear;
        private String nickname;
        /**
         * type and vip are boxed Integers whose codes this class does not interpret; compare them
         * with equals, or unbox only after a null check.
         */
        private Integer type;
        private Integer vip;

        public final String getAction_icon() {
            return this.action_icon;
        }

        public final String getAction_text() {
            return this.action_text;
        }

        public final String getAction_time() {
            return this.action_time;
        }

        public final String getAvatar() {
            return this.avatar;
        }

        public final String getF_user_id() {
            return this.f_user_id;
        }

        public final String getHeadwear() {
            return this.headwear;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final Integer getType() {
            return this.type;
        }

        public final Integer getVip() {
            return this.vip;
        }

        public final void setAction_icon(String action_icon) {
            this.action_icon = action_icon;
        }

        public final void setAction_text(String action_text) {
            this.action_text = action_text;
        }

        public final void setAction_time(String action_time) {
            this.action_time = action_time;
        }

        public final void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public final void setF_user_id(String f_user_id) {
            this.f_user_id = f_user_id;
        }

        public final void setHeadwear(String headwear) {
            this.headwear = headwear;
        }

        public final void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public final void setType(Integer type) {
            this.type = type;
        }

        public final void setVip(Integer vip) {
            this.vip = vip;
        }
    }
}
