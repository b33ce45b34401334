/*
 * A ContentLoader with no media: both lookups always return null.
 */
package app.api

import app.video.model.VideoMedia

class EmptyMediaSource: ContentLoader {
    override fun loadByKey(mediaId: String): VideoMedia? {
        return null
    }

    override fun loadDefault(): VideoMedia? {
        return null
    }
}
