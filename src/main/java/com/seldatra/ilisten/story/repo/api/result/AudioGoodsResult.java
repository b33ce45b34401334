/*
 * Holds purchase details for one goods item: whether buying is allowed, its id, name and price,
 * and discounted prices for VIP and non-VIP buyers with a label and an end time. Every value,
 * prices included, is kept as a String, so any arithmetic or comparison needs parsing by the
 * caller. Access is through plain getters and setters.
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public final class AudioGoodsResult extends ApiError {
    /**
     * Only this field renames its key, "allow_buy" to allowBuy, and it is a String rather than a
     * boolean, so callers compare its text.
     */
    @SerializedName("allow_buy")
    private String allowBuy;

    @Keep
    private String discounted_end_time;

    @Keep
    private String discounted_notvip_price;

    @Keep
    private String discounted_price;

    @Keep
    private String discounted_price_label;

    @Keep
    private String discounted_vip_price;

    @Keep
    private String good_id;

    @Keep
    private String good_name;

    @Keep
    private String good_price;

    public final String getAllowBuy() {
        return this.allowBuy;
    }

    public final String getDiscounted_end_time() {
        return this.discounted_end_time;
    }

    public final String getDiscounted_notvip_price() {
        return this.discounted_notvip_price;
    }

    public final String getDiscounted_price() {
        return this.discounted_price;
    }

    public final String getDiscounted_price_label() {
        return this.discounted_price_label;
    }

    public final String getDiscounted_vip_price() {
        return this.discounted_vip_price;
    }

    public final String getGood_id() {
        return this.good_id;
    }

    public final String getGood_name() {
        return this.good_name;
    }

    public final String getGood_price() {
        return this.good_price;
    }

    public final void setAllowBuy(String allowBuy) {
        this.allowBuy = allowBuy;
    }

    public final void setDiscounted_end_time(String discounted_end_time) {
        this.discounted_end_time = discounted_end_time;
    }

    public final void setDiscounted_notvip_price(String discounted_notvip_price) {
        this.discounted_notvip_price = discounted_notvip_price;
    }

    public final void setDiscounted_price(String discounted_price) {
        this.discounted_price = discounted_price;
    }

    public final void setDiscounted_price_label(String discounted_price_label) {
        this.discounted_price_label = discounted_price_label;
    }

    public final void setDiscounted_vip_price(String discounted_vip_price) {
        this.discounted_vip_price = discounted_vip_price;
    }

    public final void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public final void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public final void setGood_price(String good_price) {
        this.good_price = good_price;
    }
}
