package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

/**
 * Answer of the v3-to-v4 token exchange; the API hands DataBean, the envelope's data, to its
 * callers.
 */
public final class V4TokenResult extends ApiError {
    private V4TokenResult.DataBean data;

    public final V4TokenResult.DataBean getData() {
        return this.data;
    }

    public final void setData(V4TokenResult.DataBean data) {
        this.data = data;
    }

    public static final class DataBean {
        private String token;

        public final String getToken() {
            return this.token;
        }

        public final void setToken(String token) {
            this.token = token;
        }
    }
}
