package banner

/**
 * The events of an ADBannerView: its request, its pages' images, and the first page in view. By
 * default the first page in view counts as the ad on show, a tapped page as a click on its link,
 * and onFailed as the slot hiding.
 */
interface BannerLoadListener : BannerListener {
    /**
     * A new request starts over: no page has been seen yet.
     */
    fun reset() {}

    fun onRequestStart() {}

    fun onRequestSuccess() {}

    fun onRequestFailed(code: Int, message: String?) {}

    fun onError(e: Throwable) {}

    /**
     * The first page of the data set is in view (followed by onExpose).
     */
    fun onFirstExpose() {
        onLoaded()
    }

    fun onExpose() {
        onShowing()
    }

    /**
     * The first image of the data set starts loading / has finished loading.
     */
    fun onStart() {}

    fun onStop() {}

    fun onPageStart(position: Int) {}

    fun onPageStop(position: Int) {}

    fun onPageShow(position: Int) {}

    fun onPageError(error: Throwable, position: Int) {}

    /**
     * A page was tapped; url is its ad's link.
     */
    fun onItemClick(url: String) {
        onClick(url)
    }

    override fun onLoaded() {
        super.onLoaded()
        onBannerReady()
        onShow()
    }

    override fun onClick(uri: String) {
        super.onClick(uri)
        onBannerClick(uri)
        onOpenUri(uri)
    }

    override fun onFailed() {
        super.onFailed()
        onBannerFailed()
        onHide()
    }

    fun onBannerReady() {}

    fun onShow() {}

    fun onBannerClick(url: String) {}

    fun onOpenUri(uri: String) {}

    fun onBannerFailed() {}

    fun onHide() {}
}
