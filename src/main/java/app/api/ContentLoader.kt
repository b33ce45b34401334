package app.api

import app.video.model.VideoMedia

/**
 * Source of the videos the player plays: one by its media id, or the one to play by default.
 */
interface ContentLoader {
    fun loadByKey(mediaId: String): VideoMedia?

    fun loadDefault(): VideoMedia?
}
