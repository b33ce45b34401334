package callback

/**
 * The events of an ImageAdDialog. Each does nothing unless overridden; where an event has two names,
 * the dialog's name hands it on to the other.
 */
interface AdEventListener {
    /**
     * The image is bound to the dialog.
     */
    fun onImageReady() {
        onExpose()
    }

    fun onExpose() {}

    fun onClick() {}

    /**
     * The dialog shows the ad.
     */
    fun onShow() {
        onShown()
    }

    fun onShown() {}

    /**
     * The image was tapped; url is the ad's link.
     */
    fun onJump(url: String) {
        onLoaded(url)
    }

    fun onLoaded(uri: String) {}

    /**
     * The dialog was dismissed.
     */
    fun onFinish() {
        onClosed()
    }

    fun onClosed() {}

    /**
     * The dialog had no image to show.
     */
    fun onError(throwable: Throwable?) {
        onFailed(throwable)
    }

    fun onFailed(e: Throwable?) {}
}
