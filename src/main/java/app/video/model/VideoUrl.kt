/*
 * Returns the URL of the first pathMap entry whose quality matches; otherwise returns url.
 */
package app.video.model

fun VideoMedia.resolveQualityUrl(): String {
    return pathMap?.firstOrNull { quality == it.quality }?.url ?: url
}
