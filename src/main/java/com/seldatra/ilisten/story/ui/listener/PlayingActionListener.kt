package com.seldatra.ilisten.story.ui.listener

import android.view.View

/**
 * Receives the action buttons of the playing screen: 1 favourite, 5 playback speed.
 */
interface PlayingActionListener {
    fun onActionClick(v: View, action: Int)
}
