/*
 * Models a paged list of newest items, in which each NewestBean pairs an InfoBean with a
 * SaleTimeInfo holding a week label and a year. The outer list and page_token, and both NewestBean
 * fields, are public, while InfoBean keeps private fields behind getters and setters. Every level
 * extends ApiError.
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NewestListResult extends ApiError {

    public static final class InfoBean extends ApiError {

        /**
         * Several keys bind to differently named fields: "buy_type" to result_buy_type,
         * "content_type" to result_content_type, "type" to result_type, "name" to title, "icon" to
         * cover and "id" to contentId, so search by the key when tracing a value.
         */
        @SerializedName("buy_type")
        private Integer result_buy_type;

        @SerializedName("content_type")
        private String result_content_type;

        @SerializedName("type")
        private String result_type;

        @SerializedName("name")
        private String title;

        @SerializedName("icon")
        private String cover;

        /**
         * contentId is a String while result_buy_type is a boxed Integer, so the buy type reads
         * null when its key is absent.
         */
        @SerializedName("id")
        private String contentId;

        @SerializedName("intro")
        private String intro;

        public final String getContentId() {
            return this.contentId;
        }

        public final String getCover() {
            return this.cover;
        }

        public final String getIntro() {
            return this.intro;
        }

        public final Integer getResult_buy_type() {
            return this.result_buy_type;
        }

        public final String getResult_content_type() {
            return this.result_content_type;
        }

        public final String getResult_type() {
            return this.result_type;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public final void setCover(String cover) {
            this.cover = cover;
        }

        public final void setIntro(String intro) {
            this.intro = intro;
        }

        public final void setResult_buy_type(Integer result_buy_type) {
            this.result_buy_type = result_buy_type;
        }

        public final void setResult_content_type(String result_content_type) {
            this.result_content_type = result_content_type;
        }

        public final void setResult_type(String result_type) {
            this.result_type = result_type;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    public static final class NewestBean extends ApiError {
        /**
         * info and sale_time_info have no annotations, so they bind by field name and stay null
         * when missing.
         */
        public InfoBean info;
        public SaleTimeInfo sale_time_info;

        public NewestBean() {

        }
    }

    public static final class SaleTimeInfo extends ApiError {
        /**
         * Both values are Strings, so the year must be parsed before any numeric comparison.
         */
        public String week_label;
        public String year;

        public SaleTimeInfo() {

        }
    }

    public List<NewestBean> list;

    public String page_token;

    public NewestListResult() {

    }
}
