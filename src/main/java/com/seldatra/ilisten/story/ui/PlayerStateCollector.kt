/*
 * Suspend handler for buy prompts. A null prompt, or one that does not require buying, is ignored;
 * otherwise its buyInfo goes to PlayingActivity.onBuyInfo.
 */
package com.seldatra.ilisten.story.ui

import com.seldatra.ilisten.story.viewmodel.StoryPlayingVM

internal class PlayerStateCollector(
    private val activity: PlayingActivity
) : suspend (StoryPlayingVM.BuyPrompt?) -> Unit {
    override suspend fun invoke(prompt: StoryPlayingVM.BuyPrompt?) {
        if (prompt?.isBuyRequired() == true) {
            PlayingActivity.onBuyInfo(activity, prompt.buyInfo())
        }
    }
}
