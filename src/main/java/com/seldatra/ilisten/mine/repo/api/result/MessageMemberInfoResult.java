/*
 * Holds the member object nested in a message body: display strings, an int member_id, three VIP
 * booleans, VIP status text and a subscribe_info kept as an untyped Gson JsonObject. Only headWear
 * is renamed, from the key headwear; the other fields follow their own names.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public final class MessageMemberInfoResult extends ApiError {
    private String address;
    private String avatar;
    @SerializedName("headwear")
    private String headWear;
    /**
     * Primitive booleans, so a missing key reads as false, the same as an explicit false.
     */
    private boolean is_ever_vip;
    private boolean is_forever_vip;
    private boolean is_vip;
    /**
     * int, so 0 also stands for a missing member_id.
     */
    private int member_id;
    private String nickname;
    /**
     * Left as a JsonObject tree rather than a typed class, so the keys inside pass through
     * unparsed and callers must read them with JsonObject accessors; null if the key is absent.
     */
    private JsonObject subscribe_info;
    private String vip_status_desc;
    /**
     * Raw string; no date parsing or validation is done here.
     */
    private String vip_valid_date;

    public final String getAddress() {
        return this.address;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getHeadWear() {
        return this.headWear;
    }

    public final int getMember_id() {
        return this.member_id;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final JsonObject getSubscribe_info() {
        return this.subscribe_info;
    }

    public final String getVip_status_desc() {
        return this.vip_status_desc;
    }

    public final String getVip_valid_date() {
        return this.vip_valid_date;
    }

    public final boolean is_ever_vip() {
        return this.is_ever_vip;
    }

    public final boolean is_forever_vip() {
        return this.is_forever_vip;
    }

    public final boolean is_vip() {
        return this.is_vip;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setHeadWear(String headWear) {
        this.headWear = headWear;
    }

    public final void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setSubscribe_info(JsonObject subscribe_info) {
        this.subscribe_info = subscribe_info;
    }

    public final void setVip_status_desc(String vip_status_desc) {
        this.vip_status_desc = vip_status_desc;
    }

    public final void setVip_valid_date(String vip_valid_date) {
        this.vip_valid_date = vip_valid_date;
    }

    public final void set_ever_vip(boolean is_ever_vip) {
        this.is_ever_vip = is_ever_vip;
    }

    public final void set_forever_vip(boolean is_forever_vip) {
        this.is_forever_vip = is_forever_vip;
    }

    public final void set_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }
}
