package callback

import banner.BannerListener

/**
 * The events of the ads that show in a dialog (ImageAdPresenter) or play as sound (VoiceADView): the
 * request, the dialog's events (AdEventListener) and the sound's.
 */
interface AdCallback : BannerListener, AdEventListener {
    /**
     * The presenter got its parameters and starts; for a voice ad, the sound starts playing.
     */
    fun onStart() {}

    /**
     * Whether this is the pull-down dialog's ad, which shows even when its id was saved.
     */
    fun isPullAd(): Boolean = false

    fun onRequestStart() {}

    fun onRequestSuccess() {}

    fun onRequestFailed(code: Int, message: String?) {}

    /**
     * No ad could be shown: a dialog or sound ad leaves nothing on the page to hide.
     */
    override fun onFailed() {}

    /**
     * The dialog was dismissed.
     */
    override fun onClosed() {}

    /**
     * There is no ad to show.
     */
    fun onEmpty() {
        onFailed()
    }

    /**
     * The image starts loading.
     */
    fun onLoading() {
        onPreparing()
    }

    fun onPreparing() {}

    /**
     * Whether the page shows the image itself (with listener for its events) instead of the dialog.
     */
    fun shouldHandleImage(imageUrl: String, link: String?, listener: AdEventListener): Boolean = false

    /**
     * The ad's sound could not be played / has played to its end.
     */
    fun onError() {}

    fun onComplete() {}
}
