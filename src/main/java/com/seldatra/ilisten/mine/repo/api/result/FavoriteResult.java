/*
 * Carries a single favorite flag read from is_favorite; the accessors are isFavorite() and
 * setFavorite(boolean), and the flag is false if the key is absent.
 */
package com.seldatra.ilisten.mine.repo.api.result;

import api.ApiError;

import com.google.gson.annotations.SerializedName;

/**
 * 收藏：结果；
 */
public final class FavoriteResult extends ApiError {

    @SerializedName("is_favorite")
    private boolean isFavorite;

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
