/*
 * Fetches paged favorite audio and video lists through a new FavoriteApi per call, passing the
 * Continuation straight through and returning whatever that call returns. The static helper fills
 * in defaulted arguments before making the audio call, and the class keeps no state between calls.
 */
package com.seldatra.ilisten.mine.repo;

import com.seldatra.android.network.ResponseResult;
import com.seldatra.ilisten.mine.repo.api.result.AudioFavoriteResult;
import com.seldatra.ilisten.mine.repo.api.result.FavoriteVideoListResult;

import app.mine.api.FavoriteApi;

import kotlin.coroutines.Continuation;

/**
 * 收藏仓库：音频/视频
 */
public final class FavoriteRepository {

    /**
     * Bit value 4 of defaultsMask resets forceRefresh to false and bit value 8 resets contentType
     * to null, so a mask of 12 resets both and 0 keeps every argument; marker is ignored.
     */
    public static Object fetchFavoriteAudios$default(FavoriteRepository repository, String pageToken, int pageSize, boolean forceRefresh, String contentType, Continuation continuation, int defaultsMask, Object marker) {
        if ((defaultsMask & 4) != 0) {
            forceRefresh = false;
        }
        if ((defaultsMask & 8) != 0) {
            contentType = null;
        }
        return repository.fetchFavoriteAudios(pageToken, pageSize, forceRefresh, contentType, continuation);
    }

    public final Object fetchFavoriteAudios(String pageToken, int pageSize, boolean forceRefresh, String contentType, Continuation<? super ResponseResult<AudioFavoriteResult>> continuation) {
        // The arguments go out reordered: size first, then token, then content type.
        return new FavoriteApi().listAudioFavorites(pageSize, pageToken, contentType, continuation);
    }

    public final Object fetchFavoriteVideos(String pageToken, int pageSize, Continuation<? super ResponseResult<FavoriteVideoListResult>> continuation) {
        // Unlike the audio call, the size is passed boxed.
        return new FavoriteApi().listVideoFavorites(Integer.valueOf(pageSize), pageToken, continuation);
    }
}
