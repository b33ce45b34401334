package com.seldatra.android.vplayer.exo.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.video.model.VideoMedia

/**
 * The chapters of the video course on screen and the one being played, shared by the player and
 * the chapter list of an activity.
 */
class VideoViewModel : ViewModel() {
    /** The chapters in play order. */
    val chapters = MutableLiveData<List<VideoMedia>>(emptyList())

    /** Index in [chapters] of the chapter being played; -1 while none is. */
    val currentChapterIndex = MutableLiveData(-1)

    val currentChapter: VideoMedia?
        get() = playList().getOrNull(currentChapterIndex.value ?: -1)

    fun playList(): List<VideoMedia> = chapters.value.orEmpty()

    fun playing(): VideoMedia? = currentChapter
}
