/*
 * Holds one user's profile fields as Gson fills them from JSON, each annotated with the key it
 * reads. Every field is a nullable reference, so a key missing from the response leaves null. The
 * VIP section is a nested VIPCardResult object, and the class inherits ApiError. Getters and
 * setters are final, so a subclass can add fields but cannot change how these are read or written.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

/**
 * A user's public profile as the profile page reads it. Not final: UserInfoWithStatisResult adds
 * the statistics sections. gender and user_id are strings, as in ProfileResult.
 */
public class UserInfoResult extends ApiError {
    /**
     * Field names match their JSON keys; the annotations still pin the key if a field is renamed.
     */
    @SerializedName("user_id")
    private String user_id;
    @SerializedName("username")
    private String username;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("gender")
    private String gender;
    @SerializedName("headwear")
    private String headwear;
    @SerializedName("email")
    private String email;
    /**
     * Raw yyyy-MM-dd text; "0000-00-00" when the user set none.
     */
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("bio")
    private String bio;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    /**
     * Registration time as the server writes it.
     */
    @SerializedName("regdate")
    private String regdate;
    /**
     * Parsed from a nested JSON object into VIPCardResult. It is null when the response has no
     * vip_info, so readers must check it before reading its flags.
     */
    @SerializedName("vip_info")
    private VIPCardResult vip_info;
    /**
     * Boxed, so an absent key reads null.
     */
    @SerializedName("is_buy")
    private Boolean is_buy;

    /**
     * Accessor names keep the underscored field names, for example getUser_id and getVip_info, so
     * callers use these spellings.
     */
    public final String getUser_id() {
        return this.user_id;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getHeadwear() {
        return this.headwear;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getBio() {
        return this.bio;
    }

    public final String getProvince() {
        return this.province;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getRegdate() {
        return this.regdate;
    }

    public final VIPCardResult getVip_info() {
        return this.vip_info;
    }

    /**
     * Returns the boxed value as parsed; unboxing it directly when the key was absent throws
     * NullPointerException.
     */
    public final Boolean getIs_buy() {
        return this.is_buy;
    }

    /**
     * Setters only assign: nothing here validates or trims, so a value set here is read back
     * unchanged by its getter.
     */
    public final void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setHeadwear(String headwear) {
        this.headwear = headwear;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setBio(String bio) {
        this.bio = bio;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public final void setVip_info(VIPCardResult vip_info) {
        this.vip_info = vip_info;
    }

    public final void setIs_buy(Boolean is_buy) {
        this.is_buy = is_buy;
    }
}
