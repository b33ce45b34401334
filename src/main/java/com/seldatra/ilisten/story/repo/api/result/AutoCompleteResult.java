/*
 * Holds a list of suggestion strings and a type string; with no @SerializedName, any JSON binding
 * uses the field names "list" and "type", and both stay null until set.
 */
package com.seldatra.ilisten.story.repo.api.result;

import api.ApiError;

import java.util.List;

public final class AutoCompleteResult extends ApiError {

    private List<String> list;

    private String type;

    public AutoCompleteResult() {

    }

    public final List<String> getList() {
        return this.list;
    }

    public final String getType() {
        return this.type;
    }

    public final void setList(List<String> list) {
        this.list = list;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
