/*
 * Suspend handler that takes each popup event and passes its popupData to
 * PlayingActivity.showPopup for the held activity.
 */
package com.seldatra.ilisten.story.ui

import com.seldatra.ilisten.story.viewmodel.StoryPlayingVM

internal class PlayerEventCollector(
    private val activity: PlayingActivity
) : suspend (StoryPlayingVM.PopupEvent) -> Unit {
    override suspend fun invoke(event: StoryPlayingVM.PopupEvent) {
        PlayingActivity.showPopup(activity, event.popupData())
    }
}
