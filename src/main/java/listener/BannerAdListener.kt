package listener

import banner.BannerListener

/**
 * The events of an ADWelcomeView (the launch screen's ad): its request, its image, the countdown
 * and the tap on the ad (onClick with its link).
 */
interface BannerAdListener : BannerListener {
    /**
     * New ad parameters arrived and a load begins.
     */
    fun onParamsChanged() {}

    fun onRequestStart() {}

    fun onRequestSuccess() {}

    fun onRequestError(code: Int, message: String?) {}

    fun onLoadStart() {}

    /**
     * The image could not be shown; onFailed follows.
     */
    fun onLoadError(e: Throwable) {}

    /**
     * The countdown starts and the ad is on screen.
     */
    fun onShowStart() {}

    fun onShowEnd() {}

    /**
     * The ad is over: skipped by the user (true) or at the end of the countdown (false).
     */
    fun setSkippable(skippable: Boolean) {}
}
