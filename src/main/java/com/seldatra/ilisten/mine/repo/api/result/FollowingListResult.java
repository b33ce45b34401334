/*
 * Holds a list of followed-user entries parsed by Gson, each pairing a user id string with a
 * nullable Boolean from the is_add key.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import java.util.List;

public final class FollowingListResult extends ApiError {
    private List<Item> list;

    public final List<Item> getList() {
        return this.list;
    }

    public final void setList(List<Item> list) {
        this.list = list;
    }

    public static final class Item extends ApiError {
        private String f_user_id;
        /**
         * Boxed Boolean, so an absent or null key leaves null rather than false; callers must
         * null-check before unboxing.
         */
        private Boolean is_add;

        public final String getF_user_id() {
            return this.f_user_id;
        }

        public final Boolean is_add() {
            return this.is_add;
        }

        public final void setF_user_id(String f_user_id) {
            this.f_user_id = f_user_id;
        }

        public final void set_add(Boolean is_add) {
            this.is_add = is_add;
        }
    }
}
