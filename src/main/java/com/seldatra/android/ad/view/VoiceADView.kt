/*
 * Loads an ad through VoiceADVM and presents it as an image dialog, an audio clip, or both.
 * onTriple collects the view model's flow on the IO dispatcher and passes each status to the
 * AdCallback set by onEvent. A successful item goes to showAdInternal on the main thread. There
 * the description drives loadImage and the url drives playAudio, and each path wraps the caller's
 * callback so events are forwarded and reported through AdTrace. One image dialog is tracked at a
 * time, in a companion-level weak reference shared by every instance.
 */
package com.seldatra.android.ad.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import app.imageloader.ImageLoaderManager
import app.player4.PlayerParams
import app.player4.ViewStateListener
import com.seldatra.android.ActivityTracker
import com.seldatra.android.ad.utils.AdTrace
import com.seldatra.android.ad.utils.timeout
import com.seldatra.android.ad.viewModel.VoiceADVM
import com.seldatra.android.imageloader.RequestCallback
import com.seldatra.android.player.AudioPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import java.lang.ref.WeakReference
import page.model.PageItem
import banner.BannerListener
import callback.AdCallback
import callback.AdEventListener
import resource.Resource

class VoiceADView : ViewStateListener<AdCallback> {
    /**
     * Passed to ImageAdDialog as fullScreen.
     */
    val skipEnabled: Boolean
    /**
     * Passed to ImageAdDialog as cancelable.
     */
    val closeEnabled: Boolean
    /**
     * Passed to loadAdFlow together with preload.
     */
    val cacheEnabled:Boolean
    val preload:Boolean
    /**
     * Evaluated at each use, so it may return null by the time an image loads or an event is
     * reported.
     */
    val getContext: () -> Context?

    constructor(showSkip:Boolean = false, autoClose:Boolean = false, cacheEnabled:Boolean = false,preload:Boolean = false,currentContext: () -> Context?) {
        skipEnabled = showSkip
        closeEnabled = autoClose
        getContext = currentContext
        this.cacheEnabled= cacheEnabled
        this.preload = preload
    }

    /**
     * Used as the image request timeout and, as a Long, as the audio cell's timeOutMs: 3000 ms for
     * both.
     */
    private val timeoutMillis: Int = 3000
    //view model
    private val viewModel by lazy { VoiceADVM() }
    //params
    private var adParams: PlayerParams = PlayerParams()
    //listener
    private var adListener: AdCallback? = null

