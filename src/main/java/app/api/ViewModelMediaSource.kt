/*
 * Content loader backed by a VideoViewModel: every lookup reads the view model's play list and its
 * currently playing item on each call, with no caching. Subclasses supply the player.
 */
package app.api

import app.video.VideoInfo
import app.video.model.VideoMedia
import com.seldatra.android.vplayer.exo.vm.VideoViewModel

/**
 * 播放器内容源，用于加载数据
 */
abstract class ViewModelMediaSource(private val vm: VideoViewModel) :
    ContentLoader {

    override fun loadByKey(mediaId: String): VideoMedia? {
        return vm.playList().firstOrNull { data ->
            data?.mediaId == mediaId
        }
    }

    override fun loadDefault(): VideoMedia? {
        return vm.playing()
    }

    open fun getCurrentIndex(): Int {
        val playing = vm.playing()
        return if (playing != null) {
            indexOf(playing.mediaId)
        } else -1
    }

    open fun getMediaAt(index: Int): VideoMedia? {
        return vm.playList().getOrNull(index)
    }

    open fun getNextMedia(): VideoMedia? {
        return getMediaAt((getCurrentIndex() + 1).let {
            // Wraps to the first item after the last one, and with no current item the index -1
            // becomes 0. With 3 items and current index 2, the next index 3 wraps to 0.
            if (it < getCount()) it else 0
        })
    }

    open fun getCount(): Int {
        return vm.playList().size
    }

    open fun indexOf(mediaId: String): Int {
        return vm.playList().indexOfFirst { data ->
            data.mediaId == mediaId
        }
    }

    abstract fun getPlayer(): VideoInfo
}
