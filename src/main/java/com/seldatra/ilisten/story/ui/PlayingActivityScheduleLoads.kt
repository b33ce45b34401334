/*
 * Wraps scheduleDelayedLoads as a no-argument function that can be passed as a callback.
 */
package com.seldatra.ilisten.story.ui

class PlayingActivityScheduleLoads(
    private val activity: PlayingActivity
) : () -> Unit {
    override fun invoke() {
        activity.scheduleDelayedLoads()
    }
}