    override fun onTriple(params: PlayerParams) {
        adParams = params
        viewModel.setKeyResolver(adParams.funFormatUrl)
        // Each call creates a new scope, so every call to onTriple starts its own independent
        // collection.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel
                .loadAdFlow(
                    params,
                    this@VoiceADView.cacheEnabled,
                    this@VoiceADView.preload,
                )
                .collect {
                    // adListener is read at each emission, so a listener set through onEvent after
                    // loading starts still gets the later statuses.
                    when (it.status) {
                        Resource.Status.LOADING -> {
                            adListener?.onRequestStart()
                        }

                        Resource.Status.SUCCESS -> {
                            adListener?.onRequestSuccess()
                            it.data?.let { data ->
                                withContext(Dispatchers.Main) {
                                    // Dialog and playback work is switched to Main; data.first is
                                    // the item and data.second its position.
                                    showAdInternal(data.first, data.second, adListener)
                                }
                            }
                        }

                        Resource.Status.FAILED -> {
                            // A failure reaches the listener twice: first as a failed request with
                            // code and message, then as an empty ad.
                            adListener?.onRequestFailed(it.code, it.message)
                            adListener?.onEmpty()
                        }

                        else -> {}
                    }
                }
        }
    }

    override fun onOwnerAttached(lifecycleOwner: LifecycleOwner) {
    }

    override fun onEvent(event: BannerListener?) {
        // The cast is unchecked: a non-null listener that is not an AdCallback throws
        // ClassCastException, and null clears the listener.
        adListener = event as AdCallback?
    }

    fun releasePlayer() {
        AudioPlayer.stopAll()
    }

    private fun createAdCallback(
        item: PageItem,
        position: Int,
        cb: AdCallback?,
    ): AdEventListener {
        // Adapts the caller's AdCallback to the dialog's AdEventListener and adds view-model
        // cleanup and AdTrace reporting; each forward is skipped when cb is null.
        return object : AdEventListener {
            override fun onShown() {
                //clear loaded data
                viewModel.releaseCurrentAd()
                cb?.onShown()
                //上报
                AdTrace.showEvent(getContext(), position = position, item = item, params = adParams)
            }

            override fun onClosed() {
                // Closing the image also stops audio, so an ad that has both ends together.
                releasePlayer()
                cb?.onClosed()
            }

            override fun onClick() {
                cb?.onClick()
                //上报
                AdTrace.clickEvent(getContext(), position = position, item = item, params = adParams)
            }

            override fun onFailed(e: Throwable?) {
                cb?.onFailed(e)
            }

            override fun onLoaded(uri: String) {
                // Reports the thumbnail, not the loaded uri; with no thumbnail it returns early.
                cb?.onLoaded(item.thumbnail ?: return)
            }

            override fun onExpose() {
                cb?.onExpose()
            }
        }
    }

    private fun showAdInternal(
        item: PageItem,
        position: Int,
        cb: AdCallback?,
    ) {
        val desc = item.description
        // The ad counts as empty only when both the image address and the audio url are null or
        // empty.
        if (desc.isNullOrEmpty() && item.url.isNullOrEmpty()) {
            //不存在广告
            cb?.onEmpty()
            return
        }
        // The callback can take over image display by returning true from shouldHandleImage. With
        // cb null the test is null != true, which is true, so the built-in dialog is used.
        if (!desc.isNullOrEmpty() && cb?.shouldHandleImage(
                desc,
                item.thumbnail,
                createAdCallback(item, position, cb),
            ) != true
        ) {
            loadImage(position, item, cb)
        }
        //播放广告
        if (!item.url.isNullOrEmpty()) {
            playAudio(position, item, cb)
        }
    }

    private fun loadImage(
        position: Int,
        item: PageItem,
        cb: AdCallback?,
    ) {
        //广告图
        val desUrl = item.description
        if (desUrl.isNullOrEmpty()) {
            cb?.onFailed(IllegalArgumentException("imgUrl null"))
            return
        }
        val context = getContext()
        if (context == null) {
            cb?.onFailed(IllegalArgumentException("context null"))
            return
        }
        // In the background the load is dropped with no callback, so the caller gets neither
        // onPreparing nor onFailed.
        if (ActivityTracker.isInBackground()) {
            return
        }
        cb?.onPreparing()
        // funFormatUrl may rewrite the address; without it the description is used as is.
        val targetUrl =
            adParams.funFormatUrl?.invoke(desUrl) ?: desUrl
        //load img
        ImageLoaderManager
            .placeholder(targetUrl)
            .timeout(timeoutMillis)
            .into(object : RequestCallback<Drawable>(context) {
                override fun onReady(resource: Drawable) {
                    //clear first
                    currentDialogRef?.get().let {
                        // The old dialog's listener is cleared before dismissing, so it can no
                        // longer forward events to its callback.
                        if (it != null && it.isShowing) {
                            it.listener = null
                            it.dismiss()
                        }
                    }
                    currentDialogRef = null
                    // ------------
                    val dialog = ImageAdDialog(
                        context,
                        fullScreen = skipEnabled, cancelable = closeEnabled,
                        resource,
                        item.thumbnail,
                        createAdCallback(item, position, cb),
                    )
                    dialog.show()
                    // Held weakly, so the tracker does not keep the dialog or its context alive.
                    currentDialogRef = WeakReference(dialog)
                }

                override fun onFailed(
                    error: Throwable,
                    placeHolder: Drawable?,
                ) {
                    cb?.onFailed(error)
                }
            })
    }

    private fun playAudio(
        position: Int,
        item: PageItem,
        cb: AdCallback?,
    ) {
        //停止当前播放
        releasePlayer()
        // 播放器
        val url = item.url
        // showAdInternal has already checked that url is non-empty; this guard only narrows the
        // type.
        if (url == null) {
            return
        }
        AudioPlayer.play(AudioPlayer.AudioCell(
            url,
            durationHint = 2,
            timeOutMs = timeoutMillis.toLong(),
            listener = object : AudioPlayer.AbstractAudioCallback() {
                override fun onError(url: String, code: Int) {
                    cb?.onError()
                }

                override fun onComplete(url: String) {
                    cb?.onComplete()
                }

                override fun onStart(url: String) {
                    //clear loaded data
                    viewModel.releaseCurrentAd()
                    cb?.onStart()
                    //上报
                    AdTrace.showVoiceEvent(getContext(), position, item, adParams)
                }
            },
        ))
    }

    companion object {
        /**
         * Being in the companion object, this one slot is shared by all VoiceADView instances, so
         * a new image dialog from any instance dismisses the one showing.
         */
        private var currentDialogRef: WeakReference<ImageAdDialog?>? = null
    }
}
