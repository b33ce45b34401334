package app.player

import playmode.DefaultPlayMode
import playmode.PlayModeFactory
import com.seldatra.android.player.MediaSource
import com.seldatra.android.player.model.Media
import java.util.concurrent.CopyOnWriteArrayList

/**
 * mediaList is a CopyOnWriteArrayList, so getMedia and indexOf iterate a snapshot. A concurrent
 * setMedias does not throw ConcurrentModificationException.
 */
open class MediaQueue<T : Media> : MediaSource {

    /**
     * 当前播放队列
     */
    private val mediaList: MutableList<T> = CopyOnWriteArrayList()

    override fun getMediaList(): List<T> = mediaList

    override fun getSize(): Int = mediaList.size

    /**
     * 当前播放位移
     */
    var currentIndex: Int = -1

    /**
     * 播放模式
     */
    var playMode: PlayMode = DefaultPlayMode()

    /**
     * 启用
     */
    var enabled: Boolean = true

    override fun isEmpty(): Boolean {
        return mediaList.isEmpty()
    }

    override fun isFirst(): Boolean {
        return isEmpty() || getNextMedia() == null
    }

    override fun isLast(): Boolean {
        return isEmpty() || getLastMedia() == null
    }

    override fun getMedia(mediaId: String): T? {
        for (media in mediaList) {
            if (mediaId == media.mediaId) {
                return media
            }
        }

        return null
    }

    /**
     * This getter writes state: an out-of-range index is reset to -1 before returning null.
     */
    override fun getCurrentMedia(): T? {
        if (currentIndex < 0 || currentIndex >= mediaList.size) {
            currentIndex = -1
            return null
        }

        return getAt(currentIndex)
    }

    override fun getNextMedia(): T? {
        return getAt(playMode.nextIndex(mediaList.size, currentIndex))
    }

    override fun getPlayModeType(): Int {
        return playMode.type()
    }

    override fun getLastMedia(): T? {
        return getAt(playMode.randomIndex(mediaList.size, currentIndex))
    }

    override fun getFirstMedia(): T? {
        return getAt(playMode.previousIndex(mediaList.size, currentIndex))
    }

    /**
     * This only checks the current media, not the whole queue. It returns false when nothing is
     * selected.
     */
    override fun hasMedia(mediaId: String): Boolean {
        val media = getAt(currentIndex) ?: return false
        return mediaId == media.mediaId
    }

    override fun indexOf(mediaId: String): Int {
        mediaList.forEachIndexed { index, media ->
            if (mediaId == media.mediaId) {
                return index
            }
        }
        return -1
    }

    /**
     * An unknown mediaId sets currentIndex to -1, which leaves nothing selected.
     */
    @Synchronized
    override fun selectMedia(mediaId: String) {
        currentIndex = indexOf(mediaId)
    }

    @Synchronized
    override fun setIndex(size: Int) {
        // The argument is compared with playMode.type(). The same type keeps the existing PlayMode
        // instead of creating a new one.
        if (size == playMode.type()) {
            return
        }
        playMode = PlayModeFactory.create(size)
    }

    /**
     * Whether the media may be played: it is in the queue, has a uri to play (the category) and
     * is not held back by canPlayMedia. A false answer makes the service report it as not
     * authorized.
     */
    override suspend fun addMedia(mediaID: String?): Boolean {
        val media = mediaID?.let { getMedia(it) } ?: return false
        return media.category.isNotEmpty() && !canPlayMedia(media.mediaId)
    }

    /**
     * Whether playback may go on to the next media after one completed: only while the queue is
     * enabled and the player task (sleep timer) still runs.
     */
    override suspend fun refreshMedia(): Boolean {
        return enabled && isPlayerRunning()
    }

    /**
     * Answers true for a media that must be held back; subclasses decide (the story queue holds
     * back rated content under parental control). Nothing is held back by default.
     */
    open suspend fun canPlayMedia(item: String): Boolean {
        return false
    }

    /**
     * Whether the player task still runs; an expired sleep timer answers false. True by default.
     */
    open suspend fun isPlayerRunning(): Boolean {
        return true
    }

    /**
     * getOrNull turns -1 or any out-of-range index into null instead of throwing.
     */
    open fun getAt(index: Int): T? {
        return mediaList.getOrNull(index)
    }

    /**
     * This also re-enables the queue.
     */
    open fun reset() {
        currentIndex = -1
        enabled = true
        mediaList.clear()
    }

    @Synchronized
    fun setMedias(medias: List<T>) {
        // reset sets currentIndex to -1, so no media is current until selectMedia is called.
        reset()
        mediaList.addAll(medias)
    }
}
