/*
 * Wraps a single user object of type UserInfoWithStatisResult, which Gson fills from the user key.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

public final class ProfilePageResult extends ApiError {
    private UserInfoWithStatisResult user;

    public final UserInfoWithStatisResult getUser() {
        return this.user;
    }

    public final void setUser(UserInfoWithStatisResult user) {
        this.user = user;
    }
}
