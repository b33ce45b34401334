package app.story.model

/**
 * An ad placed among search results: its id, picture and the page it opens.
 */
data class AdResultVO(
    val adId: String?,
    val image: String?,
    val targetUrl: String?,
)
