/*
 * Holds one page of topic content: a list of ContentListBean entries, a page_token string and a
 * total_num count. Gson fills each from the same-named JSON key, and each is null when absent. It
 * does not extend ApiError. Nothing here reads page_token or compares total_num with the list
 * size; both are kept exactly as received.
 */
package com.seldatra.android.course.repo.api.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TopicContentResult {

    private List<ContentListBean> content_list;

    private String page_token;

    private Integer total_num;

    /**
     * Returns the list Gson built: null when content_list is absent, empty when it is [].
     */
    public final List<ContentListBean> getContent_list() {
        return content_list;
    }

    public final void setContent_list(List<ContentListBean> content_list) {
        this.content_list = content_list;
    }

    public final String getPage_token() {
        return page_token;
    }

    public final void setPage_token(String page_token) {
        this.page_token = page_token;
    }

    /**
     * Integer, so a missing total_num is null rather than 0, and unboxing it unchecked throws
     * NullPointerException.
     */
    public final Integer getTotal_num() {
        return total_num;
    }

    public final void setTotal_num(Integer total_num) {
        this.total_num = total_num;
    }

    /**
     * One content item. buy_type is an int and reads 0 when absent, while obj_id is an Integer and
     * can be null.
     */
    public static final class ContentListBean {

        @SerializedName("buy_type")
        private int buy_type;
        private String desc;
        private String favorite_count_label;
        /**
         * image is filled from the JSON key image_sq; a key named image is ignored.
         */
        @SerializedName("image_sq")
        private String image;
        private Integer obj_id;
        private String obj_type;
        private String play_count_label;
        /**
         * route_url is kept as the raw string; nothing here parses it.
         */
        private String route_url;
        private String title;

        public final int getBuy_type() {
            return buy_type;
        }

        public final void setBuy_type(int buy_type) {
            this.buy_type = buy_type;
        }

        public final String getDesc() {
            return desc;
        }

        public final void setDesc(String desc) {
            this.desc = desc;
        }

        public final String getFavorite_count_label() {
            return favorite_count_label;
        }

        public final void setFavorite_count_label(String favorite_count_label) {
            this.favorite_count_label = favorite_count_label;
        }

        public final String getImage() {
            return image;
        }

        public final void setImage(String image) {
            this.image = image;
        }

        public final Integer getObj_id() {
            return obj_id;
        }

        public final void setObj_id(Integer obj_id) {
            this.obj_id = obj_id;
        }

        public final String getObj_type() {
            return obj_type;
        }

        public final void setObj_type(String obj_type) {
            this.obj_type = obj_type;
        }

        public final String getPlay_count_label() {
            return play_count_label;
        }

        public final void setPlay_count_label(String play_count_label) {
            this.play_count_label = play_count_label;
        }

        public final String getRoute_url() {
            return route_url;
        }

        public final void setRoute_url(String route_url) {
            this.route_url = route_url;
        }

        public final String getTitle() {
            return title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }
}
