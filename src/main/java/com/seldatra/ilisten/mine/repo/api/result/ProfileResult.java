/*
 * Holds profile fields as Gson parses them, each with an explicit @SerializedName equal to its
 * key. Every field is a String except isAnonymous, so values such as gender and user_id stay as
 * text.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the other result classes beside it, this one is not final, so it can be subclassed,
 * though its accessors are final and cannot be overridden.
 */
public class ProfileResult extends ApiError {
    @SerializedName("bio")
    private String bio;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("city")
    private String city;
    /**
     * A String even though MemberInfoResult keeps gender as an int; Gson stores a JSON number here
     * as its text.
     */
    @SerializedName("gender")
    private String gender;
    /**
     * Boxed Boolean, so an absent key means null rather than false; unboxing it in a condition
     * without a null check throws.
     */
    @SerializedName("is_anonymous")
    private Boolean isAnonymous;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("province")
    private String province;
    @SerializedName("realname")
    private String realname;
    @SerializedName("user_id")
    private String user_id;

    public final String getBio() {
        return this.bio;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getProvince() {
        return this.province;
    }

    public final String getRealname() {
        return this.realname;
    }

    public final String getUser_id() {
        return this.user_id;
    }

    public final Boolean isAnonymous() {
        return this.isAnonymous;
    }

    public final void setAnonymous(Boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public final void setBio(String bio) {
        this.bio = bio;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setRealname(String realname) {
        this.realname = realname;
    }

    public final void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
