package com.seldatra.ilisten.story.repo

import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.story.repo.api.result.RankAudioListResult
import com.seldatra.ilisten.story.repo.api.result.RankVideoListResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The audio rank by plays ("audio-play"), over all categories, first [size] entries.
 */
suspend fun RankRepository.fetchAudioRank(size: Int): ResponseResult<RankAudioListResult> =
    suspendCoroutineUninterceptedOrReturn { cont -> listAudioByTop("audio-play", null, size, cont) }

/**
 * The video rank by plays, over all categories, first [size] entries.
 */
suspend fun RankRepository.fetchVideoRank(size: Int): ResponseResult<RankVideoListResult> =
    suspendCoroutineUninterceptedOrReturn { cont -> listVideoByTop(null, size, cont) }
