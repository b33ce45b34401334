/*
 * Models one entry in a video list: a compact VideoInfoBean, a click count kept as a string, and a
 * route_url. The nested VideoInfoBean is a separate type from VideoInfoResult.VideoInfoBean, with
 * different field types. video_id is an int here and a String there, while total_time and the age
 * bounds are Integers here and ints there. It also adds video_type and two chapter counts. Neither
 * class in this file extends ApiError.
 */
package com.seldatra.android.course.repo.api.result;

import com.google.gson.annotations.SerializedName;

public final class VideoListBean {

    /**
     * Null when the entry has no video_info key.
     */
    private VideoInfoBean video_info;

    /**
     * A string, so reading it as a number needs parsing first; this differs from
     * VideoInfoResult.StatisInfoBean's int click_count.
     */
    private String click_count;

    private String route_url;

    public final VideoInfoBean getVideo_info() {
        return video_info;
    }

    public final void setVideo_info(VideoInfoBean video_info) {
        this.video_info = video_info;
    }

    public final String getClick_count() {
        return click_count;
    }

    public final void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public final String getRoute_url() {
        return route_url;
    }

    public final void setRoute_url(String route_url) {
        this.route_url = route_url;
    }

    public static final class VideoInfoBean {

        /**
         * The annotation ties the JSON key buy_type to the camel-case field buyType. Under default
         * naming, Gson would otherwise look for a key named buyType and leave this null.
         */
        @SerializedName("buy_type")
        private Integer buyType;

        private String video_intro;
        /**
         * 总时长
         */
        private Integer total_time;
        private String video_tags;
        private String editor_comment;
        private Integer video_type;
        private String video_desc;
        private Integer age_to;
        private Integer age_from;
        /**
         * chapter_total_count is an Integer that reads null when absent, whereas chapter_count
         * below is an int that reads 0, so the two report a missing value differently.
         */
        private Integer chapter_total_count;
        // 章节数
        private int chapter_count;
        private String video_img;
        // 课程类型
        @SerializedName("content_type")
        private String contentKindStr;

        private String video_icon;

        /**
         * An int, so an absent id reads 0. Gson also accepts a quoted numeric string such as "42"
         * here, but throws JsonSyntaxException on a non-numeric one.
         */
        private int video_id;

        private String html_intro_url;
        private String video_name;

        public final Integer getBuyType() {
            return buyType;
        }

        public final void setBuyType(Integer buyType) {
            this.buyType = buyType;
        }

        /**
         * Returns the raw content_type value; no mapping to a kind happens here.
         */
        public final String getContentKindStr() {
            return contentKindStr;
        }

        public final void setContentKindStr(String contentKindStr) {
            this.contentKindStr = contentKindStr;
        }

        public final String getVideo_intro() {
            return video_intro;
        }

        public final void setVideo_intro(String video_intro) {
            this.video_intro = video_intro;
        }

        /**
         * Integer, so null when absent, unlike the int total_time of
         * VideoInfoResult.VideoInfoBean, which reads 0.
         */
        public final Integer getTotal_time() {
            return total_time;
        }

        public final void setTotal_time(Integer total_time) {
            this.total_time = total_time;
        }

        public final String getVideo_tags() {
            return video_tags;
        }

        public final void setVideo_tags(String video_tags) {
            this.video_tags = video_tags;
        }

        public final String getEditor_comment() {
            return editor_comment;
        }

        public final void setEditor_comment(String editor_comment) {
            this.editor_comment = editor_comment;
        }

        /**
         * video_type exists only in this bean, and no meaning is assigned to its values in this
         * file.
         */
        public final Integer getVideo_type() {
            return video_type;
        }

        public final void setVideo_type(Integer video_type) {
            this.video_type = video_type;
        }

        public final String getVideo_desc() {
            return video_desc;
        }

        public final void setVideo_desc(String video_desc) {
            this.video_desc = video_desc;
        }

        public final Integer getAge_to() {
            return age_to;
        }

        public final void setAge_to(Integer age_to) {
            this.age_to = age_to;
        }

        public final Integer getAge_from() {
            return age_from;
        }

        public final void setAge_from(Integer age_from) {
            this.age_from = age_from;
        }

        public final Integer getChapter_total_count() {
            return chapter_total_count;
        }

        public final void setChapter_total_count(Integer chapter_total_count) {
            this.chapter_total_count = chapter_total_count;
        }

        public final int getChapter_count() {
            return chapter_count;
        }

        public final void setChapter_count(int chapter_count) {
            this.chapter_count = chapter_count;
        }

        public final String getVideo_img() {
            return video_img;
        }

        public final void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public final String getVideo_icon() {
            return video_icon;
        }

        public final void setVideo_icon(String video_icon) {
            this.video_icon = video_icon;
        }

        public final int getVideo_id() {
            return video_id;
        }

        public final void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public final String getVideo_name() {
            return video_name;
        }

        public final void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public final String getHtml_intro_url() {
            return html_intro_url;
        }

        public final void setHtml_intro_url(String html_intro_url) {
            this.html_intro_url = html_intro_url;
        }
    }
}
