package adlistener

import listener.BannerAdListener

/**
 * The launch screen's listener for its ad: shown, image started and loaded, tapped (onClicked with
 * the link), finished, failed.
 */
interface AdEventListener : BannerAdListener {
    fun onShown() {}

    fun onImageStart() {}

    fun onImageLoaded() {}

    /**
     * The ad is over; byHuman when the user skipped it.
     */
    fun onFinished(byHuman: Boolean) {}

    override fun onShowStart() = onShown()

    override fun onLoadStart() = onImageStart()

    override fun onLoaded() = onImageLoaded()

    override fun setSkippable(skippable: Boolean) = onFinished(skippable)
}
