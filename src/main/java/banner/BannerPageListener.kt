package banner

/**
 * The image of one banner page: its load starts, finishes, and then shows or fails.
 */
interface BannerPageListener {
    fun onPageStart(position: Int)

    fun onPageStop(position: Int)

    fun onPageShow(position: Int)

    fun onPageError(error: Throwable, position: Int)

    fun onLoadStart(position: Int) = onPageStart(position)

    fun onLoadFinished(position: Int) = onPageStop(position)

    fun onLoadSuccess(position: Int) = onPageShow(position)

    fun onLoadFailed(error: Throwable, position: Int) = onPageError(error, position)
}
