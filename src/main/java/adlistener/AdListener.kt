package adlistener

import callback.AdCallback

/**
 * A page's listener for a dialog or voice ad: the ad's link when it is tapped, and its close.
 */
interface AdListener : AdCallback {
    fun onAdClick(uri: String) {}

    fun onAdClose() {}

    /**
     * Whether the page handles the tap itself.
     */
    fun consumeClick(): Boolean = false

    override fun onLoaded(uri: String) = onAdClick(uri)

    override fun onClosed() = onAdClose()
}
