package banner

/**
 * Turns the listener a page gave an ADBannerView into one the view reports its events to.
 */
object BannerListenerFactory {
    fun create(listener: BannerListener): BannerLoadListener {
        if (listener is BannerLoadListener) {
            return listener
        }
        // A plain BannerListener hears the outcome: on show, in view, tapped, hidden.
        return object : BannerLoadListener {
            override fun onLoaded() = listener.onLoaded()

            override fun onShowing() = listener.onShowing()

            override fun onClick(uri: String) = listener.onClick(uri)

            override fun onFailed() = listener.onFailed()
        }
    }
}
