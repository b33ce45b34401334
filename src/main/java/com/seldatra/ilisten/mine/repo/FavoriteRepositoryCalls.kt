package com.seldatra.ilisten.mine.repo

import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.mine.repo.api.result.AudioFavoriteResult
import com.seldatra.ilisten.mine.repo.api.result.FavoriteVideoListResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// FavoriteRepository stands in the tree as compiled Java: its fetches take the continuation as the
// last argument. These are the suspending calls its Kotlin callers make; tag names the caller (for
// logs), which the Java copy does not take.

@Suppress("UNUSED_PARAMETER")
suspend fun FavoriteRepository.fetchFavoriteAudios(
    pageToken: String,
    pageSize: Int,
    forceRefresh: Boolean = false,
    contentType: String? = null,
    tag: String? = null
): ResponseResult<AudioFavoriteResult> = suspendCoroutineUninterceptedOrReturn { cont ->
    fetchFavoriteAudios(pageToken, pageSize, forceRefresh, contentType, cont)
}

suspend fun FavoriteRepository.fetchFavoriteVideos(
    pageToken: String,
    pageSize: Int
): ResponseResult<FavoriteVideoListResult> = suspendCoroutineUninterceptedOrReturn { cont ->
    fetchFavoriteVideos(pageToken, pageSize, cont)
}
