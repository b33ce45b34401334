/*
 * Holds four button or icon settings, each a ListBean pairing display text with a route string.
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

public final class BuyConfigResult extends ApiError {

    /**
     * This field and the two after it carry no annotation, so their keys follow their field names.
     */
    private ListBean audio_icon_bottom;

    private ListBean obj_buy_btn;

    private ListBean pause_window_btn;

    /**
     * The field is named vip_buy_btn but reads the key "obj_recommend_btn", which getVip_buy_btn
     * then returns; renaming the field leaves the key unchanged.
     */
    @SerializedName("obj_recommend_btn")
    private ListBean vip_buy_btn;

    /**
     * A missing key leaves its field null rather than an empty ListBean, so check for null before
     * reading text or route.
     */
    public final static class ListBean extends ApiError {
        private String route;

        private String text;

        public final String getRoute() {
            return this.route;
        }

        public final String getText() {
            return this.text;
        }

        public final void setRoute(String route) {
            this.route = route;
        }

        public final void setText(String text) {
            this.text = text;
        }
    }

    public final ListBean getAudio_icon_bottom() {
        return this.audio_icon_bottom;
    }

    public final ListBean getObj_buy_btn() {
        return this.obj_buy_btn;
    }

    public final ListBean getPause_window_btn() {
        return this.pause_window_btn;
    }

    public final ListBean getVip_buy_btn() {
        return this.vip_buy_btn;
    }

    public final void setAudio_icon_bottom(ListBean listBean) {
        this.audio_icon_bottom = listBean;
    }

    public final void setObj_buy_btn(ListBean listBean) {
        this.obj_buy_btn = listBean;
    }

    public final void setPause_window_btn(ListBean listBean) {
        this.pause_window_btn = listBean;
    }

    public final void setVip_buy_btn(ListBean listBean) {
        this.vip_buy_btn = listBean;
    }
}
