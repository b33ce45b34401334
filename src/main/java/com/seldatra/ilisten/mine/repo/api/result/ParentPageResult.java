/*
 * Models a page built from modules: the top-level modules list holds ModulesBean entries, each
 * with name, style and type strings, a need_login flag, a list of ParentModuleItemEntity items and
 * optional UserBean and VipBean blocks. Gson fills all of them from the response, and any block a
 * given module lacks stays null, so one class covers every module kind. Nothing here ties md_type
 * or md_style to which of items, user and vip are present, so readers must null-check each one.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ParentPageResult extends ApiError {
    private List<ModulesBean> modules;

    public final List<ModulesBean> getModules() {
        return this.modules;
    }

    public final void setModules(List<ModulesBean> modules) {
        this.modules = modules;
    }

    public static final class ModulesBean extends ApiError {
        /**
         * Null when the module has no items key, which differs from an empty list; check for both.
         */
        private List<ParentModuleItemEntity> items;
        private String md_name;
        private String md_style;
        private String md_type;
        /**
         * The JSON key is __need_login with two leading underscores; as a primitive boolean, a
         * missing key means false.
         */
        @SerializedName("__need_login")
        private boolean need_login;
        /**
         * Both stay null unless the module's JSON carries user or vip objects; the qualified
         * ParentPageResult.UserBean name refers to the sibling nested class.
         */
        private ParentPageResult.UserBean user;
        private ParentPageResult.VipBean vip;

        public final List<ParentModuleItemEntity> getItems() {
            return this.items;
        }

        public final String getMd_name() {
            return this.md_name;
        }

        public final String getMd_style() {
            return this.md_style;
        }

        public final String getMd_type() {
            return this.md_type;
        }

        public final boolean getNeed_login() {
            return this.need_login;
        }

        public final ParentPageResult.UserBean getUser() {
            return this.user;
        }

        public final ParentPageResult.VipBean getVip() {
            return this.vip;
        }

        public final void setItems(List<ParentModuleItemEntity> items) {
            this.items = items;
        }

        public final void setMd_name(String md_name) {
            this.md_name = md_name;
        }

        public final void setMd_style(String md_style) {
            this.md_style = md_style;
        }

        public final void setMd_type(String md_type) {
            this.md_type = md_type;
        }

        public final void setUser(ParentPageResult.UserBean user) {
            this.user = user;
        }

        public final void setVip(ParentPageResult.VipBean vip) {
            this.vip = vip;
        }
    }

    /**
     * One entry in a module; all five fields are strings, including id, and Gson's string adapter
     * also accepts a JSON number here and stores its text.
     */
    public static final class ParentModuleItemEntity extends ApiError {
        private String id;
        private String img;
        private String name;
        private String type;
        /**
         * Passed on as a raw string; no parsing or validation happens here.
         */
        private String uri;

        public final String getId() {
            return this.id;
        }

        public final String getImg() {
            return this.img;
        }

        public final String getName() {
            return this.name;
        }

        public final String getType() {
            return this.type;
        }

        public final String getUri() {
            return this.uri;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setImg(String img) {
            this.img = img;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUri(String uri) {
            this.uri = uri;
        }
    }

    /**
     * Holds only login_txt; an absent user object leaves the module's user field null rather than
     * an empty UserBean.
     */
    public static final class UserBean extends ApiError {
        private String login_txt;

        public final String getLogin_txt() {
            return this.login_txt;
        }

        public final void setLogin_txt(String login_txt) {
            this.login_txt = login_txt;
        }
    }

    /**
     * Block of six strings; each missing key leaves its field null, so check each before use.
     */
    public static final class VipBean extends ApiError {
        private String button_txt;
        private String img;
        private String sub_title;
        private String title;
        private String up_txt;
        private String uri;

        public final String getButton_txt() {
            return this.button_txt;
        }

        public final String getImg() {
            return this.img;
        }

        public final String getSub_title() {
            return this.sub_title;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getUp_txt() {
            return this.up_txt;
        }

        public final String getUri() {
            return this.uri;
        }

        public final void setButton_txt(String button_txt) {
            this.button_txt = button_txt;
        }

        public final void setImg(String img) {
            this.img = img;
        }

        public final void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setUp_txt(String up_txt) {
            this.up_txt = up_txt;
        }

        public final void setUri(String uri) {
            this.uri = uri;
        }
    }
}
