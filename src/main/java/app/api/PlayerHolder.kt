/*
 * Holds the process-wide content source, play controller and video view. The view is kept through
 * a weak reference, so getVideoView returns null and isPlaying returns false once the view is
 * collected or cleared. attachVideoView also adds every stored control component to the controller
 * it is given.
 */
package app.api

import app.video.VideoInfo
import contentkey.ContentKeys
import java.lang.ref.WeakReference
import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

/**
 * 一些公共方法
 */
object PlayerHolder {
    /**
     * Starts as an empty source, so loadDefault yields null until setMediaSource is called; clear
     * sets it to null.
     */
    private var mediaSource: ContentLoader? = EmptyMediaSource()
    private var playController: VideoInfo? = null
    private var videoViewRef: WeakReference<VideoView>? = null
    private val controllerMap = hashMapOf<Int, IControlComponent>()

    fun clear() {
        videoViewRef?.clear()
        mediaSource = null
        playController = null
    }

    fun getCurrentMediaId(): String? {
        return mediaSource?.loadDefault()?.let {
            with(ContentKeys) { it.keySuffix }
        }
    }

    fun getMediaSource(): ContentLoader? {
        return mediaSource
    }

    fun getVideoView(): VideoView? {
        return videoViewRef?.get()
    }

    fun attachVideoView(view: VideoView?, videoController: BaseVideoController) {
        if (view != null) {
            videoViewRef = WeakReference(view)
            controllerMap.forEach { (_, component) ->
                videoController.addControlComponent(component)
            }
        }
    }

    fun isPlaying(): Boolean {
        return getVideoView()?.isPlaying == true
    }

    fun setMediaSource(source: ContentLoader?) {
        mediaSource = source
    }

    fun setPlayController(pc: VideoInfo?) {
        playController = pc
    }
}
