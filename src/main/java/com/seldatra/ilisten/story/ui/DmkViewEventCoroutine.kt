/*
 * Suspend block that, when invoked, calls PlayingActivity.openDanmakuInput with the activity given
 * at construction.
 */
package com.seldatra.ilisten.story.ui

import kotlinx.coroutines.CoroutineScope

class DmkViewEventCoroutine(
    private val activity: PlayingActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PlayingActivity.openDanmakuInput(activity)
    }
}
