package banner

/**
 * What a page hears from an ad slot it loaded (see app.ads.AdLoader). Every ad listener is one; the
 * slots' own listener types (BannerLoadListener, listener.BannerAdListener, callback.AdCallback) add
 * the slot's detailed events. Each method does nothing unless overridden; where pages know an event
 * by several names, the first name also hands it on to the others.
 */
interface BannerListener {
    /**
     * The slot has an ad on show.
     */
    fun onLoaded() {
        onAdLoaded()
    }

    fun onAdLoaded() {}

    /**
     * The slot's first page is in view.
     */
    fun onShowing() {}

    /**
     * An ad was tapped; uri is its link.
     */
    fun onClick(uri: String) {
        onNavigate(uri)
        onClicked(uri)
    }

    fun onNavigate(path: String) {}

    fun onClicked(uri: String) {}

    /**
     * The slot has no ad to show and hides.
     */
    fun onFailed() {
        onAdClosed()
        onClosed()
        onHidden()
    }

    fun onAdClosed() {}

    fun onClosed() {}

    fun onHidden() {}

    /**
     * The slot's view is gone for good (no ad view of this tree reports it).
     */
    fun onDestroyed() {}
}
