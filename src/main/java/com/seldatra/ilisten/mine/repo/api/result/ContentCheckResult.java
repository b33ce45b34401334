/*
 * Carries a content check's msg and result strings; there are no setters, so the values arrive
 * through deserialization.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import androidx.annotation.Keep;

/**
 * 内容检测结果
 */
public final class ContentCheckResult extends ApiError {
    @Keep
    private String msg;
    @Keep
    private String result;

    public final String getMsg() {
        return this.msg;
    }

    public final String getResult() {
        return this.result;
    }

}
