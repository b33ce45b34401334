/*
 * List item for one audio content, holding its id, type codes, name, intro, cover, chapter count,
 * route and auth type. List diffing matches items by audioId and redraws them when the name or
 * icon changes.
 */
package app.story.model

import app.ui.base.BaseItem

/**
 * 有声书
 */
class AudioItem(
) : BaseItem() {
    var audioId: String? = null
    var contentType: String = "NULL"
    var contentKind: String = "S"

    /**
     * 内容名称
     */
    var audioName: String? = null

    /**
     * 内容简介
     */
    var audioIntro: String? = null

    /**
     * 内容封面
     */
    var audioIcon: String? = null

    /**
     * 章节数量
     */
    var chapterCount: Int = 0

    var route_url: String? = null

    /**
     * The same route under the name the lists use.
     */
    var routeUrl: String?
        get() = route_url
        set(value) {
            // Writes through to route_url, so both properties always hold the same value.
            route_url = value
        }

    var authType: Int = -1

    override fun getDiffId(): String {
        // A null audioId becomes the string "null", so every item without an id shares one diff
        // id.
        return audioId.toString()
    }

    override fun getDiffContent(): String {
        return "$audioId,$audioName,$audioIcon"
    }
}
