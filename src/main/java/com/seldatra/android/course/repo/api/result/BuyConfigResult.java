/*
 * Holds four optional button or window configurations, each a nested Config of a route and a text.
 * Gson fills them by field reflection from JSON keys that, under default naming, match the field
 * names unless @SerializedName renames them. Any entry whose key is absent stays null.
 */
package com.seldatra.android.course.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class BuyConfigResult extends ApiError {
    /**
     * 播放页景小窗口
     */
    private Config video_top;

    public final Config getPause_window_btn() {
        return pause_window_btn;
    }

    public final void setPause_window_btn(Config pause_window_btn) {
        this.pause_window_btn = pause_window_btn;
    }

    public final Config getObj_buy_btn() {
        return obj_buy_btn;
    }

    public final void setObj_buy_btn(Config obj_buy_btn) {
        this.obj_buy_btn = obj_buy_btn;
    }

    public final Config getVip_buy_btn() {
        return vip_buy_btn;
    }

    public final void setVip_buy_btn(Config vip_buy_btn) {
        this.vip_buy_btn = vip_buy_btn;
    }

    public final Config getVideo_top() {
        return video_top;
    }

    public final void setVideo_top(Config video_top) {
        this.video_top = video_top;
    }

    /**
     * 课程详情页暂停窗口
     */
    private Config pause_window_btn;

    /**
     * 课程详情页单独购买按钮
     */
    private Config obj_buy_btn;

    /**
     * 课程详情页VIP按钮
     */
    @SerializedName("obj_recommend_btn")
    private Config vip_buy_btn;

    /**
     * Extends ApiError as the outer class does; route and text stay null when absent.
     */
    public static final class Config extends ApiError {

        // 跳转页面路由
        private String route;

        // 按钮文本
        private String text;

        public final String getRoute() {
            return route;
        }

        public final void setRoute(String route) {
            this.route = route;
        }

        public final String getText() {
            return text;
        }

        public final void setText(String text) {
            this.text = text;
        }
    }
}
